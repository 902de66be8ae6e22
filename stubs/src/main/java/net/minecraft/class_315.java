// Stand-in for Minecraft's GameOptions (net.minecraft.class_315): the client's key bindings.
package net.minecraft;

public class class_315 {
    public final class_304 field_1831 = new class_304("key.swapOffhand", class_3675.class_307.field_1668, 70, "key.categories.inventory");
    public final class_304 field_1869 = new class_304("key.drop", class_3675.class_307.field_1668, 81, "key.categories.inventory");
}
