// Stand-in for WorldEdit's BlockStateHolder: anything that stands for one game block state.
package com.sk89q.worldedit.world.block;

import net.minecraft.class_2680;

public interface BlockStateHolder<B extends BlockStateHolder<B>> {
    class_2680 standinState();
}
