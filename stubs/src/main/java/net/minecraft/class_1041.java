// Stand-in for Minecraft's Window (net.minecraft.class_1041): the one game window.
package net.minecraft;

public class class_1041 {
    public long method_4490() { return 1L; }
}
