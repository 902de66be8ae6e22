/*
 * Builds one of two button sets when the widgets are initialised, depending on
 * EvacuationMemory.isEvacuationActive: an End button while a run is active, or a setup panel with
 * Start, exit clearing and four equipment buttons. Start and End send an EvacuationActionPayload
 * over ClientPlayNetworking, while exit clearing and item delivery go through
 * EvacuationChatManager.sendQuietEvacuationCommand. Render reads the same EvacuationMemory state
 * on every frame for its heading and a setup hint, but the buttons change only when method_25426
 * runs again. The V key and a right click both close the panel.
 */
package net.jalbetro.minefire.ui;

import java.util.Locale;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.jalbetro.minefire.MineFireClient;
import net.jalbetro.minefire.application.evacuation.EvacuationChatManager;
import net.jalbetro.minefire.application.evacuation.EvacuationMemory;
import net.jalbetro.minefire.network.evacuation.EvacuationActionPayload;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import org.lwjgl.glfw.GLFW;

/**
 * Simple menu used during setup and management of evacuation sessions.
 */
public class EvacuationToolScreen extends class_437 {

    public EvacuationToolScreen() {
        super(class_2561.method_30163("Evacuation Control Panel"));
    }

    @Override
    protected void method_25426() {
        // Runs on every initialisation, before the branch below reads EvacuationMemory.
        MineFireClient.refreshEvacuationMarkers(field_22787);
        int x = this.field_22789 / 2;
        int y = this.field_22790 / 2;

        // Chosen once per initialisation; if the flag changes while the screen is open, the
        // buttons stay as built while the heading in method_25394 follows the new value.
        if (EvacuationMemory.isEvacuationActive) {
            method_37063(class_4185.method_46430(class_2561.method_30163("End Evacuation"), b -> {
                        // Without a client, field_1724 or method_1562, the handler returns without
                        // sending and leaves the screen open.
                        if (field_22787 == null || field_22787.field_1724 == null) return;
                        if (field_22787.method_1562() == null) return;

                        ClientPlayNetworking.send(new EvacuationActionPayload(EvacuationActionPayload.Action.END));
                        this.method_25419();
                    })
                    .method_46434(x - 100, y - 20, 200, 20)
                    .method_46431());

            method_37063(class_4185.method_46430(class_2561.method_30163("Close Menu"), b -> this.method_25419())
                    .method_46434(x - 100, y + 4, 200, 20)
                    .method_46431());
        } else {
            // Same condition as the first hint in method_25394: a start point and at least one
            // exit. Fire markers are optional, so zero markers still leave Start enabled.
            boolean canStartEvacuation = EvacuationMemory.START_POINT != null && !EvacuationMemory.EXIT_POINTS.isEmpty();
            class_4185 startButton = class_4185.method_46430(class_2561.method_30163("Start Evacuation"), b -> {
                        if (field_22787 == null || field_22787.field_1724 == null) return;
                        if (field_22787.method_1562() == null) return;

                        ClientPlayNetworking.send(new EvacuationActionPayload(EvacuationActionPayload.Action.START));
                        this.method_25419();
                    })
                    .method_46434(x - 100, y - 52, 200, 20)
                    .method_46431();
            // The button is built before it is added so that field_22763 can be set first.
            startButton.field_22763 = canStartEvacuation;
            method_37063(startButton);

            method_37063(class_4185.method_46430(class_2561.method_30163("Clear all exits"), b -> {
                        // This check uses field_1724.field_3944 rather than method_1562, the same
                        // guard that giveItemToHotbarSmart uses.
                        if (field_22787 == null || field_22787.field_1724 == null || field_22787.field_1724.field_3944 == null) return;
                        EvacuationChatManager.sendQuietEvacuationCommand(field_22787, "minefire_clear_exits");
                        // The confirmation is sent right after the command is issued; no reply to
                        // the command is awaited.
                        field_22787.field_1724.method_7353(class_2561.method_30163("§aRequested exit cleanup."), true);
                        this.method_25419();
                    })
                    .method_46434(x - 50, y - 24, 100, 20)
                    .method_46431());

            // Each equipment button passes an item id string to giveItemToHotbarSmart and then
            // closes, even if that method returned early on its own guard.
            method_37063(class_4185.method_46430(class_2561.method_30163("Extinguisher Sign"), b -> {
                        if (field_22787 == null || field_22787.field_1724 == null) return;
                        giveItemToHotbarSmart("fire_extinguisher:fire_extinguisher_sign", "§aFire extinguisher sign given.");
                        this.method_25419();
                    })
                    .method_46434(x - 102, y + 30, 100, 20)
                    .method_46431());

            method_37063(class_4185.method_46430(class_2561.method_30163("Alarm Switch"), b -> {
                        if (field_22787 == null || field_22787.field_1724 == null) return;
                        giveItemToHotbarSmart("fire_extinguisher:fire_alarm_switch", "§aFire alarm switch given.");
                        this.method_25419();
                    })
                    .method_46434(x + 2, y + 30, 100, 20)
                    .method_46431());

            method_37063(class_4185.method_46430(class_2561.method_30163("Exit Sign"), b -> {
                        if (field_22787 == null || field_22787.field_1724 == null) return;
                        giveItemToHotbarSmart("fire_extinguisher:exit_sign", "§aExit sign given.");
                        this.method_25419();
                    })
                    .method_46434(x - 50, y + 54, 100, 20)
                    .method_46431());

            method_37063(class_4185.method_46430(class_2561.method_30163("Fire Marker"), b -> {
                        if (field_22787 == null || field_22787.field_1724 == null) return;
                        giveItemToHotbarSmart("minefire:fire_spawn_marker", "§aFire marker given.");
                        this.method_25419();
                    })
                    .method_46434(x - 50, y + 78, 100, 20)
                    .method_46431());

            method_37063(class_4185.method_46430(class_2561.method_30163("Close"), b -> this.method_25419())
                    .method_46434(x - 100, y + 112, 200, 20)
                    .method_46431());
        }
    }

