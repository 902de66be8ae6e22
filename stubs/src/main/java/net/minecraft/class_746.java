// Stand-in for Minecraft's ClientPlayerEntity (net.minecraft.class_746): the client's view of its server player, sharing its state.
package net.minecraft;

import java.util.UUID;

public class class_746 extends class_1657 {
    private final class_3222 serverPlayer;
    public class_634 field_3944;

    public class_746(class_638 world, class_3222 serverPlayer, class_634 handler) {
        super(world, serverPlayer.method_7334());
        this.serverPlayer = serverPlayer;
        this.field_3944 = handler;
    }

    public class_3222 standinServerPlayer() {
        return serverPlayer;
    }

    /**
     * These getters and setters go to the server player, so client and server state never differ;
     * Minecraft's client player keeps its own copy, synced over the network.
     */
    @Override
    public double method_23317() {
        return serverPlayer.method_23317();
    }

    @Override
    public double method_23318() {
        return serverPlayer.method_23318();
    }

    @Override
    public double method_23321() {
        return serverPlayer.method_23321();
    }

    @Override
    public UUID method_5667() {
        return serverPlayer.method_5667();
    }

    @Override
    public boolean method_5715() {
        return serverPlayer.method_5715();
    }

    @Override
    public float method_6032() {
        return serverPlayer.method_6032();
    }

    @Override
    public class_1661 method_31548() {
        return serverPlayer.method_31548();
    }

    @Override
    public class_1702 method_7344() {
        return serverPlayer.method_7344();
    }

    @Override
    public String standinGameMode() {
        return serverPlayer.standinGameMode();
    }

    @Override
    public void standinSetPos(double x, double y, double z) {
        serverPlayer.standinSetPos(x, y, z);
    }

    @Override
    public void standinSetSneaking(boolean sneaking) {
        serverPlayer.standinSetSneaking(sneaking);
    }

    @Override
    public void standinSetHealth(float health) {
        serverPlayer.standinSetHealth(health);
    }
}
