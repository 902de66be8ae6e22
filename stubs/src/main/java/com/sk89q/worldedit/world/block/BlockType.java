// Stand-in for WorldEdit's BlockType: wraps one game block.
package com.sk89q.worldedit.world.block;

import com.sk89q.worldedit.registry.state.Property;
import net.minecraft.class_2248;
import net.minecraft.class_2769;

/**
 * Wraps one game block; an unknown property name gives null here, where WorldEdit's getProperty
 * throws.
 */
public class BlockType {
    private final class_2248 block;

    public BlockType(class_2248 block) {
        this.block = block;
    }

    public BlockState getDefaultState() {
        return new BlockState(block.method_9564());
    }

    public <V> Property<V> getProperty(String name) {
        for (class_2769<?> property : block.method_9564().method_28501()) {
            if (property.method_11899().equals(name)) return new Property<>(property);
        }
        return null;
    }
}
