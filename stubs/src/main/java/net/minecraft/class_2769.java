// Stand-in for Minecraft's Property (net.minecraft.class_2769): a named block-state property with its values.
package net.minecraft;

import java.util.List;

public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected class_2769(String name, List<T> values) {
        this.name = name;
        this.values = List.copyOf(values);
    }

    public String method_11899() { return name; }

    public List<T> standinValues() { return values; }

    public String standinName(T value) { return value.toString(); }

    /**
     * Unknown text gives null in this stub, where Minecraft's Property.parse returns an empty
     * Optional.
     */
    public T standinParse(String text) {
        for (T value : values) if (standinName(value).equals(text)) return value;
        return null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2769<?> p && p.getClass() == getClass() && p.name.equals(name) && p.values.equals(values);
    }

    @Override
    public int hashCode() { return name.hashCode() * 31 + values.hashCode(); }

    @Override
    public String toString() { return name; }
}
