/*
 * Places and removes authored fires, either on the client by sending setblock commands or on the
 * server by editing the world directly. The client spawnAuthoredFires sends one command per
 * marker, records each position in EvacuationMemory's spawned-fire list and reports the count. The
 * client restoreFireMarkers puts marker blocks back at every stored fire-marker position and then
 * empties the spawned list. The server spawnAuthoredFires places fire only where the current block
 * passes method_26215 or is the marker block and fire passes its placement check, and it returns
 * the placed positions in order.
 */
package net.jalbetro.minefire.application.evacuation;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.jalbetro.minefire.registry.ModBlocks;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3218;

public class FireSpawner {

    public static void spawnAuthoredFires(class_310 client, List<class_2338> markers) {
        if (client == null || client.field_1724 == null || client.field_1724.field_3944 == null || client.field_1687 == null) {
            return;
        }

        int placed = 0;
        // The quiet window opens once before the loop, and each command sent in the loop refreshes
        // it again.
        EvacuationChatManager.suppressEvacuationSystemChat();
        for (class_2338 pos : markers) {
            EvacuationChatManager.sendQuietEvacuationCommand(
                    client,
                    String.format(Locale.US, "setblock %d %d %d minecraft:fire", pos.method_10263(), pos.method_10264(), pos.method_10260()));
            // The position is recorded when the command is sent, not when it succeeds, so placed
            // always equals markers.size().
            EvacuationMemory.addSpawnedFire(pos);
            placed++;
        }

        client.field_1724.method_7353(class_2561.method_30163("§cPlaced " + placed + " authored fires."), true);
    }

    public static void restoreFireMarkers(class_310 client) {
        if (client == null || client.field_1724 == null || client.field_1724.field_3944 == null) {
            return;
        }

        EvacuationChatManager.suppressEvacuationSystemChat();
        // Restores at every registered fire-marker position, not just at the positions where fires
        // were recorded as spawned.
        for (class_2338 pos : EvacuationMemory.FIRE_MARKER_POSITIONS) {
            EvacuationChatManager.sendQuietEvacuationCommand(
                    client,
                    String.format(
                            Locale.US,
                            "setblock %d %d %d minefire:fire_spawn_marker",
                            pos.method_10263(),
                            pos.method_10264(),
                            pos.method_10260()));
        }
        // The spawned list is emptied right after the commands are sent, without waiting for them
        // to take effect.
        EvacuationMemory.clearSpawnedFires();
    }

    public static Set<class_2338> spawnAuthoredFires(class_3218 world, List<class_2338> markers) {
        // LinkedHashSet keeps the order of placement and drops duplicate marker positions.
        Set<class_2338> spawned = new LinkedHashSet<>();

        for (class_2338 pos : markers) {
            class_2680 currentState = world.method_8320(pos);
            // Any other block at the marker position is kept, and no fire is placed there.
            boolean canReplaceMarker = currentState.method_26215() || currentState.method_27852(ModBlocks.FIRE_SPAWN_MARKER_BLOCK);
            if (!canReplaceMarker) {
                continue;
            }

            // Fire is placed only where its own placement check passes for this position.
            if (!class_2246.field_10036.method_9564().method_26184(world, pos)) {
                continue;
            }

            world.method_8501(pos, class_2246.field_10036.method_9564());
            spawned.add(pos.method_10062());
        }

        return spawned;
    }

    public static void restoreFireMarkers(class_3218 world, List<class_2338> markers) {
        for (class_2338 pos : markers) {
            // Writes the marker block regardless of what is there, fire included.
            world.method_8501(pos, ModBlocks.FIRE_SPAWN_MARKER_BLOCK.method_9564());
        }
    }
    
}
