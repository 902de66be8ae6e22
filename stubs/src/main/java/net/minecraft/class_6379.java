// Stand-in for Minecraft's Selectable (net.minecraft.class_6379): a widget that can be selected.
package net.minecraft;

public interface class_6379 {
}
