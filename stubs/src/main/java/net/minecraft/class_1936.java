// Stand-in for Minecraft's WorldAccess (net.minecraft.class_1936): a marker type here (a world that can be read and changed).
package net.minecraft;

public interface class_1936 {
}
