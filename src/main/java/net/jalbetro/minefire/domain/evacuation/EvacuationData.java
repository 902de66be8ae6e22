/*
 * Persistent per-world record of an evacuation layout: an optional start point, exits with radii,
 * extinguisher sign positions and fire marker positions. Each mutator changes a list and then
 * calls method_80 so the superclass flags the state for saving. method_75 writes every part as
 * coordinate compounds, and fromNbt rebuilds an instance from that shape. The getters hand out the
 * live lists, so edits made through them skip the method_80 call.
 */
package net.jalbetro.minefire.domain.evacuation;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_7225;

public class EvacuationData extends class_18 {
    /**
     * One exit position and the radius, in blocks, that counts as reaching it.
     */
    public record EvacuationExitData(class_2338 pos, double radius) {}

    /**
     * Null until set; a null start point is left out of the saved data.
     */
    private class_2338 startPoint;
    /**
     * Kept unique by position through addOrReplaceExit.
     */
    private final List<EvacuationExitData> exits = new ArrayList<>();
    /**
     * Both position lists reject duplicates on add, using class_2338 equality, and keep insertion
     * order.
     */
    private final List<class_2338> extinguisherSigns = new ArrayList<>();
    private final List<class_2338> fireMarkers = new ArrayList<>();

    public class_2338 getStartPoint() { return startPoint; }
    public void setStartPoint(class_2338 startPoint) {
        this.startPoint = startPoint;
        method_80();
    }

    public List<EvacuationExitData> getExits() { return exits; }

    public List<class_2338> getFireMarkers() { return fireMarkers; }

    public List<class_2338> getExtinguisherSigns() {
        return extinguisherSigns;
    }

    public void clearExits() {
        exits.clear();
        method_80();
    }

    /**
     * Any exit at the same position is dropped first, so a replaced exit moves to the end. For
     * example, [A r1.5, B] plus A with r3 gives [B, A r3].
     */
    public void addOrReplaceExit(class_2338 pos, double radius) {
        exits.removeIf(e -> e.pos().equals(pos));
        exits.add(new EvacuationExitData(pos, radius));
        method_80();
    }

    public void removeExit(class_2338 pos) {
        // method_80 runs only when something was actually removed, so removing an unknown position
        // leaves the state clean.
        if (exits.removeIf(e -> e.pos().equals(pos))) {
            method_80();
        }
    }

    public void clearExtinguisherSigns() {
        extinguisherSigns.clear();
        method_80();
    }

    public void addExtinguisherSign(class_2338 pos) {
        if (!extinguisherSigns.contains(pos)) {
            extinguisherSigns.add(pos);
            method_80();
        }
    }

    public void removeExtinguisherSign(class_2338 pos) {
        if (extinguisherSigns.remove(pos)) {
            method_80();
        }
    }

    public void clearFireMarkers() {
        fireMarkers.clear();
        method_80();
    }

    public void addFireMarker(class_2338 pos) {
        if (!fireMarkers.contains(pos)) {
            fireMarkers.add(pos);
            method_80();
        }
    }

    public void removeFireMarker(class_2338 pos) {
        if (fireMarkers.remove(pos)) {
            method_80();
        }
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) {
        // Skipped when null, so fromNbt finds no StartPoint compound and leaves the start point
        // null.
        if (startPoint != null) {
            class_2487 startNbt = new class_2487();
            startNbt.method_10569("x", startPoint.method_10263());
            startNbt.method_10569("y", startPoint.method_10264());
            startNbt.method_10569("z", startPoint.method_10260());
            nbt.method_10566("StartPoint", startNbt);
        }

        // Each list is always written, even when empty, with x/y/z ints per entry; only exits also
        // carry a double radius.
        class_2499 exitList = new class_2499();
        for (EvacuationExitData exit : exits) {
            class_2487 exitNbt = new class_2487();
            exitNbt.method_10569("x", exit.pos().method_10263());
            exitNbt.method_10569("y", exit.pos().method_10264());
            exitNbt.method_10569("z", exit.pos().method_10260());
            exitNbt.method_10549("radius", exit.radius());
            exitList.add(exitNbt);
        }
        nbt.method_10566("ExitPoints", exitList);

        class_2499 extinguisherSignList = new class_2499();
        for (class_2338 signPos : extinguisherSigns) {
            class_2487 signNbt = new class_2487();
            signNbt.method_10569("x", signPos.method_10263());
            signNbt.method_10569("y", signPos.method_10264());
            signNbt.method_10569("z", signPos.method_10260());
            extinguisherSignList.add(signNbt);
        }
        nbt.method_10566("ExtinguisherSigns", extinguisherSignList);

        class_2499 fireMarkerList = new class_2499();
        for (class_2338 markerPos : fireMarkers) {
            class_2487 markerNbt = new class_2487();
            markerNbt.method_10569("x", markerPos.method_10263());
            markerNbt.method_10569("y", markerPos.method_10264());
            markerNbt.method_10569("z", markerPos.method_10260());
            fireMarkerList.add(markerNbt);
        }
        nbt.method_10566("FireMarkers", fireMarkerList);

        return nbt;
    }

