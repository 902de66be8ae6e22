// Stand-in for Minecraft's TextRenderer (net.minecraft.class_327): the font (nothing is measured here).
package net.minecraft;

public class class_327 {
}
