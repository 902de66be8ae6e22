package net.jalbetro.minefire.domain.evacuation;

import net.jalbetro.minefire.application.evacuation.EvacuationMemory;
import net.jalbetro.minefire.block.ExitFlagBlock;
import net.jalbetro.minefire.block.FireSpawnMarkerBlock;
import net.jalbetro.minefire.block.StartFlagBlock;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;

/**
 * Records the evacuation markers standing around a position in EvacuationMemory and the world's
 * EvacuationData. Unlike EvacuationStorage.rescanAround it clears nothing first.
 */
public class EvacuationScanner {
    private static final class_2960 FIRE_EXTINGUISHER_SIGN_ID =
            class_2960.method_60655("fire_extinguisher", "fire_extinguisher_sign");

    /**
     * Walks the same (2 * radiusChunks + 1)² chunks as rescanAround, each column from the world
     * bottom up to its MOTION_BLOCKING top. If several start flags exist, the last one scanned wins.
     */
    public static void scanWorld(class_3218 world, class_2338 centerPos, int radiusChunks) {
        EvacuationData data = EvacuationStorage.get(world);
        int minY = world.method_31607();
        int centerChunkX = centerPos.method_10263() >> 4;
        int centerChunkZ = centerPos.method_10260() >> 4;

        for (int chunkX = centerChunkX - radiusChunks; chunkX <= centerChunkX + radiusChunks; chunkX++) {
            for (int chunkZ = centerChunkZ - radiusChunks; chunkZ <= centerChunkZ + radiusChunks; chunkZ++) {
                int minX = chunkX << 4;
                int minZ = chunkZ << 4;

                for (int x = minX; x <= minX + 15; x++) {
                    for (int z = minZ; z <= minZ + 15; z++) {
                        int maxY = world.method_8624(class_2902.class_2903.field_13197, x, z);

                        for (int y = minY; y < maxY; y++) {
                            class_2338 pos = new class_2338(x, y, z);
                            class_2680 state = world.method_8320(pos);

                            if (state.method_26204() instanceof StartFlagBlock) {
                                EvacuationMemory.START_POINT = pos;
                                data.setStartPoint(pos);
                            } else if (state.method_26204() instanceof ExitFlagBlock) {
                                EvacuationStorage.addExit(world, pos, EvacuationConfig.EXIT_RADIUS);
                            } else if (FIRE_EXTINGUISHER_SIGN_ID.equals(class_7923.field_41175.method_10221(state.method_26204()))) {
                                EvacuationStorage.addExtinguisherSign(world, pos);
                            } else if (state.method_26204() instanceof FireSpawnMarkerBlock) {
                                EvacuationStorage.addFireMarker(world, pos);
                            }
                        }
                    }
                }
            }
        }
    }
}
