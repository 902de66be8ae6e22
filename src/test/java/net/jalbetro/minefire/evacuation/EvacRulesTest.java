/*
 * Checks, without a game, that EvacuationData written by method_75 and read by fromNbt keeps its
 * start, its exits with their radii, its signs and its markers. It also checks that the three
 * payload codecs give back equal values, and that a hand-written buffer with an unknown outcome
 * name or action ordinal decodes to a fallback value.
 */
package net.jalbetro.minefire.evacuation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.jalbetro.minefire.domain.evacuation.EvacuationData;
import net.jalbetro.minefire.domain.evacuation.EvacuationData.EvacuationExitData;
import net.jalbetro.minefire.domain.evacuation.EvacuationOutcome;
import net.jalbetro.minefire.network.evacuation.EvacuationActionPayload;
import net.jalbetro.minefire.network.evacuation.EvacuationActionPayload.Action;
import net.jalbetro.minefire.network.evacuation.EvacuationResultPayload;
import net.jalbetro.minefire.network.evacuation.EvacuationStatePayload;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import org.junit.jupiter.api.Test;

/** Rules without a game: the saved data's NBT and the three payloads' codecs. */
class EvacRulesTest {
    /**
     * The coordinates mix signs, so a sign lost on any axis would show in the round trips.
     */
    private static final class_2338 A = new class_2338(1, -60, 2), B = new class_2338(-3, 4, 5), C = new class_2338(7, -61, -8);

    @Test
    void evacuationDataRoundTripsThroughNbtWithDefaultExitRadius() {
        EvacuationData data = new EvacuationData();
        data.setStartPoint(A);
        data.addOrReplaceExit(B, 2.5);
        data.addExtinguisherSign(C);
        data.addFireMarker(B);
        class_2487 nbt = data.method_75(new class_2487(), null);
        class_2487 noRadius = new class_2487();
        noRadius.method_10569("x", 9);
        noRadius.method_10569("y", 10);
        noRadius.method_10569("z", 11);
        // An exit holding only x, y and z is appended to the written ExitPoints list. The expected
        // list puts it after B with radius 1.5, so reading keeps list order and fills in a missing
        // radius.
        nbt.method_10554("ExitPoints", 10).add(noRadius);

        EvacuationData read = EvacuationData.fromNbt(nbt, null);
        assertEquals(A, read.getStartPoint());
        assertEquals(List.of(new EvacuationExitData(B, 2.5), new EvacuationExitData(new class_2338(9, 10, 11), 1.5)), read.getExits());
        assertEquals(List.of(C), read.getExtinguisherSigns());
        assertEquals(List.of(B), read.getFireMarkers());
    }

    @Test
    void payloadsRoundTripThroughTheirCodecs() {
        // The long lies beyond the int range, so it comes back equal only if the codec keeps the
        // full long.
        var state = new EvacuationStatePayload(true, 123456789012L, true, 7);
        assertEquals(state, trip(EvacuationStatePayload.CODEC, state));
        for (var result : List.of(new EvacuationResultPayload(EvacuationOutcome.ENDED_EARLY, 12.5, "T", "S"),
                new EvacuationResultPayload(EvacuationOutcome.SUCCEEDED, 3.25, null, null))) {
            assertEquals(result, trip(EvacuationResultPayload.CODEC, result));
        }
        for (Action action : Action.values()) {
            assertEquals(action, trip(EvacuationActionPayload.CODEC, new EvacuationActionPayload(action)).action());
        }
    }

    @Test
    void unknownOutcomeNameDecodesAsFailedAndUnknownOrdinalAsRequestSync() {
        class_9129 buf = new class_9129();
        // The buffer holds the name LOST, then 4.5 and two false values, and the decoder turns
        // them into FAILED, 4.5 and two nulls.
        buf.method_10814("LOST");
        buf.method_52940(4.5);
        buf.method_52964(false);
        buf.method_52964(false);
        assertEquals(new EvacuationResultPayload(EvacuationOutcome.FAILED, 4.5, null, null), EvacuationResultPayload.CODEC.decode(buf));
        // Decoding the result above consumed every byte written so far, so the action codec reads
        // only this value, one past the last ordinal, and must give REQUEST_SYNC.
        buf.method_10804(Action.values().length);
        assertEquals(Action.REQUEST_SYNC, EvacuationActionPayload.CODEC.decode(buf).action());
    }

    /**
     * Encodes into a fresh buffer and decodes from that same buffer; assertEquals on the result
     * relies on the payload's equals comparing by value.
     */
    private static <T> T trip(class_9139<class_9129, T> codec, T value) {
        class_9129 buf = new class_9129();
        codec.encode(buf, value);
        return codec.decode(buf);
    }
}
