// Stand-in for Minecraft's EntityView (net.minecraft.class_1924): a marker type here (a world holding entities).
package net.minecraft;

public interface class_1924 {
}
