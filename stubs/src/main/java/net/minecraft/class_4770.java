// Stand-in for Minecraft's AbstractFireBlock (net.minecraft.class_4770): fire, which needs a solid block below.
package net.minecraft;

public class class_4770 extends class_2248 {
    public class_4770(class_4970.class_2251 settings) { super(settings); }

    @Override
    public boolean standinCanPlaceAt(class_2680 state, class_4538 world, class_2338 pos) {
        class_2680 below = world.method_8320(pos.method_10074());
        return !below.method_26215() && !(below.method_26204() instanceof class_4770);
    }
}
