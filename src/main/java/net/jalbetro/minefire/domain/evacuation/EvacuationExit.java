/*
 * Pairs an exit block position with the radius within which a player counts as having reached that
 * exit.
 */
package net.jalbetro.minefire.domain.evacuation;

import net.minecraft.class_2338;

public class EvacuationExit {
    public final class_2338 pos;
    public final double radius;

    public EvacuationExit(class_2338 pos, double radius) {
        this.pos = pos;
        this.radius = radius;
    }
}
