// Stand-in for Minecraft's AbstractBlock (net.minecraft.class_4970): a block's overridable behaviour.
package net.minecraft;

public abstract class class_4970 {
    protected class_4970(class_2251 settings) {}

    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {}

    public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {}

    public class_1269 standinUse(class_2680 state, class_1937 world, class_2338 pos, class_1657 player) {
        return class_1269.field_5811;
    }

    public boolean standinCanPlaceAt(class_2680 state, class_4538 world, class_2338 pos) { return true; }

    /** The block's state properties; read once, when its state table is first needed. */
    protected class_2769<?>[] standinProperties() { return new class_2769<?>[0]; }

    // Stand-in for Minecraft's AbstractBlock.Settings: this stand-in's blocks keep no settings.
    public static class class_2251 {
        public static class_2251 standinCreate() { return new class_2251(); }

        public static class_2251 method_9630(class_4970 block) { return new class_2251(); }

        public class_2251 method_63500(class_5321<class_2248> key) { return this; }
    }
}
