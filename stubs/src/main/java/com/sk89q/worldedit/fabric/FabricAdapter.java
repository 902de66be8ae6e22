// Stand-in for WorldEdit's FabricAdapter: turns game objects into WorldEdit ones.
package com.sk89q.worldedit.fabric;

import net.minecraft.class_3222;

public final class FabricAdapter {
    private FabricAdapter() {}

    public static FabricPlayer adaptPlayer(class_3222 player) {
        return new FabricPlayer(player);
    }
}