    /**
     * Issues at most one item replace command per call: the first empty slot of hotbar 0 to 8 if
     * there is one, otherwise a slot from the fallback list. The success message is sent straight
     * after the command, without waiting for a result.
     */
    private void giveItemToHotbarSmart(String itemId, String successMessage) {
        if (field_22787 == null || field_22787.field_1724 == null || field_22787.field_1724.field_3944 == null) return;

        var player = field_22787.field_1724;
        var inventory = player.method_31548();

        // Example: with slots 0 and 1 filled and slot 2 empty, the Fire Marker button sends item
        // replace entity @s hotbar.2 with minefire:fire_spawn_marker 1 and stops scanning.
        for (int slot = 0; slot < 9; slot++) {
            if (inventory.method_5438(slot).method_7960()) {
                // Locale.US keeps the slot number formatted with ASCII digits whatever the default
                // locale is.
                EvacuationChatManager.sendQuietEvacuationCommand(
                        field_22787,
                        String.format(Locale.US, "item replace entity @s hotbar.%d with %s 1", slot, itemId)
                );
                player.method_7353(class_2561.method_30163(successMessage), true);
                return;
            }
        }

        // Hotbar is full: only the first fallback slot is ever used
        for (int slot : new int[]{5, 6, 7, 8}) {
            EvacuationChatManager.sendQuietEvacuationCommand(
                    field_22787,
                    String.format(Locale.US, "item replace entity @s hotbar.%d with %s 1", slot, itemId)
            );
            player.method_7353(class_2561.method_30163(successMessage), true);
            return;
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);

        int centerX = this.field_22789 / 2;
        int y = this.field_22790 / 2;

        // Layout from the top is heading y-80, hint y-66, Start y-52 and Clear all exits y-24,
        // then the Equipment label at y+18, equipment rows at y+30, y+54 and y+78, and Close at
        // y+112.
        if (EvacuationMemory.isEvacuationActive) {
            context.method_27534(this.field_22793, class_2561.method_30163("§cEvacuation in Progress"), centerX, y - 80, 0xFFFFFF);
        } else {
            context.method_27534(this.field_22793, class_2561.method_30163("Evacuation Control Panel"), centerX, y - 80, 0xFFFFFF);
            context.method_27534(this.field_22793, class_2561.method_30163("Equipment"), centerX, y + 18, 0xFFFFFF);

            // The hint has three cases: a missing start or exit gives the setup instruction,
            // otherwise zero markers gives the no-flames warning, otherwise the count, so three
            // markers render as Using 3 fire markers.
            if (EvacuationMemory.START_POINT == null || EvacuationMemory.EXIT_POINTS.isEmpty()) {
                context.method_27534(this.field_22793, class_2561.method_30163("§7Place a start flag and at least one exit flag first."), centerX, y - 66, 0xFFFFFF);
            } else if (EvacuationMemory.FIRE_MARKER_POSITIONS.isEmpty()) {
                context.method_27534(this.field_22793, class_2561.method_30163("§6No fire markers placed. Evacuation will start without flames."), centerX, y - 66, 0xFFFFFF);
            } else {
                context.method_27534(this.field_22793, class_2561.method_30163("§6Using " + EvacuationMemory.FIRE_MARKER_POSITIONS.size() + " fire markers."), centerX, y - 66, 0xFFFFFF);
            }
        }
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // V closes the panel unless the focused element from method_25399 is a class_342, in which
        // case the key falls through to super.
        if (keyCode == GLFW.GLFW_KEY_V && !(this.method_25399() instanceof class_342)) {
            this.method_25419();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // A right click anywhere closes the panel and is consumed before any widget sees it.
        if (button == GLFW.GLFW_MOUSE_BUTTON_RIGHT) {
            this.method_25419();
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }
}
