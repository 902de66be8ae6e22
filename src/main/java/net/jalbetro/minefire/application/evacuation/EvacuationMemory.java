/*
 * Static, process-wide state for the evacuation drill: the start point, the exits with their
 * radii, the active flag, tracking counters and three lists of block positions. Every field is
 * public and can be changed directly by any caller. The add helpers for signs, fire markers and
 * spawned fires skip positions that are already present, while addExit does not check for
 * duplicates. Nothing here is synchronized.
 */
package net.jalbetro.minefire.application.evacuation;

import java.util.ArrayList;
import java.util.List;

import net.jalbetro.minefire.domain.evacuation.EvacuationExit;
import net.minecraft.class_2338;

public class EvacuationMemory {
    // Start Zone
    public static class_2338 START_POINT = null;

    // Multiple Exits
    public static final List<EvacuationExit> EXIT_POINTS = new ArrayList<>();
    /**
     * EvacuationChatManager reads this flag to keep hiding command feedback while a drill is
     * running.
     */
    public static boolean isEvacuationActive = false;
    
    // Evacuation Tracking Stats
    public static long startTime = 0;
    public static boolean hasPressedAlarmSwitch = false;
    public static int firesExtinguished = 0;
    public static final List<class_2338> EXTINGUISHER_SIGN_POSITIONS = new ArrayList<>();
    public static final List<class_2338> FIRE_MARKER_POSITIONS = new ArrayList<>();
    /**
     * The client spawnAuthoredFires in FireSpawner adds to this list, and the client
     * restoreFireMarkers there empties it.
     */
    public static final List<class_2338> SPAWNED_FIRE_POSITIONS = new ArrayList<>();

    public static void addExtinguisherSign(class_2338 pos) {
        // contains is a linear scan, so each add costs time in proportion to the list size.
        if (!EXTINGUISHER_SIGN_POSITIONS.contains(pos)) {
            EXTINGUISHER_SIGN_POSITIONS.add(pos);
        }
    }

    public static void removeExtinguisherSign(class_2338 pos) {
        // remove(Object) drops only the first equal entry; because the add helper skips
        // duplicates, that is the only entry unless the list was filled directly.
        EXTINGUISHER_SIGN_POSITIONS.remove(pos);
    }

    public static void clearExtinguisherSigns() {
        EXTINGUISHER_SIGN_POSITIONS.clear();
    }

    public static void addFireMarker(class_2338 pos) {
        if (!FIRE_MARKER_POSITIONS.contains(pos)) {
            FIRE_MARKER_POSITIONS.add(pos);
        }
    }

    public static void removeFireMarker(class_2338 pos) {
        FIRE_MARKER_POSITIONS.remove(pos);
    }

    public static void clearFireMarkers() {
        FIRE_MARKER_POSITIONS.clear();
    }

    public static void addSpawnedFire(class_2338 pos) {
        if (!SPAWNED_FIRE_POSITIONS.contains(pos)) {
            SPAWNED_FIRE_POSITIONS.add(pos);
        }
    }

    public static void clearSpawnedFires() {
        SPAWNED_FIRE_POSITIONS.clear();
    }
    
    public static void addExit(class_2338 pos, double radius) {
        // An exit is added even when one already exists at that position; removeExit then drops
        // all of them, because removeIf removes every match.
        EXIT_POINTS.add(new EvacuationExit(pos, radius));
    }
    
    public static void removeExit(class_2338 pos) {
        EXIT_POINTS.removeIf(exit -> exit.pos.equals(pos));
    }
    
    public static void clearExits() {
        EXIT_POINTS.clear();
    }

    public static void setStartPoint(class_2338 newStart) {
        START_POINT = newStart;
    }
}
