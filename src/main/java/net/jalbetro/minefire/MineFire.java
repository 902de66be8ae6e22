/*
 * Server-side setup: registers this mod's blocks, items, commands and evacuation networking, then
 * hooks player events so that while EvacuationSessionManager reports an evacuation for the world,
 * only fire blocks can be hit or broken, and hitting needs a fire extinguisher held or in the
 * inventory. Using the Fire Extinguisher mod's alarm switch is reported to the session manager.
 * Each server tick first runs a one-time marker scan, then advances the session; clearing the scan
 * flag on server stop makes the next world load scan again.
 */
package net.jalbetro.minefire;

import de.markusbordihn.fireextinguisher.blockitem.FireExtinguisherBlockItem;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.jalbetro.minefire.domain.evacuation.EvacuationScanner;
import net.jalbetro.minefire.domain.evacuation.EvacuationSessionManager;
import net.jalbetro.minefire.domain.evacuation.MineFireCommands;
import net.jalbetro.minefire.integration.externalmods.FireAlarmBridge;
import net.jalbetro.minefire.registry.ModBlocks;
import net.jalbetro.minefire.registry.ModItems;
import net.jalbetro.minefire.util.WorldEditHook;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_4770;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MineFire implements ModInitializer {
	public static final String MOD_ID = "minefire";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
	private static final class_2960 FIRE_EXTINGUISHER_ITEM_ID = class_2960.method_60655("fire_extinguisher", "fire_extinguisher");
	/**
	 * Set only after a scan has run and cleared when the server stops, so the markers are scanned
	 * once per world load.
	 */
	private static boolean evacuationScanDone = false;

	@Override
	public void onInitialize() {
		WorldEditHook.init();
		ModBlocks.registerModBlocks();
		ModItems.registerModItems();
		MineFireCommands.register();
		EvacuationSessionManager.registerNetworking();

		// During an evacuation only fire may be hit, and only with an extinguisher in hand or inventory.
		AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
			if (!EvacuationSessionManager.isEvacuationActive(world)) {
				return class_1269.field_5811;
			}
			if (!(world.method_8320(pos).method_26204() instanceof class_4770)) {
				return class_1269.field_5814;
			}
			// The held stack is checked by item class and the inventory fallback by registry id,
			// so either form lets the hit through.
			boolean holdingExtinguisher = player.method_5998(hand).method_7909() instanceof FireExtinguisherBlockItem;
			if (!holdingExtinguisher && !hasExtinguisherInInventory(player)) {
				return class_1269.field_5814;
			}
			return class_1269.field_5811;
		});

		// Only fire blocks can be broken while an evacuation is running.
		PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) ->
			!EvacuationSessionManager.isEvacuationActive(world) || state.method_26204() instanceof class_4770
		);

		// Using the Fire Extinguisher mod's alarm switch is recorded; PASS lets the switch still work.
		UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
			// Only class_3218 worlds pass this check, so the press is reported by the server-side
			// call of the callback and not again by the client's.
			if (world instanceof class_3218 serverWorld
					&& FireAlarmBridge.FIRE_ALARM_SWITCH_ID.equals(class_7923.field_41175.method_10221(world.method_8320(hitResult.method_17777()).method_26204()))) {
				EvacuationSessionManager.handleAlarmPressed(serverWorld);
			}
			return class_1269.field_5811;
		});

		ServerTickEvents.END_SERVER_TICK.register(server -> {
			scanEvacuationMarkersOnce(server);
			EvacuationSessionManager.tick(server);
		});
		ServerLifecycleEvents.SERVER_STOPPED.register(server -> evacuationScanDone = false);
	}

	/**
	 * Checks every slot up to method_5439 and returns at the first whose item id equals
	 * FIRE_EXTINGUISHER_ITEM_ID.
	 */
	private static boolean hasExtinguisherInInventory(class_1657 player) {
		for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
			if (class_7923.field_41178.method_10221(player.method_31548().method_5438(slot).method_7909()).equals(FIRE_EXTINGUISHER_ITEM_ID)) {
				return true;
			}
		}
		return false;
	}

	private void scanEvacuationMarkersOnce(MinecraftServer server) {
		if (evacuationScanDone) {
			return;
		}
		class_3218 world = server.method_30002();
		// If the world is not available yet, the flag stays unset and the scan is retried on the
		// next tick.
		if (world == null) {
			return;
		}
		EvacuationScanner.scanWorld(world, new class_2338(0, world.method_31607(), 0), 16);
		// Set only after scanWorld returns, so an exception thrown by it leaves the flag unset and
		// the scan repeats on the following tick.
		evacuationScanDone = true;
	}
}
