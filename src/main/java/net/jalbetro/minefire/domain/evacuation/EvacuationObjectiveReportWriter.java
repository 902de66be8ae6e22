/*
 * Writes a small JSON summary of one finished evacuation run into a minefire/evacuation_reports
 * folder under the server save path. Each call builds a file name from the current UTC time and
 * formats the outcome, elapsed time, extinguished fire count and alarm flag by hand. An I/O
 * failure is only logged, so the caller keeps going.
 */
package net.jalbetro.minefire.domain.evacuation;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import net.jalbetro.minefire.MineFire;
import net.minecraft.class_3218;
import net.minecraft.class_5218;

public final class EvacuationObjectiveReportWriter {
    /**
     * Millisecond resolution in UTC, so file names sort by creation time and do not depend on the
     * server's zone.
     */
    private static final DateTimeFormatter FILE_STAMP_FORMATTER = DateTimeFormatter
            .ofPattern("yyyyMMdd-HHmmss-SSS")
            .withZone(ZoneOffset.UTC);

    private EvacuationObjectiveReportWriter() {
    }

    public static void write(
            class_3218 world,
            EvacuationOutcome outcome,
            double elapsedSeconds,
            int firesExtinguished,
            boolean fireAlarmActivated
    ) {
        Path reportsDir = world.method_8503()
                .method_27050(class_5218.field_24188)
                .resolve("minefire")
                .resolve("evacuation_reports");

        String timestamp = FILE_STAMP_FORMATTER.format(Instant.now());
        Path reportPath = reportsDir.resolve("evacuation-" + timestamp + ".json");
        // Locale.US forces a '.' decimal separator whatever the server locale, e.g. 12.3456
        // becomes 12.346. outcome.name() is an enum constant name, so it needs no quoting.
        String json = "{\n"
                + "  \"outcome\": \"" + outcome.name() + "\",\n"
                + "  \"timeElapsedSeconds\": " + String.format(Locale.US, "%.3f", elapsedSeconds) + ",\n"
                + "  \"firesExtinguished\": " + firesExtinguished + ",\n"
                + "  \"fireAlarmActivated\": " + fireAlarmActivated + "\n"
                + "}\n";

        try {
            // Creates the folder chain on first use; creating it when it already exists does not
            // fail.
            Files.createDirectories(reportsDir);
            Files.writeString(reportPath, json, StandardCharsets.UTF_8);
        } catch (IOException exception) {
            MineFire.LOGGER.warn("Failed to write evacuation objective report: {}", reportPath, exception);
        }
    }
}
