/*
 * Shows an end-of-run summary: a heading and subtitle taken from the custom strings or else from
 * the outcome, the elapsed time, and two statistics read from EvacuationMemory. The constructor
 * fixes the time, the outcome and the optional custom text, while the statistics are read again on
 * every render. Restart sends a RESTART EvacuationActionPayload and then closes; Close only
 * closes.
 */
package net.jalbetro.minefire.ui;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.jalbetro.minefire.application.evacuation.EvacuationMemory;
import net.jalbetro.minefire.domain.evacuation.EvacuationOutcome;
import net.jalbetro.minefire.network.evacuation.EvacuationActionPayload;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Displays the result screen after an evacuation ends.
 */
public class EvacuationEndScreen extends class_437 {
    /**
     * Fixed at construction and shown with two decimals, so 12.3 renders as Time: 12.30 seconds.
     */
    private final double secondsTaken;
    private final EvacuationOutcome outcome;
    /**
     * When non-null, replaces the outcome-based heading; customSubtitle is drawn only together
     * with it.
     */
    private final String customTitle;
    private final String customSubtitle;

    /**
     * Creates the screen displayed after the player fails or finishes an evacuation.
     *
     * @param secondsTaken time spent evacuating in seconds
     * @param outcome      final evacuation outcome state
     */
    public EvacuationEndScreen(double secondsTaken, EvacuationOutcome outcome) {
        // Passes null custom text, so the outcome alone picks the heading and subtitle.
        this(secondsTaken, outcome, null, null);
    }

    public EvacuationEndScreen(double secondsTaken, EvacuationOutcome outcome, String customTitle, String customSubtitle) {
        // Only SUCCEEDED gives Evacuation Complete; ENDED_EARLY, any other outcome and a null
        // outcome all give Evacuation Ended, since the reference comparison does not throw on
        // null.
        super(class_2561.method_30163(outcome == EvacuationOutcome.SUCCEEDED ? "Evacuation Complete" : "Evacuation Ended"));
        this.secondsTaken = secondsTaken;
        this.outcome = outcome;
        this.customTitle = customTitle;
        this.customSubtitle = customSubtitle;
    }



    private void restartEvacuation() {
        // If the client, its field_1724 or method_1562 is null, nothing is sent and the screen
        // stays open.
        if (field_22787 == null || field_22787.field_1724 == null) return;
        if (field_22787.method_1562() == null) return;

        ClientPlayNetworking.send(new EvacuationActionPayload(EvacuationActionPayload.Action.RESTART));

        // Closes only after the send, so the restart request goes out before the screen is
        // dismissed.
        this.method_25419();
    }

    private void exitEvacuation() {
        this.method_25419();
    }

    @Override
    protected void method_25426() {
        // Both buttons sit on row y+40 and are 100 wide each, with Restart ending at x-2 and Close
        // starting at x+2.
        int x = this.field_22789 / 2;
        int y = this.field_22790 / 2;

        method_37063(class_4185.method_46430(class_2561.method_30163("Restart Evacuation"), b -> restartEvacuation())
                .method_46434(x - 102, y + 40, 100, 20)
                .method_46431());

        method_37063(class_4185.method_46430(class_2561.method_30163("Close"), b -> exitEvacuation())
                .method_46434(x + 2, y + 40, 100, 20)
                .method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);

        int x = this.field_22789 / 2;
        int y = this.field_22790 / 2;

        // Rows from the top are heading y-60, time y-40, subtitle y-20, alarm flag y-6 and fire
        // count y+8; a customSubtitle without a customTitle is never drawn.
        if (customTitle != null) {
            context.method_27534(field_22793, class_2561.method_30163(customTitle), x, y - 60, 0xFFFFFF);
            if (customSubtitle != null) {
                context.method_27534(field_22793, class_2561.method_30163(customSubtitle), x, y - 20, 0xFFFFFF);
            }
        } else if (outcome == EvacuationOutcome.SUCCEEDED) {
            context.method_27534(field_22793, class_2561.method_30163("§aEvacuation Complete!"), x, y - 60, 0xFFFFFF);
            context.method_27534(
                    field_22793,
                    class_2561.method_30163("You made it to the exit safely."),
                    x,
                    y - 20,
                    0xFFFFFF
            );
        } else if (outcome == EvacuationOutcome.ENDED_EARLY) {
            context.method_27534(field_22793, class_2561.method_30163("§eEvacuation ended"), x, y - 60, 0xFFFFFF);
            context.method_27534(
                    field_22793,
                    class_2561.method_30163("Run ended by a player."),
                    x,
                    y - 20,
                    0xFFFFFF
            );
        } else {
            // Any outcome other than SUCCEEDED or ENDED_EARLY, including null, falls through to
            // the failure text.
            context.method_27534(field_22793, class_2561.method_30163("§cEvacuation Failed!"), x, y - 60, 0xFFFFFF);
            context.method_27534(
                    field_22793,
                    class_2561.method_30163("Avoid the fires!"),
                    x,
                    y - 20,
                    0xFFFFFF
            );
        }

        // String.format without a locale uses the default one, so the decimal separator depends on
        // it.
        context.method_27534(
                field_22793,
                class_2561.method_30163(String.format("Time: %.2f seconds", secondsTaken)),
                x,
                y - 40,
                0xFFFFFF
        );

        // Read from EvacuationMemory on each frame rather than captured at construction, so a
        // change to these static values shows at once.
        String alarmText = "Alarm switch pressed: " + EvacuationMemory.hasPressedAlarmSwitch;
        context.method_27534(
                field_22793,
                class_2561.method_30163(alarmText),
                x,
                y - 6,
                0xFFFFFF
        );

        context.method_27534(
                field_22793,
                class_2561.method_30163("Fires extinguished: " + EvacuationMemory.firesExtinguished),
                x,
                y + 8,
                0xFFFFFF
        );
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
