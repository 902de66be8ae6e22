// Stand-in for Minecraft's LivingEntity (net.minecraft.class_1309): an entity with health and hands.
package net.minecraft;

public class class_1309 extends class_1297 {
    private float health = 20.0f;

    public class_1309(class_1937 world) {
        super(world);
    }

    public float method_6032() {
        return health;
    }

    @Override
    public boolean method_5805() {
        return method_6032() > 0;
    }

    public class_1799 method_5998(class_1268 hand) {
        // Always empty here, where Minecraft's living entity returns what it holds in that hand.
        return class_1799.standinEmpty();
    }

    public class_1799 method_6047() {
        return method_5998(class_1268.field_5808);
    }

    public void standinSetHealth(float health) {
        this.health = Math.max(0.0f, Math.min(20.0f, health));
    }
}
