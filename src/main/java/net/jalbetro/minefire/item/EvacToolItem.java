/*
 * Lets a held tool mark evacuation points on the client. Mining a block records a start point one
 * block above it, and using the tool on a block records an exit one block above. Both paths update
 * the shared EvacuationMemory first and only then, if a server connection exists, send a setblock
 * command through sendQuietEvacuationCommand to show the flag. Placing an exit is refused while an
 * evacuation is active.
 */
package net.jalbetro.minefire.item;

import java.util.Locale;

import net.jalbetro.minefire.application.evacuation.EvacuationChatManager;
import net.jalbetro.minefire.application.evacuation.EvacuationMemory;
import net.jalbetro.minefire.application.helpers.BuildMemory;
import net.jalbetro.minefire.domain.evacuation.EvacuationConfig;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_310;

public class EvacToolItem extends class_1792 {

    public EvacToolItem(class_1792.class_1793 settings) {
        super(settings);
    }

    // LEFT CLICK: client-side, moves the start flag above the mined block
    @Override
    public boolean method_7885(class_2680 state, class_1937 world, class_2338 pos, class_1657 miner) {
        if (world.method_8608()){
            class_2338 flagPos = pos.method_10084();
            // The old flag is cleared to air before START_POINT is overwritten two lines below, so
            // only one start flag stays. Without a server connection the memory still moves but
            // the old block is left in place.
            if (EvacuationMemory.START_POINT != null) {
                if (class_310.method_1551().method_1562() != null) {
                    // Locale.US keeps %d as plain ASCII digits whatever the default locale is, so
                    // the command text parses.
                    EvacuationChatManager.sendQuietEvacuationCommand(class_310.method_1551(), String.format(Locale.US, "setblock %d %d %d air", EvacuationMemory.START_POINT.method_10263(), EvacuationMemory.START_POINT.method_10264(), EvacuationMemory.START_POINT.method_10260()));
                }
            }
            BuildMemory.START_POS = pos;
            EvacuationMemory.START_POINT = flagPos;
            if (class_310.method_1551().method_1562() != null) {
                EvacuationChatManager.sendQuietEvacuationCommand(class_310.method_1551(), String.format(Locale.US, "setblock %d %d %d minefire:start_flag", flagPos.method_10263(), flagPos.method_10264(), flagPos.method_10260()));
            }
            miner.method_7353(class_2561.method_30163("§aStart flag placed at: " + flagPos.method_23854()), true);
        }
        return false;
    }

    // RIGHT CLICK: Set Exit Point
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_1657 player = context.method_8036();

        // On the server side, or with no player, nothing is recorded and no command is sent.
        if (!world.method_8608() || player == null) {
            return class_1269.field_5812;
        }

        if (EvacuationMemory.isEvacuationActive) {
            player.method_7353(class_2561.method_30163("§cYou cannot place exits during an active evacuation."), true);
            return class_1269.field_5814;
        }

        // Clicking the block at (10, 64, -3) puts the exit flag at (10, 65, -3).
        class_2338 flagPos = context.method_8037().method_10084();
        EvacuationMemory.addExit(flagPos, EvacuationConfig.EXIT_RADIUS);
        if (class_310.method_1551().method_1562() != null) {
            EvacuationChatManager.sendQuietEvacuationCommand(class_310.method_1551(), String.format(Locale.US, "setblock %d %d %d minefire:exit_flag",
                    flagPos.method_10263(), flagPos.method_10264(), flagPos.method_10260()));
        }
        player.method_7353(class_2561.method_30163("§bExit flag placed at: " + flagPos.method_23854()), true);

        return class_1269.field_5812;
    }
}
