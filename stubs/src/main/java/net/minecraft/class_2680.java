// Stand-in for Minecraft's BlockState (net.minecraft.class_2680): a block with property values.
package net.minecraft;

import java.util.Collection;
import java.util.List;

public final class class_2680 {
    private final class_2248 block;
    private final int index;
    private final int[] idx;

    class_2680(class_2248 block, int index, int[] idx) {
        this.block = block;
        this.index = index;
        this.idx = idx;
    }

    public class_2248 method_26204() { return block; }

    /**
     * Only the one air block counts; the cave and void air that Minecraft also treats as air do
     * not exist here.
     */
    public boolean method_26215() { return block == class_2246.field_10124; }

    public boolean method_27852(class_2248 other) { return block == other; }

    public boolean method_26184(class_4538 world, class_2338 pos) { return block.standinCanPlaceAt(this, world, pos); }

    public Collection<class_2769<?>> method_28501() { return List.of(block.standinProps()); }

    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        return property.standinValues().get(idx[slot(property)]);
    }

    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        int i = slot(property), v = property.standinValues().indexOf(value);
        if (v < 0) throw new IllegalArgumentException("Value " + value + " is not allowed for " + property);
        return block.standinState(index + (v - idx[i]) * block.standinStride(i));
    }

    private int slot(class_2769<?> property) {
        class_2769<?>[] props = block.standinProps();
        for (int i = 0; i < props.length; i++) if (props[i].equals(property)) return i;
        throw new IllegalArgumentException(this + " has no property " + property);
    }

    /**
     * Prints the bare id, as in minecraft:oak_stairs[facing=north], where Minecraft wraps it as
     * Block{minecraft:oak_stairs}.
     */
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder(class_7923.field_41175.method_10221(block).toString());
        class_2769<?>[] props = block.standinProps();
        for (int i = 0; i < props.length; i++)
            b.append(i == 0 ? "[" : ",").append(props[i].method_11899()).append('=').append(name(props[i], idx[i]));
        return props.length == 0 ? b.toString() : b.append(']').toString();
    }

    private static <T extends Comparable<T>> String name(class_2769<T> property, int i) {
        return property.standinName(property.standinValues().get(i));
    }

    /** Parses "id[prop=value,...]" (namespace minecraft by default); null when anything is unknown. */
    public static class_2680 standinParse(String text) {
        int open = text.indexOf('[');
        class_2960 id = class_2960.standinParse(open < 0 ? text : text.substring(0, open));
        if (id == null || !class_7923.field_41175.standinContains(id)) return null;
        class_2680 state = class_7923.field_41175.method_63535(id).method_9564();
        if (open < 0) return state;
        if (!text.endsWith("]")) return null;
        String inner = text.substring(open + 1, text.length() - 1);
        for (String pair : inner.isEmpty() ? new String[0] : inner.split(",")) {
            String[] kv = pair.split("=", -1);
            class_2769<?> property = null;
            for (class_2769<?> p : state.block.standinProps()) if (kv.length == 2 && p.method_11899().equals(kv[0])) property = p;
            state = property == null ? null : with(state, property, kv[1]);
            if (state == null) return null;
        }
        return state;
    }

    private static <T extends Comparable<T>> class_2680 with(class_2680 state, class_2769<T> property, String text) {
        T value = property.standinParse(text);
        return value == null ? null : state.method_11657(property, value);
    }
}
