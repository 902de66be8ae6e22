/*
 * Applies the same quiet-chat pattern as EvacuationChatManager, but with a 1.5 s window and
 * builder conditions. Each manager keeps its own deadline, so a builder command does not open the
 * evacuation window and the reverse also holds. Incoming system chat is hidden only inside the
 * window, only for the two indicator kinds checked, and only while the builder tool is held or the
 * builder screen is open.
 */
package net.jalbetro.minefire.application.helpers;

import net.jalbetro.minefire.item.BuilderToolItem;
import net.jalbetro.minefire.ui.BuilderToolScreen;
import net.minecraft.class_310;
import net.minecraft.class_7591;

public final class BuilderChatManager {
    /**
     * For example, a command sent at 5000 ms keeps chat hideable until 6500 ms.
     */
    private static final long QUIET_CHAT_WINDOW_MS = 1500L;
    private static long suppressSystemChatUntilMs = 0L;

    private BuilderChatManager() {}

    public static void sendQuietBuilderCommand(class_310 client, String command) {
        if (client == null || client.field_1724 == null || client.field_1724.field_3944 == null) {
            return;
        }
        suppressBuilderSystemChat();
        client.field_1724.field_3944.method_45730(command);
    }

    public static void suppressBuilderSystemChat() {
        suppressSystemChatUntilMs = System.currentTimeMillis() + QUIET_CHAT_WINDOW_MS;
    }

    public static boolean shouldSuppressIncomingSystemChat(class_310 client, class_7591 indicator) {
        if (indicator == null || System.currentTimeMillis() > suppressSystemChatUntilMs) {
            return false;
        }
        // Any indicator other than these two passes, even inside the window.
        if (!indicator.equals(class_7591.method_44751()) && !indicator.equals(class_7591.method_47391())) {
            return false;
        }
        if (client == null || client.field_1724 == null) {
            return false;
        }
        return client.field_1724.method_6047().method_7909() instanceof BuilderToolItem
                || client.field_1755 instanceof BuilderToolScreen;
    }
}
