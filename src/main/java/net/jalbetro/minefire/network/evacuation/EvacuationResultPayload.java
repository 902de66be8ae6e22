/*
 * Sends an evacuation outcome, the seconds taken and an optional title and subtitle as one
 * payload. write and the buffer constructor keep the same field order: outcome name, the double,
 * then a presence flag before each text.
 */
package net.jalbetro.minefire.network.evacuation;

import net.jalbetro.minefire.domain.evacuation.EvacuationOutcome;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record EvacuationResultPayload(EvacuationOutcome outcome, double secondsTaken, String title, String subtitle) implements class_8710 {
    public static final class_8710.class_9154<EvacuationResultPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("minefire", "evacuation_result"));
    public static final class_9139<class_9129, EvacuationResultPayload> CODEC = class_9139.method_56438(EvacuationResultPayload::write, EvacuationResultPayload::new);

    public EvacuationResultPayload(class_9129 buf) {
        // The outcome travels as its name, and FAILED is handed over as the default used when
        // decoding that name.
        this(EvacuationOutcome.fromNameOrDefault(buf.method_19772(), EvacuationOutcome.FAILED), buf.readDouble(),
                buf.readBoolean() ? buf.method_19772() : null,
                buf.readBoolean() ? buf.method_19772() : null);
    }

    private void write(class_9129 buf) {
        buf.method_10814(outcome.name());
        buf.method_52940(secondsTaken);
        // Each optional text is preceded by a boolean, so a null title writes only false and the
        // reader then yields null without reading a string.
        buf.method_52964(title != null);
        if (title != null) {
            buf.method_10814(title);
        }
        buf.method_52964(subtitle != null);
        if (subtitle != null) {
            buf.method_10814(subtitle);
        }
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
