// Stand-in for Minecraft's VertexFormats (net.minecraft.class_290): the vertex layouts the mod uses.
package net.minecraft;

public class class_290 {
    public static final class_293 field_1576 = new class_293("POSITION_COLOR");
    public static final class_293 field_1585 = new class_293("POSITION_TEXTURE");
}
