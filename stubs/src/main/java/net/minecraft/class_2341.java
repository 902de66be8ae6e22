// Stand-in for Minecraft's WallMountedBlock (net.minecraft.class_2341): a block hung on a floor, wall or ceiling.
package net.minecraft;

public class class_2341 extends class_2248 {
    public static final class_2754<class_2738> field_11007 = class_2754.standinOf("face",
            class_2738.field_12475, class_2738.field_12471, class_2738.field_12473);

    public class_2341(class_4970.class_2251 settings) { super(settings); }
}
