// Stand-in for Minecraft's Blocks (net.minecraft.class_2246): the vanilla blocks this game knows.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = plain("air");
    public static final class_2248 field_9987 = plain("bedrock");
    public static final class_2248 field_10566 = plain("dirt");
    public static final class_2248 field_10219 = plain("grass_block");
    public static final class_2248 field_10340 = plain("stone");
    public static final class_2248 field_10036 = register("fire", new class_4770(class_4970.class_2251.standinCreate()));
    public static final class_2248 field_10446 = plain("white_wool");
    public static final class_2248 field_10095 = plain("orange_wool");
    public static final class_2248 field_10161 = plain("oak_planks");
    /**
     * Only facing is defined; Minecraft's stairs also carry half, shape and waterlogged.
     */
    public static final class_2248 field_10563 = register("oak_stairs", new class_2248(class_4970.class_2251.standinCreate()) {
        @Override
        protected class_2769<?>[] standinProperties() { return new class_2769<?>[] {class_2741.field_12481}; }
    });
    public static final class_2248 field_10033 = plain("glass");
    /**
     * Only level is defined; Minecraft's light block also has waterlogged.
     */
    public static final class_2248 field_31037 = register("light", new class_2248(class_4970.class_2251.standinCreate()) {
        @Override
        protected class_2769<?>[] standinProperties() { return new class_2769<?>[] {class_2741.standinLEVEL_15}; }

        @Override
        public class_2680 method_9564() { return super.method_9564().method_11657(class_2741.standinLEVEL_15, 15); }
    });

    private class_2246() {}

    /** Loads this class, which registers the blocks above. */
    public static void standinBootstrap() {}

    private static class_2248 plain(String name) { return register(name, new class_2248(class_4970.class_2251.standinCreate())); }

    private static class_2248 register(String name, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", name), block);
    }
}
