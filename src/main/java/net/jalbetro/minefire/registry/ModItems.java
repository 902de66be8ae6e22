/*
 * Creates and registers five items as static fields, and registerModItems adds them to a creative
 * item group. Two items wrap blocks from ModBlocks, so reading those fields initialises ModBlocks
 * first if it has not already run. Each item's settings carry a registry key whose path repeats
 * the name passed to registerItem.
 */
package net.jalbetro.minefire.registry;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.jalbetro.minefire.MineFire;
import net.jalbetro.minefire.item.BuilderToolItem;
import net.jalbetro.minefire.item.EvacToolItem;
import net.jalbetro.minefire.item.EvacuationExitItem;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModItems {
    public static final class_1792 PINK_GARNET = registerItem("pink_garnet",
            new class_1792(new class_1792.class_1793().method_63686(class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("minefire", "pink_garnet")))));

    public static final class_1792 BUILDER_UI = registerItem("builder_ui",
            new BuilderToolItem(new class_1792.class_1793().method_63686(class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("minefire", "builder_ui")))));

    public static final class_1792 EVAC_UI = registerItem("evac_ui",
            new EvacToolItem(new class_1792.class_1793().method_63686(class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("minefire", "evac_ui")))));

    /**
     * Wraps ModBlocks.FIRE_SPAWN_MARKER_BLOCK through class_1747, whereas the exit flag below uses
     * its own EvacuationExitItem bound to EXIT_FLAG_BLOCK.
     */
    public static final class_1792 FIRE_SPAWN_MARKER = registerItem("fire_spawn_marker",
            new class_1747(ModBlocks.FIRE_SPAWN_MARKER_BLOCK, new class_1792.class_1793().method_63686(class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("minefire", "fire_spawn_marker")))));

    public static final class_1792 EXIT_FLAG = registerItem("exit_flag",
            new EvacuationExitItem(new class_1792.class_1793().method_63686(class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("minefire", "exit_flag"))), ModBlocks.EXIT_FLAG_BLOCK));

    private static class_1792 registerItem(String name, class_1792 item){
        // Registers under minefire:<name> and returns the item, so each field holds the registered
        // instance.
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minefire", name), item);
    }

    public static void registerModItems() {
        MineFire.LOGGER.info("Registering Mod Items for minefire");
        // The listener runs when the group's entries are built, and items appear in the order they
        // are added; since this method runs after class initialisation, all five fields are
        // already registered.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).register(entries -> {
            entries.method_45421(PINK_GARNET);
            entries.method_45421(BUILDER_UI);
            entries.method_45421(EVAC_UI);
            entries.method_45421(FIRE_SPAWN_MARKER);
            entries.method_45421(EXIT_FLAG);
        });
    }
}
