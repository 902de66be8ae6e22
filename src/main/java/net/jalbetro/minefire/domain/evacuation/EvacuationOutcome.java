/*
 * Outcomes of an evacuation run, with a lenient parse that maps null or any unknown name to a
 * caller-chosen fallback.
 */
package net.jalbetro.minefire.domain.evacuation;

public enum EvacuationOutcome {
    FAILED,
    ENDED_EARLY,
    SUCCEEDED;

    public static EvacuationOutcome fromNameOrDefault(String raw, EvacuationOutcome fallback) {
        if (raw == null) {
            return fallback;
        }

        try {
            // valueOf is case-sensitive and exact, so "succeeded" or " FAILED" returns the
            // fallback.
            return EvacuationOutcome.valueOf(raw);
        } catch (IllegalArgumentException ignored) {
            return fallback;
        }
    }
}
