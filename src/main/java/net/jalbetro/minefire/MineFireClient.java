/*
 * Client-side setup that installs default content, registers renderers, the two tool keybinds and
 * receivers for evacuation state and results, then drives the rest from one end-of-client-tick
 * handler. Each tick with a world loaded, that handler may show the session intro and sends one
 * sync request to the server. It also rescans the nearby chunks for evacuation markers until every
 * chunk in range has arrived, handles the B and V tool keys, and sends /undo on a fresh Ctrl+Z.
 * When no world is loaded, the same handler resets the per-session flags and EvacuationMemory, so
 * the next join starts over.
 */
package net.jalbetro.minefire;

import java.util.Locale;
import java.util.function.Supplier;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.jalbetro.minefire.application.builder.BlueprintBootstrap;
import net.jalbetro.minefire.application.builder.ModelBootstrap;
import net.jalbetro.minefire.application.evacuation.EvacuationMemory;
import net.jalbetro.minefire.application.helpers.BuildMemory;
import net.jalbetro.minefire.application.helpers.BuilderChatManager;
import net.jalbetro.minefire.application.helpers.DefaultWorldBootstrap;
import net.jalbetro.minefire.application.helpers.TutorialState;
import net.jalbetro.minefire.block.ExitFlagBlock;
import net.jalbetro.minefire.block.FireSpawnMarkerBlock;
import net.jalbetro.minefire.block.StartFlagBlock;
import net.jalbetro.minefire.domain.evacuation.EvacuationConfig;
import net.jalbetro.minefire.domain.evacuation.EvacuationEngine;
import net.jalbetro.minefire.item.BuilderToolItem;
import net.jalbetro.minefire.item.EvacToolItem;
import net.jalbetro.minefire.network.evacuation.EvacuationActionPayload;
import net.jalbetro.minefire.network.evacuation.EvacuationResultPayload;
import net.jalbetro.minefire.network.evacuation.EvacuationStatePayload;
import net.jalbetro.minefire.rendering.ClipboardRenderer;
import net.jalbetro.minefire.rendering.ImageRender;
import net.jalbetro.minefire.ui.BuilderToolScreen;
import net.jalbetro.minefire.ui.EvacuationEndScreen;
import net.jalbetro.minefire.ui.EvacuationToolScreen;
import net.jalbetro.minefire.ui.SessionIntroScreen;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_342;
import net.minecraft.class_3675;
import net.minecraft.class_437;
import net.minecraft.class_746;
import net.minecraft.class_7923;

import org.lwjgl.glfw.GLFW;

public class MineFireClient implements ClientModInitializer {
    /**
     * Half-width of the marker scan in chunks: 4 gives a square of 9 by 9 = 81 chunks centred on
     * the player's chunk, each with 16 by 16 columns.
     */
    private static final int EVACUATION_SYNC_RADIUS_CHUNKS = 4;
    private static final class_2960 FIRE_EXTINGUISHER_SIGN_ID = class_2960.method_60655("fire_extinguisher", "fire_extinguisher_sign");
    private static class_304 buildMenuKey;
    private static class_304 evacMenuKey;
    /**
     * Cleared, together with the EvacuationMemory fields and the builder screen state, whenever
     * the tick handler sees field_1687 null, so each new world starts with a fresh request, marker
     * scan and key state.
     */
    private static boolean evacuationClientSyncDone = false;
    private static boolean attemptedServerStateLoad = false;
    private static boolean undoShortcutPressedLastTick = false;
    /**
     * The intro flags are set only in maybeShowSessionIntro and never cleared in this class, so
     * the preference is read once and the intro screen opens at most once per client run.
     */
    private static boolean introPreferenceLoaded = false;
    private static boolean introEnabled = true;
    private static boolean introShownThisSession = false;

