/*
 * Registers three server commands, each behind the same requires predicate, that pass the world
 * and position of the command source to EvacuationStorage. One clears exit flags, one respawns
 * extinguishers at the saved sign positions, and one reloads markers. The reload restores the
 * saved markers and adds extinguisher signs within four chunks, then falls back to a full rescan
 * when no start point or no exit came back.
 */
package net.jalbetro.minefire.domain.evacuation;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.jalbetro.minefire.application.evacuation.EvacuationMemory;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

public class MineFireCommands {
    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            dispatcher.register(class_2170.method_9247("minefire_clear_exits")
                    .requires(source -> source.method_9259(2))
                    .executes(context -> {
                        class_2168 source = context.getSource();
                        class_3218 world = source.method_9225();

                        // The flag search reaches 16 chunks around the source, but exits in memory
                        // and saved data are cleared entirely.
                        EvacuationStorage.clearAllExits(world, source.method_9207().method_24515());

                        source.method_9226(() -> class_2561.method_43470("All exit flags cleared."), false);
                        // Brigadier takes the returned int as the command result; 1 marks a single
                        // success.
                        return 1;
                    }));

            dispatcher.register(class_2170.method_9247("minefire_rescan_evacuation")
                    .requires(source -> source.method_9259(2))
                    .executes(context -> {
                        class_2168 source = context.getSource();
                        MinecraftServer server = source.method_9211();
                        class_3218 world = source.method_9225();
                        // World, centre and source are captured here because the work below runs
                        // later, in a queued task.
                        class_2338 center = source.method_9207().method_24515();

                        // The work is queued twice on the server, so it runs in a later task
                        // rather than during command execution.
                        server.execute(() -> server.execute(() -> {
                            EvacuationStorage.loadSavedIntoMemory(world);
                            // The sign scan must follow the load, because loadSavedIntoMemory
                            // clears memory signs first and would drop the freshly found ones from
                            // memory.
                            EvacuationStorage.scanForExtinguisherSignsAround(world, center, 4);

                            // Saved state is accepted only with both a start and at least one
                            // exit; otherwise rescanAround wipes everything and rebuilds from the
                            // 4-chunk area around the centre.
                            if (EvacuationMemory.START_POINT != null && !EvacuationMemory.EXIT_POINTS.isEmpty()) {
                                source.method_9226(() -> class_2561.method_43470("Evacuation markers loaded from saved state."), false);
                            } else {
                                EvacuationStorage.rescanAround(world, center, 4);
                                source.method_9226(() -> class_2561.method_43470("Evacuation markers rescanned from world."), false);
                            }
                        }));
                        // Returns as soon as the task is queued; the feedback message is sent
                        // later from inside the task.
                        return 1;
                    }));

            dispatcher.register(class_2170.method_9247("minefire_respawn_extinguishers")
                    .requires(source -> source.method_9259(2))
                    .executes(context -> {
                        class_2168 source = context.getSource();
                        class_3218 world = source.method_9225();
                        // Uses the extinguisher signs held in saved data for this world.
                        EvacuationStorage.respawnExtinguishers(world);
                        source.method_9226(() -> class_2561.method_43470("Fire extinguishers respawned."), false);
                        return 1;
                    }));
        });
    }
}
