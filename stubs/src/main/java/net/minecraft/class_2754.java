// Stand-in for Minecraft's EnumProperty (net.minecraft.class_2754): a block-state property over enum constants.
package net.minecraft;

import java.util.List;

public class class_2754<E extends Enum<E>> extends class_2769<E> {
    private class_2754(String name, List<E> values) { super(name, values); }

    @SafeVarargs
    public static <E extends Enum<E>> class_2754<E> standinOf(String name, E... values) {
        return new class_2754<>(name, List.of(values));
    }
}
