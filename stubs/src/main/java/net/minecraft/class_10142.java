// Stand-in for Minecraft's ShaderProgramKeys (net.minecraft.class_10142): the shaders the mod draws with.
package net.minecraft;

public class class_10142 {
    public static final class_10156 field_53876 = new class_10156("POSITION_COLOR");
    public static final class_10156 field_53879 = new class_10156("POSITION_TEX");
}
