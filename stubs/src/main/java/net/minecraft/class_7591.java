// Stand-in for Minecraft's MessageIndicator (net.minecraft.class_7591): the tag shown beside a chat line.
package net.minecraft;

public class class_7591 {
    private static final class_7591 SYSTEM = new class_7591();
    private static final class_7591 SINGLE_PLAYER = new class_7591();

    public static class_7591 method_44751() { return SYSTEM; }

    public static class_7591 method_47391() { return SINGLE_PLAYER; }
}
