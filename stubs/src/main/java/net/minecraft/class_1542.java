// Stand-in for Minecraft's ItemEntity (net.minecraft.class_1542): a stack lying in the world.
package net.minecraft;

public class class_1542 extends class_1297 {
    private final class_1799 stack;
    public int standinPickupDelay;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(world);
        standinSetPos(x, y, z);
        this.stack = stack;
    }

    public void method_6988() {
        standinPickupDelay = 10;
    }

    public class_1799 method_6983() {
        return stack;
    }
}
