// Stand-in for WorldEdit's BlockTypes: the block types the mod names, taken from the game's block registry.
package com.sk89q.worldedit.world.block;

import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class BlockTypes {
    public static final BlockType AIR = get("air");
    public static final BlockType STONE = get("stone");
    public static final BlockType OAK_PLANKS = get("oak_planks");
    public static final BlockType OAK_STAIRS = get("oak_stairs");

    private BlockTypes() {}

    private static BlockType get(String path) {
        return new BlockType(class_7923.field_41175.method_63535(class_2960.method_60655("minecraft", path)));
    }
}