    @Override
    public void onInitializeClient() {
        DefaultWorldBootstrap.installDefaultsIfMissing(class_310.method_1551());
        BlueprintBootstrap.installDefaultsIfMissing(class_310.method_1551());
        ModelBootstrap.installDefaultsIfMissing(class_310.method_1551());
        ImageRender.register();
        ClipboardRenderer.register();
        EvacuationEngine.register();
        // Receivers are registered at startup, before any world is joined, so a payload arriving
        // right after joining already has a handler.
        registerEvacuationReceivers();

        // Registers the Build Menu keybind (Default: B)
        // Opens the BuilderToolScreen while the Builder tool is held.
		buildMenuKey = KeyBindingHelper.registerKeyBinding(new class_304(
				"key.minefire.open_build_menu",
				class_3675.class_307.field_1668,
				GLFW.GLFW_KEY_B,
				"category.minefire.tools"
		));

        // Registers the Evacuation menu keybind (Default: V)
        // Opens the EvacuationToolScreen while the Evac tool is held.
		evacMenuKey = KeyBindingHelper.registerKeyBinding(new class_304(
				"key.minefire.open_evac_menu",
				class_3675.class_307.field_1668,
				GLFW.GLFW_KEY_V,
				"category.minefire.tools"
		));

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			if (client.field_1687 == null) {
				evacuationClientSyncDone = false;
				attemptedServerStateLoad = false;
				undoShortcutPressedLastTick = false;
                EvacuationMemory.isEvacuationActive = false;
                EvacuationMemory.startTime = 0L;
                EvacuationMemory.hasPressedAlarmSwitch = false;
                EvacuationMemory.firesExtinguished = 0;
				BuilderToolScreen.resetSessionState();
				return;
			}

			// Show the session intro screen once per session
			maybeShowSessionIntro(client);

            // The flag is set before the call, so the request is attempted on a single tick per
            // session even when the checks inside return without sending.
            if (!attemptedServerStateLoad) {
                attemptedServerStateLoad = true;
                tryLoadSavedEvacuationState(client);
            }

            // Repeats on every tick, each time as a full rescan, until one pass finds all chunks
            // in range loaded.
            if (!evacuationClientSyncDone) {
                syncEvacuationMarkersFallback(client);
            }

            // method_1436 is polled in a loop so every press queued since the last tick is
            // consumed; with no player the presses are dropped by the continue.
            while (buildMenuKey.method_1436()) {
                if (client.field_1724 == null) {
                    continue;
                }

                // Open the Build Menu, or put the Builder tool into the hotbar first
                handleToolKeyPress(client, BuilderToolItem.class, "minefire:builder_ui", class_2561.method_43470("§aBuilder Remote added to hotbar. Press B again to open the menu."), BuilderToolScreen::new);
            }

            while (evacMenuKey.method_1436()) {
                if (client.field_1724 == null) {
                    continue;
                }

                // Open the Evacuation menu, or put the Evac tool into the hotbar first
                handleToolKeyPress(client, EvacToolItem.class, "minefire:evac_ui", class_2561.method_43470("§aEvac Tool added to hotbar. Press V again to open the menu."), EvacuationToolScreen::new);
            }

			// Edge-triggered against the previous tick's state, so holding Ctrl+Z for 20 ticks
			// sends /undo once, and releasing and pressing again sends a second one.
			boolean undoShortcutPressed = isUndoShortcutPressed(client);
			if (undoShortcutPressed && !undoShortcutPressedLastTick) {
				triggerUndoAction(client);
			}
			undoShortcutPressedLastTick = undoShortcutPressed;
		});
	}

    // Shared handler for tool keybinds: opens the matching UI, or inserts the tool into the hotbar first.
    private static void handleToolKeyPress(class_310 client, Class<? extends class_1792> toolClass, String itemId, class_2561 insertedMessage, Supplier<class_437> screenFactory) {
        var player = client.field_1724;
        if (player == null) {
            return;
        }

        // Open the matching UI instead of spending hotbar effort when the player already has the tool held.
        if (toolClass.isInstance(player.method_6047().method_7909())) {
            client.method_1507(screenFactory.get());
            return;
        }

        // Leave existing copies alone so repeated key presses never duplicate the same creative item.
        int existingHotbarSlot = findHotbarSlot(player, toolClass);
        if (existingHotbarSlot >= 0) {
            // Selecting the found slot makes that copy the held item before the screen opens in
            // the same press.
            player.method_31548().field_7545 = existingHotbarSlot;
            client.method_1507(screenFactory.get());
            return;
        }

        // The insertion command below is sent through field_3944, so without it nothing is
        // inserted.
        if (player.field_3944 == null) {
            return;
        }

        // Pick an empty hotbar slot, preferring the selected one, before overwriting one of the last slots.
        int targetSlot = chooseHotbarInsertionSlot(player);
        // The tool is created by a command run on the server, e.g. slot 3 with minefire:builder_ui
        // sends "item replace entity @s hotbar.3 with minefire:builder_ui 1". The screen is not
        // opened on this press; the message asks for a second one.
        player.field_3944.method_45730(String.format(Locale.US, "item replace entity @s hotbar.%d with %s 1", targetSlot, itemId));
        player.method_31548().field_7545 = targetSlot;
        player.method_7353(insertedMessage, true);
    }

    // Returns the hotbar slot holding the tool, or -1 when there is none.
    private static int findHotbarSlot(class_746 player, Class<? extends class_1792> toolClass) {
        // Only the nine hotbar slots 0 to 8 are searched, and the lowest matching slot wins.
        for (int slot = 0; slot < 9; slot++) {
            class_1799 stack = player.method_31548().method_5438(slot);
            if (toolClass.isInstance(stack.method_7909())) {
                return slot;
            }
        }
        return -1;
    }

    /**
     * Prefers the selected slot if empty, then the lowest empty hotbar slot, then the first of
     * slots 5 to 8 that is not selected: with a full hotbar, selected slot 5 gives 6 and selected
     * slot 2 gives 5.
     */
    private static int chooseHotbarInsertionSlot(class_746 player) {
        int selectedSlot = player.method_31548().field_7545;
        if (player.method_31548().method_5438(selectedSlot).method_7960()) {
            return selectedSlot;
        }

        for (int slot = 0; slot < 9; slot++) {
            if (player.method_31548().method_5438(slot).method_7960()) {
                return slot;
            }
        }

        // Hotbar is full: overwrite one of the last slots that is not selected.
        int[] fallbackSlots = {5, 6, 7, 8};
        for (int slot : fallbackSlots) {
            if (slot != selectedSlot) {
                return slot;
            }
        }
        return selectedSlot;
    }

    // Build Menu Actions
    // Forward WorldEdit commands while the Builder tool is held.

	public static void triggerSetBlockAction(class_310 client) {
		// Does nothing unless a player with field_3944 holds the Builder tool; the text after /set
		// is whatever BuilderToolScreen last recorded, appended as is.
		if (client.field_1724 == null || client.field_1724.field_3944 == null) {
			return;
		}
		if (!(client.field_1724.method_6047().method_7909() instanceof BuilderToolItem)) {
			return;
		}
        // Only send /set once the WorldEdit sync succeeded.
        if (BuildMemory.syncWorldEdit(client)) {
            BuilderChatManager.sendQuietBuilderCommand(client, "/set " + BuilderToolScreen.getLastBlockInputValue());
        }
	}

	/**
	 * Same player, field_3944 and Builder tool checks as triggerSetBlockAction, but /undo is sent
	 * without a WorldEdit sync first.
	 */
	public static void triggerUndoAction(class_310 client) {
		if (client.field_1724 == null || client.field_1724.field_3944 == null) {
			return;
		}
		if (!(client.field_1724.method_6047().method_7909() instanceof BuilderToolItem)) {
			return;
		}
        // Forward the history command that WorldEdit exposes through /undo.
        BuilderChatManager.sendQuietBuilderCommand(client, "/undo");
	}

    /*
     * Ctrl+Z while the Builder tool is held, unless a text field has focus.
     */
    private static boolean isUndoShortcutPressed(class_310 client) {
        if (client.field_1724 == null) {
            return false;
        }
        if (!(client.field_1724.method_6047().method_7909() instanceof BuilderToolItem)) {
            return false;
        }
        if (client.field_1755 != null && client.field_1755.method_25399() instanceof class_342) {
            return false;
        }

        // Keys are read straight from the window with method_15987 rather than through a
        // registered keybinding, so the shortcut is fixed and is seen even while a screen without
        // a focused text field is open.
        long windowHandle = client.method_22683().method_4490();
        boolean controlPressed = class_3675.method_15987(windowHandle, GLFW.GLFW_KEY_LEFT_CONTROL)
                || class_3675.method_15987(windowHandle, GLFW.GLFW_KEY_RIGHT_CONTROL);
        boolean zPressed = class_3675.method_15987(windowHandle, GLFW.GLFW_KEY_Z);
        return controlPressed && zPressed;
    }

    /**
     * Called every tick: while another screen is open it waits, then opens SessionIntroScreen on
     * the first tick with no screen, if TutorialState allows it.
     */
    private static void maybeShowSessionIntro(class_310 client) {
        if (client.field_1724 == null) {
            return;
        }

        if (!introPreferenceLoaded) {
            introEnabled = TutorialState.isSessionIntroEnabled();
            introPreferenceLoaded = true;
        }

        if (!introEnabled || introShownThisSession) {
            return;
        }

        if (client.field_1755 == null) {
            introShownThisSession = true;
            client.method_1507(new SessionIntroScreen());
        }
    }

    /**
     * REQUEST_SYNC is sent only when world, player and method_1562 are all present and the world
     * key is field_25179; any other dimension never asks.
     */
    private void tryLoadSavedEvacuationState(class_310 client) {
        if (client.field_1687 == null || client.field_1724 == null || client.method_1562() == null) {
            return;
        }

        if (client.field_1687.method_27983() != class_1937.field_25179) {
            return;
        }
        ClientPlayNetworking.send(new EvacuationActionPayload(EvacuationActionPayload.Action.REQUEST_SYNC));
    }

    private static void registerEvacuationReceivers() {
        // Both handlers move their work onto the client's executor with execute, so
        // EvacuationMemory is written and screens are opened there rather than on the thread that
        // received the payload.
        ClientPlayNetworking.registerGlobalReceiver(EvacuationStatePayload.ID, (payload, context) ->
                context.client().execute(() -> applyEvacuationState(payload)));
        ClientPlayNetworking.registerGlobalReceiver(EvacuationResultPayload.ID, (payload, context) ->
                context.client().execute(() -> applyEvacuationResult(context.client(), payload)));
    }

    private static void applyEvacuationState(EvacuationStatePayload payload) {
        EvacuationMemory.isEvacuationActive = payload.active();
        // Back-dates the start so local timers match the server: 30000 ms elapsed gives a
        // startTime 30 seconds before the client's current clock, and an inactive state stores 0.
        EvacuationMemory.startTime = payload.active() ? System.currentTimeMillis() - payload.elapsedMillis() : 0L;
        EvacuationMemory.hasPressedAlarmSwitch = payload.alarmPressed();
        EvacuationMemory.firesExtinguished = payload.firesExtinguished();
    }

    private static void applyEvacuationResult(class_310 client, EvacuationResultPayload payload) {
        // Only the active flag and start time are cleared; the alarm and fire counts keep their
        // last synced values.
        EvacuationMemory.isEvacuationActive = false;
        EvacuationMemory.startTime = 0L;
        client.method_1507(new EvacuationEndScreen(
                payload.secondsTaken(),
                payload.outcome(),
                payload.title(),
                payload.subtitle()
        ));
    }

    // Rebuild the start, exit, extinguisher sign and fire markers from the blocks
    // in the chunks around the player.
    private static void syncEvacuationMarkersFallback(class_310 client) {
        // Clears the four marker sets first so a rescan replaces them, then walks each loaded
        // chunk in range column by column, from the lowest y up to but not including the
        // method_8624 height of that column.
        if (client.field_1687 == null || client.field_1724 == null) {
            return;
        }

        EvacuationMemory.START_POINT = null;
        EvacuationMemory.clearExits();
        EvacuationMemory.clearExtinguisherSigns();
        EvacuationMemory.clearFireMarkers();

        int minY = client.field_1687.method_31607();
        class_2338 center = client.field_1724.method_24515();
        // The shift by 4 floors toward negative infinity, so x = -1 lands in chunk -1, whose
        // blocks run from -16 to -1 after the shift back and + 15.
        int centerChunkX = center.method_10263() >> 4;
        int centerChunkZ = center.method_10260() >> 4;
        // Chunks the client has not received yet, as right after joining, are skipped and the
        // scan is repeated on the next tick.
        boolean allChunksLoaded = true;

        for (int chunkX = centerChunkX - EVACUATION_SYNC_RADIUS_CHUNKS; chunkX <= centerChunkX + EVACUATION_SYNC_RADIUS_CHUNKS; chunkX++) {
            for (int chunkZ = centerChunkZ - EVACUATION_SYNC_RADIUS_CHUNKS; chunkZ <= centerChunkZ + EVACUATION_SYNC_RADIUS_CHUNKS; chunkZ++) {
                if (!client.field_1687.method_8393(chunkX, chunkZ)) {
                    allChunksLoaded = false;
                    continue;
                }
                int minX = chunkX << 4;
                int minZ = chunkZ << 4;
                int maxX = minX + 15;
                int maxZ = minZ + 15;

                for (int x = minX; x <= maxX; x++) {
                    for (int z = minZ; z <= maxZ; z++) {
                        int maxY = client.field_1687.method_8624(class_2902.class_2903.field_13197, x, z);
                        for (int y = minY; y < maxY; y++) {
                            class_2338 pos = new class_2338(x, y, z);
                            class_2680 state = client.field_1687.method_8320(pos);

                            // Blocks are visited by x, then z, then ascending y, so with several
                            // start flags the last one visited becomes START_POINT, while each
                            // exit, sign and fire marker found is added.
                            if (state.method_26204() instanceof StartFlagBlock) {
                                EvacuationMemory.START_POINT = pos;
                                continue;
                            }

                            if (state.method_26204() instanceof ExitFlagBlock) {
                                EvacuationMemory.addExit(pos, EvacuationConfig.EXIT_RADIUS);
                                continue;
                            }

                            // The sign is matched by its fire_extinguisher registry id rather than
                            // by a class from this mod.
                            if (class_7923.field_41175.method_10221(state.method_26204()).equals(FIRE_EXTINGUISHER_SIGN_ID)) {
                                EvacuationMemory.addExtinguisherSign(pos);
                                continue;
                            }

                            if (state.method_26204() instanceof FireSpawnMarkerBlock) {
                                EvacuationMemory.addFireMarker(pos);
                            }
                        }
                    }
                }
            }
        }

        // Set even when nothing was found, so an empty area is not rescanned every tick, but only
        // once every chunk in range was there.
        evacuationClientSyncDone = allChunksLoaded;
    }

    // Force a rescan of the evacuation markers around the player.
    public static void refreshEvacuationMarkers(class_310 client) {
        // Clearing the flag first means that if some chunks are still missing, the tick handler
        // keeps rescanning until the area is complete.
        if (client == null || client.field_1687 == null || client.field_1724 == null) {
            return;
        }

        evacuationClientSyncDone = false;
        syncEvacuationMarkersFallback(client);
    }
}
