/*
 * Runs one server-wide evacuation session held in the static SESSION. Client action packets and
 * player joins are moved onto the server thread and then start, end or restart the run, or resync
 * a player. tick must be called every server tick: it succeeds the run when any participant stands
 * inside an exit radius and fails it when no present participant is alive above a health
 * threshold. Starting loads the layout into EvacuationMemory, copies it into the session, prepares
 * players and spawns fires. Finishing writes a report, resets fires, extinguishers and alarms,
 * restores players and broadcasts the result.
 */
package net.jalbetro.minefire.domain.evacuation;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.jalbetro.minefire.application.evacuation.EvacuationInventoryManager;
import net.jalbetro.minefire.application.evacuation.EvacuationMemory;
import net.jalbetro.minefire.application.evacuation.ExtinguisherRespawner;
import net.jalbetro.minefire.application.evacuation.FireSpawner;
import net.jalbetro.minefire.integration.externalmods.FireAlarmBridge;
import net.jalbetro.minefire.network.evacuation.EvacuationActionPayload;
import net.jalbetro.minefire.network.evacuation.EvacuationResultPayload;
import net.jalbetro.minefire.network.evacuation.EvacuationStatePayload;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class EvacuationSessionManager {
    /**
     * A player at or below this health counts as lost for the failure check, even while
     * technically alive.
     */
    private static final float CLOSE_TO_DEATH_THRESHOLD = 6.0f;
    /**
     * The only session; every handler reads and writes it, so just one evacuation can run at a
     * time.
     */
    private static final ServerEvacuationSession SESSION = new ServerEvacuationSession();

    private EvacuationSessionManager() {
    }

    public static void registerNetworking() {
        PayloadTypeRegistry.playC2S().register(EvacuationActionPayload.ID, EvacuationActionPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(EvacuationStatePayload.ID, EvacuationStatePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(EvacuationResultPayload.ID, EvacuationResultPayload.CODEC);

        // Receivers run off the server thread; execute hands the work to the server thread, so
        // SESSION is only touched there.
        ServerPlayNetworking.registerGlobalReceiver(EvacuationActionPayload.ID, (payload, context) ->
                context.server().execute(() -> handleAction(context.player(), payload.action())));

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
                server.execute(() -> handlePlayerJoin(handler.field_14140))
        );
    }

    public static void tick(MinecraftServer server) {
        // Participants in any other world are ignored by both loops below.
        class_3218 world = server.method_30002();
        if (world == null) {
            return;
        }

        if (!SESSION.active) {
            return;
        }

        for (UUID participantId : SESSION.participants) {
            class_3222 player = server.method_3760().method_14602(participantId);
            if (player == null || player.method_37908() != world) {
                continue;
            }

            // Hunger is topped up every tick so starvation never decides the run.
            refillHunger(player);

            class_2338 currentPos = player.method_24515();
            for (EvacuationExit exit : SESSION.exitPoints) {
                // A single participant reaching any exit ends the run as a success for everyone.
                // The return skips the failure check on that tick. With radius 1.5 the
                // squared-distance limit is 2.25, so an offset of (1,1,0) at squared distance 2
                // counts, but (1,1,1) at 3 does not.
                if (currentPos.method_19771(exit.pos, exit.radius)) {
                    finishSession(world, EvacuationOutcome.SUCCEEDED, null, null);
                    return;
                }
            }
        }

        boolean hasPresentParticipant = false;
        boolean hasAliveParticipant = false;
        for (UUID participantId : SESSION.participants) {
            class_3222 player = server.method_3760().method_14602(participantId);
            if (player == null || player.method_37908() != world) {
                continue;
            }

            hasPresentParticipant = true;
            // Example: a present participant with 6.0 health is not enough; one with 6.5 keeps the
            // run going.
            if (player.method_5805() && player.method_6032() > CLOSE_TO_DEATH_THRESHOLD) {
                hasAliveParticipant = true;
                break;
            }
        }

        // If every participant is offline or elsewhere, the run stays active instead of failing,
        // and resumes being checked when someone returns.
        if (!hasPresentParticipant) {
            return;
        }

        if (!hasAliveParticipant) {
            finishSession(world, EvacuationOutcome.FAILED, "§cEvacuation Failed!", "Everyone failed the evacuation.");
        }
    }

    private static void refillHunger(class_3222 player) {
        // Sets food level and saturation to 20 each.
        player.method_7344().method_7580(20);
        player.method_7344().method_7581(20.0f);
    }

    public static boolean isEvacuationActive(class_1937 world) {
        // Only the field_25179 dimension on the server side can report an active evacuation.
        if (!(world instanceof class_3218 serverWorld) || serverWorld.method_27983() != class_1937.field_25179) {
            return false;
        }
        return SESSION.active;
    }

    public static void handleAlarmPressed(class_3218 world) {
        if (world.method_27983() != class_1937.field_25179 || !SESSION.active) {
            return;
        }

        SESSION.alarmPressed = true;
        syncState(world);
    }

    public static void handleTrackedFireRemoved(class_3218 world, class_2338 pos) {
        if (world.method_27983() != class_1937.field_25179 || !SESSION.active) {
            return;
        }

        // Only fires this session spawned are counted. Set.remove returns false for unknown or
        // already-counted positions, so each spawned fire adds at most one.
        if (SESSION.spawnedFirePositions.remove(pos)) {
            SESSION.firesExtinguished++;
            syncState(world);
        }
    }

    public static void syncToPlayer(class_3222 player) {
        if (player.method_51469().method_27983() != class_1937.field_25179) {
            return;
        }

        ServerPlayNetworking.send(player, new EvacuationStatePayload(
                SESSION.active,
                SESSION.active ? Math.max(0L, System.currentTimeMillis() - SESSION.startTimeMillis) : 0L,
                SESSION.alarmPressed,
                SESSION.firesExtinguished
        ));
    }

    private static void handleAction(class_3222 player, EvacuationActionPayload.Action action) {
        class_3218 world = player.method_51469();
        if (world.method_27983() != class_1937.field_25179) {
            return;
        }

        switch (action) {
            // START scans around the sender's position and does not teleport anyone to the start
            // point.
            case START -> startSession(world, player.method_24515(), false);
            case END -> {
                if (SESSION.active) {
                    finishSession(world, EvacuationOutcome.ENDED_EARLY, "§eEvacuation ended", "Run ended by a player.");
                } else {
                    syncToPlayer(player);
                }
            }
            // RESTART is the only action that teleports participants to the start point.
            case RESTART -> restartSession(world, player.method_24515());
            case REQUEST_SYNC -> syncToPlayer(player);
        }
    }

    private static void handlePlayerJoin(class_3222 player) {
        if (player.method_51469().method_27983() != class_1937.field_25179) {
            return;
        }

        if (!SESSION.active) {
            syncToPlayer(player);
            return;
        }

        // A late joiner becomes a participant and is prepared, but is not reset to the tool-only
        // inventory as players are at start.
        SESSION.participants.add(player.method_5667());
        EvacuationInventoryManager.preparePlayerForEvacuation(player);
        player.method_7353(class_2561.method_30163("§c[ALARM] Evacuation already in progress. Get to the exit!"), true);
        syncToPlayer(player);
    }

    private static void startSession(class_3218 world, class_2338 centerPos, boolean teleportPlayersToStart) {
        loadEvacuationLayout(world, centerPos);

        // Without a start point and at least one exit the run is not started; the resync lets
        // clients see it stay inactive.
        if (EvacuationMemory.START_POINT == null || EvacuationMemory.EXIT_POINTS.isEmpty()) {
            syncState(world);
            return;
        }

        // The session gets its own lists from memory, so later memory changes do not alter a
        // running layout.
        SESSION.captureLayoutFromMemory(world);
        FireAlarmBridge.resetAlarmStatesAround(world, SESSION.startPoint, 16);
        SESSION.active = true;
        SESSION.startTimeMillis = System.currentTimeMillis();
        SESSION.alarmPressed = false;
        SESSION.firesExtinguished = 0;
        SESSION.participants.clear();
        // Every player currently in this world becomes a participant; players who join later are
        // added in handlePlayerJoin.
        SESSION.participants.addAll(world.method_18456().stream().map(class_1297::method_5667).toList());

        for (UUID participantId : SESSION.participants) {
            class_3222 participant = world.method_8503().method_3760().method_14602(participantId);
            if (participant == null || participant.method_37908() != world) {
                continue;
            }

            EvacuationInventoryManager.resetToEvacuationToolOnly(participant);
            EvacuationInventoryManager.preparePlayerForEvacuation(participant);
            if (teleportPlayersToStart) {
                EvacuationInventoryManager.teleportPlayerToPoint(participant, SESSION.startPoint);
            }

            participant.method_7353(class_2561.method_30163("§c[ALARM] Evacuation Started! Get to the exit!"), true);
        }

        // Markers are restored first, then fires are spawned from them, and the returned positions
        // become the only ones handleTrackedFireRemoved will count.
        FireSpawner.restoreFireMarkers(world, SESSION.fireMarkerPositions);
        SESSION.spawnedFirePositions.clear();
        SESSION.spawnedFirePositions.addAll(FireSpawner.spawnAuthoredFires(world, SESSION.fireMarkerPositions));
        syncState(world);
    }

    private static void restartSession(class_3218 world, class_2338 centerPos) {
        if (SESSION.active) {
            // The environment is reset only if a run is live; either way the new run teleports
            // players to the start.
            resetSessionEnvironment(world);
        }

        startSession(world, centerPos, true);
    }

    private static void finishSession(class_3218 world, EvacuationOutcome outcome, String customTitle, String customSubtitle) {
        // Setting active to false first makes a second call, such as an exit and a failure on the
        // same tick, return early.
        if (!SESSION.active) {
            return;
        }

        SESSION.active = false;

        // For example, 83,500 ms since start gives 83.5 seconds, the same value used for the
        // report and the result payload.
        double secondsTaken = (System.currentTimeMillis() - SESSION.startTimeMillis) / 1000.0;
        EvacuationObjectiveReportWriter.write(world, outcome, secondsTaken, SESSION.firesExtinguished, SESSION.alarmPressed);

        // Fires, extinguishers and alarms are reset before participants' inventories are restored.
        resetSessionEnvironment(world);

        for (UUID participantId : SESSION.participants) {
            class_3222 participant = world.method_8503().method_3760().method_14602(participantId);
            if (participant == null || participant.method_37908() != world) {
                continue;
            }
            EvacuationInventoryManager.finishEvacuationForPlayer(participant);
        }

        syncState(world);

        boolean success = outcome == EvacuationOutcome.SUCCEEDED;
        // A null title or subtitle picks the default for the outcome; the exit success in tick
        // passes nulls and gets "Evacuation Complete!".
        String title = customTitle != null ? customTitle : (success ? "§aEvacuation Complete!" : "§cEvacuation Failed!");
        String subtitle = customSubtitle != null ? customSubtitle : (success ? "You made it to the exit safely." : "Everyone failed the evacuation.");

        EvacuationResultPayload payload = new EvacuationResultPayload(outcome, secondsTaken, title, subtitle);
        // Results go to every online participant, with no world check here, unlike the restore
        // loop above.
        for (UUID participantId : SESSION.participants) {
            class_3222 participant = world.method_8503().method_3760().method_14602(participantId);
            if (participant != null) {
                ServerPlayNetworking.send(participant, payload);
            }
        }
    }

    private static void loadEvacuationLayout(class_3218 world, class_2338 centerPos) {
        EvacuationStorage.loadSavedIntoMemory(world);
        // Signs are scanned within 4 blocks on every start. The wider rescan runs only if the
        // saved layout still lacks a start point or exits.
        EvacuationStorage.scanForExtinguisherSignsAround(world, centerPos, 4);

        if (EvacuationMemory.START_POINT == null || EvacuationMemory.EXIT_POINTS.isEmpty()) {
            EvacuationStorage.rescanAround(world, centerPos, 4);
        }
    }

    private static void syncState(class_3218 world) {
        // Broadcast to every player in the world, not only participants, so observers' displays
        // stay current too.
        EvacuationStatePayload payload = new EvacuationStatePayload(
                SESSION.active,
                SESSION.active ? Math.max(0L, System.currentTimeMillis() - SESSION.startTimeMillis) : 0L,
                SESSION.alarmPressed,
                SESSION.firesExtinguished
        );

        for (class_3222 player : world.method_18456()) {
            ServerPlayNetworking.send(player, payload);
        }
    }

    private static void resetSessionEnvironment(class_3218 world) {
        FireSpawner.restoreFireMarkers(world, SESSION.fireMarkerPositions);
        SESSION.spawnedFirePositions.clear();

        // Known sign positions take priority; with none, respawning falls back to
        // EvacuationStorage.
        if (!SESSION.extinguisherSignPositions.isEmpty()) {
            ExtinguisherRespawner.respawnAtSigns(world, SESSION.extinguisherSignPositions);
        } else {
            EvacuationStorage.respawnExtinguishers(world);
        }

        // The alarm reset is centred on the start point, or on the world spawn when no start point
        // was captured, with range 16.
        class_2338 alarmScanCenter = SESSION.startPoint != null ? SESSION.startPoint : world.method_43126();
        FireAlarmBridge.resetAlarmStatesAround(world, alarmScanCenter, 16);
    }

    /**
     * Mutable state of the single run; the lists and sets are cleared and refilled on each start
     * rather than replaced.
     */
    private static final class ServerEvacuationSession {
        private boolean active = false;
        private long startTimeMillis = 0L;
        private boolean alarmPressed = false;
        private int firesExtinguished = 0;
        private class_2338 startPoint = null;
        private final List<EvacuationExit> exitPoints = new ArrayList<>();
        private final List<class_2338> fireMarkerPositions = new ArrayList<>();
        private final List<class_2338> extinguisherSignPositions = new ArrayList<>();
        /**
         * Insertion-ordered sets that also ignore duplicate positions and player ids.
         */
        private final Set<class_2338> spawnedFirePositions = new LinkedHashSet<>();
        private final Set<UUID> participants = new LinkedHashSet<>();

        private void captureLayoutFromMemory(class_3218 world) {
            // Uses the world spawn when memory holds no start point.
            this.startPoint = EvacuationMemory.START_POINT != null ? EvacuationMemory.START_POINT.method_10062() : world.method_43126().method_10062();
            this.exitPoints.clear();
            this.exitPoints.addAll(EvacuationMemory.EXIT_POINTS);
            this.fireMarkerPositions.clear();
            this.fireMarkerPositions.addAll(EvacuationMemory.FIRE_MARKER_POSITIONS.stream().map(class_2338::method_10062).toList());
            this.extinguisherSignPositions.clear();
            this.extinguisherSignPositions.addAll(EvacuationMemory.EXTINGUISHER_SIGN_POSITIONS.stream().map(class_2338::method_10062).toList());
        }
    }
}
