// Stand-in for Minecraft's Properties (net.minecraft.class_2741): shared block-state properties.
package net.minecraft;

public final class class_2741 {
    public static final class_2754<class_2350> field_12481 = class_2754.standinOf("facing",
            class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034);
    public static final class_2746 standinPOWERED = class_2746.standinOf("powered");
    public static final class_2758 standinLEVEL_15 = class_2758.standinOf("level", 0, 15);

    private class_2741() {}
}
