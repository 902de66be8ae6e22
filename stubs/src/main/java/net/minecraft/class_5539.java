// Stand-in for Minecraft's HeightLimitView (net.minecraft.class_5539): a marker type here (a world with a height range).
package net.minecraft;

public interface class_5539 {
}
