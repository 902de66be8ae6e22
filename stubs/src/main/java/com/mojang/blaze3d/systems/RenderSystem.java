// Stand-in for Mojang's RenderSystem (com.mojang.blaze3d.systems.RenderSystem): the current shader and texture.
package com.mojang.blaze3d.systems;

import net.minecraft.class_10156;
import net.minecraft.class_2960;

public final class RenderSystem {
    private static class_10156 shader;
    private static class_2960 texture;

    private RenderSystem() {}

    public static void setShader(class_10156 key) { shader = key; }
    public static void setShaderTexture(int unit, class_2960 id) { if (unit == 0) texture = id; }

    // Colour, depth and blend state change nothing that the stand-in records.
    public static void setShaderColor(float r, float g, float b, float a) {}
    public static void enableDepthTest() {}
    public static void disableDepthTest() {}
    public static void enableBlend() {}
    public static void disableBlend() {}
    public static void defaultBlendFunc() {}

    public static class_10156 standinShader() { return shader; }
    public static class_2960 standinTexture() { return texture; }
}
