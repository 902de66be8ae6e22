/*
 * Snapshots an evacuation run for sending as one payload: whether it is active, the elapsed
 * milliseconds, whether the alarm was pressed and how many fires were put out. CODEC is built from
 * write and the buffer constructor.
 */
package net.jalbetro.minefire.network.evacuation;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record EvacuationStatePayload(boolean active, long elapsedMillis, boolean alarmPressed, int firesExtinguished) implements class_8710 {
    public static final class_8710.class_9154<EvacuationStatePayload> ID = new class_8710.class_9154<>(class_2960.method_60655("minefire", "evacuation_state"));
    public static final class_9139<class_9129, EvacuationStatePayload> CODEC = class_9139.method_56438(EvacuationStatePayload::write, EvacuationStatePayload::new);

    public EvacuationStatePayload(class_9129 buf) {
        // Reads in exactly the order write emits (boolean, long, boolean, int), so adding a field
        // means changing both in step.
        this(buf.readBoolean(), buf.method_10792(), buf.readBoolean(), buf.method_10816());
    }

    private void write(class_9129 buf) {
        buf.method_52964(active);
        buf.method_10791(elapsedMillis);
        buf.method_52964(alarmPressed);
        buf.method_10804(firesExtinguished);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
