/*
 * Scans a square of chunks around a position and, for every fire alarm switch or bell block found
 * by registry id, sets each listed boolean property that is true to false. resetAlarmStatesAround
 * does the scan, withAlarmBooleansFalse builds the reset state for one block, and
 * isResettableBooleanProperty checks each property name against the fixed list.
 */
package net.jalbetro.minefire.integration.externalmods;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2746;
import net.minecraft.class_2769;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;

/**
 * Small bridge around the optional Fire Extinguisher mod's fire alarm blocks.
 *
 * Minefire does not import any classes from the mod here. It only uses Minecraft
 * registry ids and block properties.
 */
public class FireAlarmBridge {
    public static final class_2960 FIRE_ALARM_SWITCH_ID =
            class_2960.method_60655("fire_extinguisher", "fire_alarm_switch");
    private static final class_2960 FIRE_ALARM_BELL_ID =
            class_2960.method_60655("fire_extinguisher", "fire_alarm_bell");
    /**
     * Names must match exactly, case included; a boolean property with any other name is left as
     * it is.
     */
    private static final String[] RESETTABLE_BOOLEAN_NAMES = new String[] {
            "active", "activated", "triggered", "powered", "lit", "on"
    };

    private FireAlarmBridge() {
    }

    public static void resetAlarmStatesAround(class_3218 world, class_2338 centerPos, int radiusChunks) {
        int minY = world.method_31607();
        // The arithmetic shift rounds down, so x = -5 gives chunk -1 and x = 20 gives chunk 1.
        // Radius 1 then covers a 3 by 3 square of chunks, radius 0 only the center chunk, and a
        // negative radius nothing at all.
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
                        // Y runs from the world's bottom up to, but not including, this heightmap
                        // top for the column, so blocks at or above it are never checked.
                        int maxY = world.method_8624(class_2902.class_2903.field_13197, x, z);

                        for (int y = minY; y < maxY; y++) {
                            class_2338 pos = new class_2338(x, y, z);
                            class_2680 state = world.method_8320(pos);
                            class_2960 blockId = class_7923.field_41175.method_10221(state.method_26204());

                            if (!FIRE_ALARM_SWITCH_ID.equals(blockId) && !FIRE_ALARM_BELL_ID.equals(blockId)) {
                                continue;
                            }

                            class_2680 resetState = withAlarmBooleansFalse(state);
                            // withAlarmBooleansFalse returns the very same object when nothing was
                            // true. This identity check therefore skips the world write for alarms
                            // that are already reset, along with the block updates and client
                            // syncs that flag 3 brings.
                            if (resetState != state) {
                                world.method_8652(pos, resetState, 3);
                            }
                        }
                    }
                }
            }
        }

    }

    private static class_2680 withAlarmBooleansFalse(class_2680 state) {
        class_2680 result = state;

        for (class_2769<?> property : state.method_28501()) {
            if (!(property instanceof class_2746 booleanProperty)) {
                continue;
            }

            String name = property.method_11899();
            if (!isResettableBooleanProperty(name) || !Boolean.TRUE.equals(result.method_11654(booleanProperty))) {
                continue;
            }

            result = result.method_11657(booleanProperty, false);
        }

        return result;
    }

    private static boolean isResettableBooleanProperty(String propertyName) {
        for (String candidate : RESETTABLE_BOOLEAN_NAMES) {
            if (candidate.equals(propertyName)) {
                return true;
            }
        }

        return false;
    }
}
