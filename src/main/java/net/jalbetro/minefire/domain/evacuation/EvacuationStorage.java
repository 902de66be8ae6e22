/*
 * Keeps the evacuation markers (start flag, exits, extinguisher signs and fire spawn markers) in
 * two copies at once: the static EvacuationMemory and an EvacuationData object looked up per world
 * under one fixed id. Each single-marker mutator writes both copies in the same call, memory
 * first. loadSavedIntoMemory rebuilds memory from the saved data and drops entries whose block no
 * longer matches. The scan methods walk every column of a square of chunks around a centre and
 * record the matching blocks. scanAround clears nothing, so a caller that wants a fresh state goes
 * through rescanAround.
 */
package net.jalbetro.minefire.domain.evacuation;

import java.util.ArrayList;
import java.util.List;

import net.jalbetro.minefire.application.evacuation.EvacuationMemory;
import net.jalbetro.minefire.application.evacuation.ExtinguisherRespawner;
import net.jalbetro.minefire.block.ExitFlagBlock;
import net.jalbetro.minefire.block.FireSpawnMarkerBlock;
import net.jalbetro.minefire.block.StartFlagBlock;
import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_26;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_4284;
import net.minecraft.class_7923;

public class EvacuationStorage {
    /**
     * Key that get uses to look up EvacuationData; changing it would stop get from finding data
     * saved under the old id.
     */
    private static final String STATE_ID = "minefire_evacuation";
    /**
     * Extinguisher signs are matched by registry id rather than by class, so any block registered
     * under this namespace and path counts as a sign.
     */
    private static final class_2960 FIRE_EXTINGUISHER_SIGN_ID =
            class_2960.method_60655("fire_extinguisher", "fire_extinguisher_sign");

    /**
     * Pairs EvacuationData::new with EvacuationData::fromNbt for the state manager; get passes it
     * together with STATE_ID.
     */
    private static final class_18.class_8645<EvacuationData> TYPE =
            new class_18.class_8645<>(EvacuationData::new, EvacuationData::fromNbt, class_4284.field_19212);

    /**
     * Every method here looks the data up again through this call instead of holding a reference,
     * so the data always belongs to the world passed in.
     */
    public static EvacuationData get(class_3218 world) {
        class_26 manager = world.method_17983();
        return manager.method_17924(TYPE, STATE_ID);
    }

    /**
     * Replaces all of memory with the saved markers that still have a matching block at their
     * position; entries that fail the check are also deleted from saved data, so a later load will
     * not see them.
     */
    public static void loadSavedIntoMemory(class_3218 world) {
        EvacuationData data = get(world);
        // Memory is wiped before validation, so any marker held only in memory and never saved is
        // lost here.
        EvacuationMemory.clearExits();
        EvacuationMemory.clearExtinguisherSigns();
        EvacuationMemory.clearFireMarkers();
        EvacuationMemory.START_POINT = null;

        class_2338 savedStart = data.getStartPoint();
        if (savedStart != null) {
            class_2680 startState = world.method_8320(savedStart);
            if (startState.method_26204() instanceof StartFlagBlock) {
                EvacuationMemory.START_POINT = savedStart.method_10062();
            } else {
                // The saved start no longer stands on a start flag, so it is cleared from data as
                // well as being left out of memory.
                data.setStartPoint(null);
            }
        }

        // Iterates over a copy so that removeExit can change the saved collection without
        // disturbing this loop; the same pattern is used for signs and fire markers below.
        for (EvacuationData.EvacuationExitData exit : new ArrayList<>(data.getExits())) {
            // Only the block type is checked; the saved radius is carried into memory unchanged.
            if (world.method_8320(exit.pos()).method_26204() instanceof ExitFlagBlock) {
                EvacuationMemory.addExit(exit.pos(), exit.radius());
            } else {
                data.removeExit(exit.pos());
            }
        }

        for (class_2338 extinguisherSign : new ArrayList<>(data.getExtinguisherSigns())) {
            // Looks up the registry id of the block at the saved position and compares it with
            // FIRE_EXTINGUISHER_SIGN_ID, the same test the scans use.
            class_2960 blockId = class_7923.field_41175.method_10221(world.method_8320(extinguisherSign).method_26204());
            if (FIRE_EXTINGUISHER_SIGN_ID.equals(blockId)) {
                EvacuationMemory.addExtinguisherSign(extinguisherSign);
            } else {
                data.removeExtinguisherSign(extinguisherSign);
            }
        }

        for (class_2338 fireMarker : new ArrayList<>(data.getFireMarkers())) {
            if (world.method_8320(fireMarker).method_26204() instanceof FireSpawnMarkerBlock) {
                EvacuationMemory.addFireMarker(fireMarker);
            } else {
                data.removeFireMarker(fireMarker);
            }
        }
    }

