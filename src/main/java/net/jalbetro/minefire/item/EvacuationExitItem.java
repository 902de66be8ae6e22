package net.jalbetro.minefire.item;

import net.jalbetro.minefire.application.evacuation.EvacuationMemory;
import net.jalbetro.minefire.domain.evacuation.EvacuationConfig;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;

/**
 * Block item that, besides placing its block, records an exit in EvacuationMemory on the client.
 */
public class EvacuationExitItem extends class_1747 {

    public EvacuationExitItem(class_1792.class_1793 settings, class_2248 block) {
        super(block, settings);
    }

    @Override
    public class_1269 method_7712(class_1750 context) {
        // Placement runs first so that its result can decide whether an exit is recorded.
        class_1269 result = super.method_7712(context);
        class_1937 world = context.method_8045();
        class_1657 player = context.method_8036();

        // record the exit only once the block was actually placed
        if (world.method_8608() && player != null && result.method_23665()) {
            // The placement context already gives the placed block's position; the radius is the
            // same EXIT_RADIUS as EvacToolItem's right click.
            class_2338 markerPos = context.method_8037();
            EvacuationMemory.addExit(markerPos, EvacuationConfig.EXIT_RADIUS);
            player.method_7353(class_2561.method_30163("§bExit flag placed at: " + markerPos.method_23854()), true);
        }
        return result;
    }
}
