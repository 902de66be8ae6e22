// Stand-in for Minecraft's RegistryKey (net.minecraft.class_5321): the id of an entry in a named registry.
package net.minecraft;

public final class class_5321<T> {
    static final class_2960 ROOT = class_2960.method_60655("minecraft", "root");
    private final class_2960 registry, id;

    class_5321(class_2960 registry, class_2960 id) {
        this.registry = registry;
        this.id = id;
    }

    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registryKey, class_2960 id) {
        return new class_5321<>(registryKey == null ? ROOT : registryKey.id, id);
    }

    public class_2960 standinId() { return id; }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5321<?> k && k.registry.equals(registry) && k.id.equals(id);
    }

    @Override
    public int hashCode() { return registry.hashCode() * 31 + id.hashCode(); }

    /**
     * Prints registry / id without the ResourceKey[...] wrapper that Minecraft's RegistryKey adds.
     */
    @Override
    public String toString() { return registry + " / " + id; }
}
