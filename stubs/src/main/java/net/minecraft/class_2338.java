// Stand-in for Minecraft's BlockPos (net.minecraft.class_2338): a block position.
package net.minecraft;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) { super(x, y, z); }

    public static class_2338 standinOfFloored(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public class_2338 standinOffset(class_2350 d) {
        return new class_2338(method_10263() + d.method_10148(), method_10264() + d.standinOffsetY(), method_10260() + d.method_10165());
    }

    public class_2338 method_10074() { return standinOffset(class_2350.field_11033); }

    public class_2338 method_10084() { return standinOffset(class_2350.field_11036); }

    public class_2338 method_10062() { return this; }
}