    /**
     * Assigns fields directly instead of going through the mutators. Loading therefore never calls
     * method_80, and duplicate positions in the saved lists are kept as they are.
     */
    public static EvacuationData fromNbt(class_2487 nbt, class_7225.class_7874 registryLookup) {
        EvacuationData data = new EvacuationData();

        // 10 is the compound tag id, so a StartPoint of any other type is ignored.
        if (nbt.method_10573("StartPoint", 10)) {
            class_2487 startNbt = nbt.method_10562("StartPoint");
            data.startPoint = new class_2338(
                    startNbt.method_10550("x"),
                    startNbt.method_10550("y"),
                    startNbt.method_10550("z")
            );
        }

        // 9 is the list tag id; elements are then requested as compounds (id 10).
        if (nbt.method_10573("ExitPoints", 9)) {
            class_2499 exitList = nbt.method_10554("ExitPoints", 10);
            for (int i = 0; i < exitList.size(); i++) {
                class_2487 exitNbt = exitList.method_10602(i);
                // 99 matches any numeric tag. An entry missing any coordinate is silently dropped
                // rather than failing the whole load.
                if (exitNbt.method_10573("x", 99) && exitNbt.method_10573("y", 99) && exitNbt.method_10573("z", 99)) {
                    class_2338 exitPos = new class_2338(
                            exitNbt.method_10550("x"),
                            exitNbt.method_10550("y"),
                            exitNbt.method_10550("z")
                    );
                    // Older or hand-edited entries without a radius fall back to
                    // EvacuationConfig.EXIT_RADIUS, which is 1.5.
                    double radius = exitNbt.method_10573("radius", 99) ? exitNbt.method_10574("radius") : EvacuationConfig.EXIT_RADIUS;
                    data.exits.add(new EvacuationExitData(exitPos, radius));
                }
            }
        }

        // Signs and markers use the same coordinate-compound check as exits.
        if (nbt.method_10573("ExtinguisherSigns", 9)) {
            class_2499 extinguisherSignList = nbt.method_10554("ExtinguisherSigns", 10);
            for (int i = 0; i < extinguisherSignList.size(); i++) {
                class_2487 signNbt = extinguisherSignList.method_10602(i);
                if (signNbt.method_10573("x", 99) && signNbt.method_10573("y", 99) && signNbt.method_10573("z", 99)) {
                    data.extinguisherSigns.add(new class_2338(
                            signNbt.method_10550("x"),
                            signNbt.method_10550("y"),
                            signNbt.method_10550("z")
                    ));
                }
            }
        }

        if (nbt.method_10573("FireMarkers", 9)) {
            class_2499 fireMarkerList = nbt.method_10554("FireMarkers", 10);
            for (int i = 0; i < fireMarkerList.size(); i++) {
                class_2487 markerNbt = fireMarkerList.method_10602(i);
                if (markerNbt.method_10573("x", 99) && markerNbt.method_10573("y", 99) && markerNbt.method_10573("z", 99)) {
                    data.fireMarkers.add(new class_2338(
                            markerNbt.method_10550("x"),
                            markerNbt.method_10550("y"),
                            markerNbt.method_10550("z")
                    ));
                }
            }
        }

        return data;
    }
}
