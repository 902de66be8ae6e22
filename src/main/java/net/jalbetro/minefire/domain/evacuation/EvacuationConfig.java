package net.jalbetro.minefire.domain.evacuation;

public final class EvacuationConfig {
    /** Default radius (in blocks) around an exit point. */
    public static final double EXIT_RADIUS = 1.5;

    private EvacuationConfig() {
        // Prevent instantiation
    }
}
