// Stand-in for WorldEdit's EditSession: queued block changes to one world, written on close and undoable.
package com.sk89q.worldedit;

import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.world.block.BlockStateHolder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

/**
 * Queues changes until close() writes them, keeping each position's first prior state for undo;
 * setBlock here always returns true and never throws, unlike WorldEdit's.
 */
public class EditSession {
    private final class_3218 world;
    private final Map<class_2338, class_2680> queued = new LinkedHashMap<>();
    private final Map<class_2338, class_2680> before = new LinkedHashMap<>();
    private int changed;

    public EditSession(class_3218 world) {
        this.world = world;
    }

    public <B extends BlockStateHolder<B>> boolean setBlock(BlockVector3 position, B block) throws MaxChangedBlocksException {
        queued.put(new class_2338(position.x(), position.y(), position.z()), block.standinState());
        return true;
    }

    public void close() {
        for (Map.Entry<class_2338, class_2680> e : queued.entrySet()) {
            before.putIfAbsent(e.getKey(), world.method_8320(e.getKey()));
            if (world.method_8652(e.getKey(), e.getValue(), 3)) changed++;
        }
        queued.clear();
    }

    /** Blocks that close() actually changed. */
    public int standinChanged() {
        return changed;
    }

    /** Puts back the blocks this edit replaced, last first; returns how many changed. */
    public int standinUndo() {
        List<class_2338> positions = new ArrayList<>(before.keySet());
        int count = 0;
        for (int i = positions.size() - 1; i >= 0; i--) {
            if (world.method_8652(positions.get(i), before.get(positions.get(i)), 3)) count++;
        }
        return count;
    }
}
