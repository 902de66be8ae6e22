// Stand-in for Minecraft's InputUtil (net.minecraft.class_3675): raw key state of the window.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_3675 {
    public static final Set<Integer> standinHeldKeys = new HashSet<>();

    public static boolean method_15987(long window, int key) { return standinHeldKeys.contains(key); }

    public enum class_307 { field_1668 }
}
