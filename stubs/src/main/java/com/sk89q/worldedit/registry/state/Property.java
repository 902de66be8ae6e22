// Stand-in for WorldEdit's Property: a block state property backed by the game's property.
package com.sk89q.worldedit.registry.state;

import java.util.List;
import net.minecraft.class_2769;

public class Property<T> {
    private final class_2769<?> property;

    public Property(class_2769<?> property) {
        this.property = property;
    }

    @SuppressWarnings("unchecked")
    public List<T> getValues() {
        return (List<T>) property.standinValues();
    }

    public class_2769<?> standinProperty() {
        return property;
    }
}
