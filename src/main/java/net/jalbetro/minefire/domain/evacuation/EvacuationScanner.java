package net.jalbetro.minefire.domain.evacuation;

import net.minecraft.class_2338;
import net.minecraft.class_3218;

/**
 * Records the evacuation markers standing around a position in EvacuationMemory and the world's
 * EvacuationData. Unlike EvacuationStorage.rescanAround it clears nothing first.
 */
public class EvacuationScanner {
    /**
     * Walks the same (2 * radiusChunks + 1)² chunks as rescanAround, each column from the world
     * bottom up to its MOTION_BLOCKING top. If several start flags exist, the last one scanned wins.
     */
    public static void scanWorld(class_3218 world, class_2338 centerPos, int radiusChunks) {
        EvacuationStorage.scanAround(world, centerPos, radiusChunks);
    }
}
