/*
 * Carries one evacuation Action in a payload under the minefire:evacuation_action id, with CODEC
 * pairing the private write method and the buffer constructor so both sides share one wire layout
 * of a single integer.
 */
package net.jalbetro.minefire.network.evacuation;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record EvacuationActionPayload(Action action) implements class_8710 {
    public static final class_8710.class_9154<EvacuationActionPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("minefire", "evacuation_action"));
    public static final class_9139<class_9129, EvacuationActionPayload> CODEC = class_9139.method_56438(EvacuationActionPayload::write, EvacuationActionPayload::new);

    public EvacuationActionPayload(class_9129 buf) {
        this(Action.fromOrdinal(buf.method_10816()));
    }

    private void write(class_9129 buf) {
        // Only the ordinal goes on the wire, so sender and receiver need the same constant order;
        // swapping END and RESTART in the enum would swap their meaning.
        buf.method_10804(action.ordinal());
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    public enum Action {
        START,
        END,
        RESTART,
        REQUEST_SYNC;

        // Unknown ordinals fall back to REQUEST_SYNC
        private static Action fromOrdinal(int index) {
            Action[] values = values();
            return index >= 0 && index < values.length ? values[index] : REQUEST_SYNC;
        }
    }
}
