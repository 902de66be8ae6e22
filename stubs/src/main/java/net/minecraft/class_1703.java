// Stand-in for Minecraft's ScreenHandler (net.minecraft.class_1703); the inventory is shared, so there is nothing to sync.
package net.minecraft;

public class class_1703 {
    public void method_7623() {
    }
}
