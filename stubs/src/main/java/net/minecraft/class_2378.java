// Stand-in for Minecraft's Registry (net.minecraft.class_2378): entries by id and ids by entry.
package net.minecraft;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    /**
     * A repeated id silently replaces the earlier entry, whereas Minecraft's registries refuse
     * duplicates.
     */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        registry.byId.put(id, entry);
        registry.ids.put(entry, id);
        return entry;
    }

    public class_2960 method_10221(T value) { return ids.get(value); }

    public T method_63535(class_2960 id) { return byId.get(id); }

    public boolean standinContains(class_2960 id) { return byId.containsKey(id); }

    public Collection<T> standinValues() { return byId.values(); }
}
