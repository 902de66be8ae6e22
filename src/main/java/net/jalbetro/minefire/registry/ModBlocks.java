/*
 * Creates the exit flag, start flag and fire spawn marker blocks and registers them in the block
 * registry as static fields, so registration happens when the class is initialised. Each block's
 * settings copy those of an existing block and carry a registry key whose path matches the name
 * passed to registerBlock.
 */
package net.jalbetro.minefire.registry;

import net.jalbetro.minefire.MineFire;
import net.jalbetro.minefire.block.ExitFlagBlock;
import net.jalbetro.minefire.block.FireSpawnMarkerBlock;
import net.jalbetro.minefire.block.StartFlagBlock;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModBlocks {
    public static final class_2248 EXIT_FLAG_BLOCK = registerBlock("exit_flag",
            new ExitFlagBlock(class_4970.class_2251.method_9630(class_2246.field_10446).method_63500(class_5321.method_29179(class_7924.field_41254, class_2960.method_60655("minefire", "exit_flag")))));

    public static final class_2248 START_FLAG_BLOCK = registerBlock("start_flag",
            new StartFlagBlock(class_4970.class_2251.method_9630(class_2246.field_10446).method_63500(class_5321.method_29179(class_7924.field_41254, class_2960.method_60655("minefire", "start_flag")))));

    public static final class_2248 FIRE_SPAWN_MARKER_BLOCK = registerBlock("fire_spawn_marker",
            new FireSpawnMarkerBlock(class_4970.class_2251.method_9630(class_2246.field_10095).method_63500(class_5321.method_29179(class_7924.field_41254, class_2960.method_60655("minefire", "fire_spawn_marker")))));

    private static class_2248 registerBlock(String name, class_2248 block){
        // Registers under minefire:<name> and returns the same block, which is what lets each
        // field initialiser hold the registered instance.
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minefire", name), block);
    }

    /**
     * Only logs, but calling it forces class initialisation, which runs the three registrations
     * above.
     */
    public static void registerModBlocks() {
        MineFire.LOGGER.info("Registering Mod Blocks for minefire");
    }
}
