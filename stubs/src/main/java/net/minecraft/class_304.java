// Stand-in for Minecraft's KeyBinding (net.minecraft.class_304): a named key with queued presses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();
    private final int code;
    private int timesPressed;
    private boolean pressed;

    /**
     * Drops the id, type and category, which Minecraft's KeyBinding keeps; only the code is
     * stored.
     */
    public class_304(String id, class_3675.class_307 type, int code, String category) {
        this.code = code;
        ALL.add(this);
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public void method_23481(boolean pressed) { this.pressed = pressed; }

    public static void standinPress(int code) {
        for (class_304 key : ALL) {
            if (key.code == code) {
                key.timesPressed++;
                key.pressed = true;
            }
        }
    }
}
