/*
 * Keeps the world's evacuation exits in step with placed exit flags: the method_9615 hook
 * registers the position with EvacuationStorage.addExit using EvacuationConfig.EXIT_RADIUS, and
 * method_9536 removes it with removeExit. Both act only on a class_3218 world, and both still call
 * the superclass.
 */
package net.jalbetro.minefire.block;

import net.jalbetro.minefire.domain.evacuation.EvacuationConfig;
import net.jalbetro.minefire.domain.evacuation.EvacuationStorage;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4970;

public class ExitFlagBlock extends class_2248 {

    public ExitFlagBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
        if (world instanceof class_3218 serverWorld) {
            EvacuationStorage.addExit(serverWorld, pos, EvacuationConfig.EXIT_RADIUS);
        }
        super.method_9615(state, world, pos, oldState, notify);
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // When the new state's block is still this one, as method_27852 tests, the exit stays
        // registered; only a change to another block removes it.
        if (!state.method_27852(newState.method_26204()) && world instanceof class_3218 serverWorld) {
            EvacuationStorage.removeExit(serverWorld, pos);
        }
        super.method_9536(state, world, pos, newState, moved);
    }
}
