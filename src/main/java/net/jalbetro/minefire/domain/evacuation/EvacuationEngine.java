/*
 * Exposes a static register entry point whose body performs no work.
 */
package net.jalbetro.minefire.domain.evacuation;

public class EvacuationEngine {
    public static void register() {
        // Initialization trigger
    }
}