    public static void loadIntoMemory(class_3218 world, class_2338 centerPos, int radiusChunks) {
        EvacuationScanner.scanWorld(world, centerPos, radiusChunks);
    }

    /**
     * Discards every marker in memory and in saved data, then rebuilds from blocks inside the
     * radius only. Markers further out are lost. If several start flags exist, the last one
     * scanned wins. Every exit gets the fixed radius EXIT_RADIUS.
     */
    public static void rescanAround(class_3218 world, class_2338 centerPos, int radiusChunks) {
        // Memory and saved data are both emptied before scanning, so afterwards both describe only
        // what scanAround finds.
        EvacuationMemory.START_POINT = null;
        EvacuationMemory.EXIT_POINTS.clear();
        EvacuationMemory.clearExtinguisherSigns();
        EvacuationMemory.clearFireMarkers();

        EvacuationData data = get(world);
        data.setStartPoint(null);
        data.clearExits();
        data.clearExtinguisherSigns();
        data.clearFireMarkers();

        scanAround(world, centerPos, radiusChunks);
    }

    /**
     * Records the markers standing in the chunks around centerPos, in memory and in saved data,
     * clearing nothing first.
     */
    static void scanAround(class_3218 world, class_2338 centerPos, int radiusChunks) {
        EvacuationData data = get(world);
        int minY = world.method_31607();
        // Shifting right by 4 turns a block coordinate into its chunk coordinate, rounding down: x
        // = 37 gives chunk 2, x = -1 gives chunk -1.
        int centerChunkX = centerPos.method_10263() >> 4;
        int centerChunkZ = centerPos.method_10260() >> 4;

        // Covers 2 * radiusChunks + 1 chunks per side, each walked as 16 x 16 columns; radius 4
        // gives 9 x 9 = 81 chunks, radius 0 only the centre chunk, and a negative radius scans
        // nothing.
        for (int chunkX = centerChunkX - radiusChunks; chunkX <= centerChunkX + radiusChunks; chunkX++) {
            for (int chunkZ = centerChunkZ - radiusChunks; chunkZ <= centerChunkZ + radiusChunks; chunkZ++) {
                // Chunk 2 spans x 32 to 47, chunk -1 spans x -16 to -1.
                int minX = chunkX << 4;
                int minZ = chunkZ << 4;
                int maxX = minX + 15;
                int maxZ = minZ + 15;

                for (int x = minX; x <= maxX; x++) {
                    for (int z = minZ; z <= maxZ; z++) {
                        // Each column is read from the world's minimum y up to, but not including,
                        // the height method_8624 returns for that column, so blocks at or above it
                        // are never examined.
                        int maxY = world.method_8624(class_2902.class_2903.field_13197, x, z);

                        for (int y = minY; y < maxY; y++) {
                            class_2338 pos = new class_2338(x, y, z);
                            class_2680 state = world.method_8320(pos);

                            // The else-if chain gives each block at most one role, tested in this
                            // order.
                            if (state.method_26204() instanceof StartFlagBlock) {
                                EvacuationMemory.START_POINT = pos;
                                data.setStartPoint(pos);
                            } else if (state.method_26204() instanceof ExitFlagBlock) {
                                EvacuationMemory.addExit(pos, EvacuationConfig.EXIT_RADIUS);
                                data.addOrReplaceExit(pos, EvacuationConfig.EXIT_RADIUS);
                            } else if (class_7923.field_41175.method_10221(state.method_26204()).equals(FIRE_EXTINGUISHER_SIGN_ID)) {
                                EvacuationMemory.addExtinguisherSign(pos);
                                data.addExtinguisherSign(pos);
                            } else if (state.method_26204() instanceof FireSpawnMarkerBlock) {
                                EvacuationMemory.addFireMarker(pos);
                                data.addFireMarker(pos);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same chunk and column walk as scanAround, but it records only extinguisher signs and clears
     * nothing, so signs already known, including ones outside the radius, are kept.
     */
    public static void scanForExtinguisherSignsAround(class_3218 world, class_2338 centerPos, int radiusChunks) {
        int minY = world.method_31607();
        int centerChunkX = centerPos.method_10263() >> 4;
        int centerChunkZ = centerPos.method_10260() >> 4;

        for (int chunkX = centerChunkX - radiusChunks; chunkX <= centerChunkX + radiusChunks; chunkX++) {
            for (int chunkZ = centerChunkZ - radiusChunks; chunkZ <= centerChunkZ + radiusChunks; chunkZ++) {
                int minX = chunkX << 4;
                int minZ = chunkZ << 4;
                int maxX = minX + 15;
                int maxZ = minZ + 15;

                for (int x = minX; x <= maxX; x++) {
                    for (int z = minZ; z <= maxZ; z++) {
                        int maxY = world.method_8624(class_2902.class_2903.field_13197, x, z);

                        for (int y = minY; y < maxY; y++) {
                            class_2338 pos = new class_2338(x, y, z);
                            class_2680 state = world.method_8320(pos);
                            if (class_7923.field_41175.method_10221(state.method_26204()).equals(FIRE_EXTINGUISHER_SIGN_ID)) {
                                EvacuationMemory.addExtinguisherSign(pos);
                                get(world).addExtinguisherSign(pos);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * When saved data holds a different start, method_22352 is called on that old position before
     * the new one is recorded in memory and data; passing the same position skips the call. The
     * check reads saved data, not memory.
     */
    public static void setStartPoint(class_3218 world, class_2338 pos) {
        EvacuationData data = get(world);
        class_2338 oldStart = data.getStartPoint();

        if (oldStart != null && !oldStart.equals(pos)) {
            world.method_22352(oldStart, false);
        }

        EvacuationMemory.START_POINT = pos;
        data.setStartPoint(pos);
    }

    /**
     * Acts only when the in-memory start equals pos; a start known only to saved data is left
     * untouched.
     */
    public static void removeStartPoint(class_3218 world, class_2338 pos) {
        if (EvacuationMemory.START_POINT != null && EvacuationMemory.START_POINT.equals(pos)) {
            EvacuationMemory.START_POINT = null;
            EvacuationData data = get(world);
            if (pos.equals(data.getStartPoint())) {
                data.setStartPoint(null);
            } else {
                // Saved data holds a different start here, so that start is kept and method_80 is
                // still called on the data.
                data.method_80();
            }
        }
    }

    /**
     * The radius is stored as given in both copies, unlike scanned exits, which always get
     * EXIT_RADIUS.
     */
    public static void addExit(class_3218 world, class_2338 pos, double radius) {
        EvacuationMemory.addExit(pos, radius);
        get(world).addOrReplaceExit(pos, radius);
    }

    public static void removeExit(class_3218 world, class_2338 pos) {
        EvacuationMemory.removeExit(pos);
        get(world).removeExit(pos);
    }

    public static void addFireMarker(class_3218 world, class_2338 pos) {
        EvacuationMemory.addFireMarker(pos);
        get(world).addFireMarker(pos);
    }

    public static void addExtinguisherSign(class_3218 world, class_2338 pos) {
        EvacuationMemory.addExtinguisherSign(pos);
        get(world).addExtinguisherSign(pos);
    }

    public static void removeExtinguisherSign(class_3218 world, class_2338 pos) {
        EvacuationMemory.removeExtinguisherSign(pos);
        get(world).removeExtinguisherSign(pos);
    }

    /**
     * Respawns from the saved sign list, not from memory, so signs recorded only in
     * EvacuationMemory are not used.
     */
    public static void respawnExtinguishers(class_3218 world) {
        ExtinguisherRespawner.respawnAtSigns(world, get(world).getExtinguisherSigns());
    }

    public static void removeFireMarker(class_3218 world, class_2338 pos) {
        EvacuationMemory.removeFireMarker(pos);
        get(world).removeFireMarker(pos);
    }

    /**
     * Collects every exit flag block within a fixed 16-chunk radius (33 x 33 chunks) and calls
     * method_22352 on each. Afterwards it clears all exits from memory and saved data, including
     * exits saved outside that area.
     */
    public static void clearAllExits(class_3218 world, class_2338 centerPos) {
        List<class_2338> exitsToRemove = new ArrayList<>();

        int minY = world.method_31607();
        int radiusChunks = 16;
        int centerChunkX = centerPos.method_10263() >> 4;
        int centerChunkZ = centerPos.method_10260() >> 4;

        for (int chunkX = centerChunkX - radiusChunks; chunkX <= centerChunkX + radiusChunks; chunkX++) {
            for (int chunkZ = centerChunkZ - radiusChunks; chunkZ <= centerChunkZ + radiusChunks; chunkZ++) {
                int minX = chunkX << 4;
                int minZ = chunkZ << 4;
                int maxX = minX + 15;
                int maxZ = minZ + 15;

                for (int x = minX; x <= maxX; x++) {
                    for (int z = minZ; z <= maxZ; z++) {
                        int maxY = world.method_8624(class_2902.class_2903.field_13197, x, z);

                        for (int y = minY; y < maxY; y++) {
                            class_2338 pos = new class_2338(x, y, z);
                            class_2680 state = world.method_8320(pos);

                            if (state.method_26204() instanceof ExitFlagBlock) {
                                exitsToRemove.add(pos);
                            }
                        }
                    }
                }
            }
        }

        // Positions are acted on only after the whole scan has finished.
        for (class_2338 pos : exitsToRemove) {
            world.method_22352(pos, false);
        }

        EvacuationMemory.clearExits();
        get(world).clearExits();
    }
}
