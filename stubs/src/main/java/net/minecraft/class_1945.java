// Stand-in for Minecraft's ModifiableWorld (net.minecraft.class_1945): a marker type here (a world whose blocks can be changed).
package net.minecraft;

public interface class_1945 {
}
