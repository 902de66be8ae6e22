// Stand-in for WorldEdit's BlockState: wraps one game block state.
package com.sk89q.worldedit.world.block;

import com.sk89q.worldedit.registry.state.Property;
import net.minecraft.class_2680;
import net.minecraft.class_2769;

/**
 * Holds one game block state; with() builds a new wrapper from the game's updated state.
 */
public class BlockState implements BlockStateHolder<BlockState> {
    private final class_2680 state;

    public BlockState(class_2680 state) {
        this.state = state;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <V> BlockState with(Property<V> property, V value) {
        return new BlockState(state.method_11657((class_2769) property.standinProperty(), (Comparable) value));
    }

    @Override
    public class_2680 standinState() {
        return state;
    }
}
