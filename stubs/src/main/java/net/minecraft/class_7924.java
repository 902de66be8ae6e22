// Stand-in for Minecraft's RegistryKeys (net.minecraft.class_7924): the keys naming the block and item registries.
package net.minecraft;

public final class class_7924 {
    public static final class_5321<class_2378<class_2248>> field_41254 = new class_5321<>(class_5321.ROOT, class_2960.method_60655("minecraft", "block"));
    public static final class_5321<class_2378<class_1792>> field_41197 = new class_5321<>(class_5321.ROOT, class_2960.method_60655("minecraft", "item"));

    private class_7924() {}
}
