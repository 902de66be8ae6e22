/*
 * Moves a player into and out of the evacuation drill. resetToEvacuationToolOnly has a client
 * form, which sends quiet clear and item replace commands, and a server form, which edits the
 * inventory directly. preparePlayerForEvacuation runs the server reset and then gamemode, effect
 * and gamerule commands. finishEvacuationForPlayer reverses the gamemode, the effects and the
 * regeneration rule but leaves doFireTick as it is. Every server method runs its commands through
 * executeServerCommand, which drops them when the world has no server.
 */
package net.jalbetro.minefire.application.evacuation;

import java.util.Locale;

import net.jalbetro.minefire.registry.ModItems;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class EvacuationInventoryManager {
    /**
     * The tool always goes to hotbar slot 0, and the same slot is then selected.
     */
    private static final int EVAC_TOOL_SLOT = 0;
    private static final String EVAC_TOOL_ID = "minefire:evac_ui";

    private EvacuationInventoryManager() {}

    public static void resetToEvacuationToolOnly(class_310 client) {
        if (client == null || client.field_1724 == null || client.field_1724.field_3944 == null) {
            return;
        }

        // The clear must run before the item replace: in the other order the clear would delete
        // the tool that was just given.
        EvacuationChatManager.sendQuietEvacuationCommand(client, "clear @s");
        EvacuationChatManager.sendQuietEvacuationCommand(
                client,
                String.format(Locale.US, "item replace entity @s hotbar.%d with %s 1", EVAC_TOOL_SLOT, EVAC_TOOL_ID));

        // The selected slot is set locally at once and does not wait for the commands to take
        // effect on the server.
        client.field_1724.method_31548().field_7545 = EVAC_TOOL_SLOT;
    }

    public static void resetToEvacuationToolOnly(class_3222 player) {
        // The inventory is emptied first, so the new tool stack in slot 0 is the only item left.
        player.method_31548().method_5448();
        player.method_31548().method_5447(EVAC_TOOL_SLOT, new class_1799(ModItems.EVAC_UI));
        player.method_31548().field_7545 = EVAC_TOOL_SLOT;
        player.field_7498.method_7623();
    }

    public static void preparePlayerForEvacuation(class_3222 player) {
        resetToEvacuationToolOnly(player);
        class_3218 world = player.method_51469();
        // Each command targets the player by profile name, so it affects only this player.
        executeServerCommand(world, "gamemode survival " + player.method_7334().getName());
        executeServerCommand(world, "effect give " + player.method_7334().getName() + " minecraft:instant_health 1 1 true");
        // Gamerules apply to the whole world, so disabling fire spread and natural regeneration
        // affects every player in it.
        executeServerCommand(world, "gamerule doFireTick false");
        executeServerCommand(world, "gamerule naturalRegeneration false");
    }

    public static void finishEvacuationForPlayer(class_3222 player) {
        class_3218 world = player.method_51469();
        executeServerCommand(world, "gamemode creative " + player.method_7334().getName());
        executeServerCommand(world, "effect clear " + player.method_7334().getName());
        // doFireTick is not turned back on here, so fire spread stays off after the drill ends.
        executeServerCommand(world, "gamerule naturalRegeneration true");
    }

    public static void teleportPlayerToPoint(class_3222 player, class_2338 targetPoint) {
        class_3218 world = player.method_51469();
        // The block coordinates are centered horizontally and raised by one so the player stands
        // on the block; for example, point (10, 64, -3) gives "tp name 10.50 65.00 -2.50".
        // Locale.US keeps the decimal separator a dot.
        executeServerCommand(
                world,
                String.format(
                        Locale.US,
                        "tp %s %.2f %.2f %.2f",
                        player.method_7334().getName(),
                        targetPoint.method_10263() + 0.5D,
                        targetPoint.method_10264() + 1.0D,
                        targetPoint.method_10260() + 0.5D));
    }

    /**
     * Builds a new command source from the world's server for each call and runs the text on that
     * server; a world with no server drops the command without an error.
     */
    private static void executeServerCommand(class_3218 world, String command) {
        if (world.method_8503() == null) {
            return;
        }
        world.method_8503()
                .method_3734()
                .method_44252(
                        world.method_8503().method_3739().method_9206(4).method_9217(),
                        command);
    }
}
