// Stand-in for Minecraft's Entity (net.minecraft.class_1297): a position, an id and a world.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final UUID uuid = UUID.randomUUID();
    private class_1937 world;
    private double x, y, z;
    private boolean sneaking;

    public class_1297(class_1937 world) {
        this.world = world;
    }

    public class_2338 method_24515() {
        return class_2338.standinOfFloored(method_23317(), method_23318(), method_23321());
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_1937 method_37908() {
        return world;
    }

    /**
     * Always true here, where Minecraft's entity counts as alive until it is removed.
     */
    public boolean method_5805() {
        return true;
    }

    /**
     * Ignores its arguments here, where Minecraft's entity takes on the given velocity.
     */
    public void method_18800(double vx, double vy, double vz) {
    }

    public boolean method_5715() {
        return sneaking;
    }

    public void standinSetPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void standinSetSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }
}
