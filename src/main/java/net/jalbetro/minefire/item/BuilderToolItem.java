package net.jalbetro.minefire.item;

import net.jalbetro.minefire.application.helpers.BuildMemory;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;

/**
 * The Builder Remote: marks the Start and Direction corners that the Builder menu works on. The
 * marks are kept client-side in BuildMemory.
 */
public class BuilderToolItem extends class_1792 {

    public BuilderToolItem(class_1792.class_1793 settings) {
        super(settings);
    }

    // LEFT CLICK: Set Start (the blueprint or paste target) without breaking the block
    @Override
    public boolean method_7885(class_2680 state, class_1937 world, class_2338 pos, class_1657 miner) {
        if (world.method_8608()) {
            BuildMemory.START_POS = pos;
            miner.method_7353(class_2561.method_30163("§aStart set at: " + pos.method_23854()), true);
        }
        return false;
    }

    // RIGHT CLICK: Set Start; SHIFT + RIGHT CLICK: Set Direction
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_1657 player = context.method_8036();

        if (!world.method_8608() || player == null) {
            return class_1269.field_5812;
        }

        class_2338 pos = context.method_8037();
        if (player.method_5715()) {
            BuildMemory.DIR_POS = pos;
            player.method_7353(class_2561.method_30163("§bDirection set at: " + pos.method_23854()), true);
        } else {
            BuildMemory.START_POS = pos;
            player.method_7353(class_2561.method_30163("§aStart set at: " + pos.method_23854()), true);
        }
        return class_1269.field_5812;
    }
}
