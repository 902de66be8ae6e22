/*
 * Sends chat commands from the client and opens a short window in which incoming system chat may
 * be hidden. sendQuietEvacuationCommand stamps the window before it sends.
 * shouldSuppressIncomingSystemChat returns true only inside that window, only for the two
 * indicator kinds it checks, and only while the evacuation tool is held, an evacuation is active
 * or one of the two evacuation screens is open. The deadline is one shared static value, so every
 * quiet command moves it to 2.5 s after the latest call.
 */
package net.jalbetro.minefire.application.evacuation;

import net.jalbetro.minefire.item.EvacToolItem;
import net.jalbetro.minefire.ui.EvacuationEndScreen;
import net.jalbetro.minefire.ui.EvacuationToolScreen;
import net.minecraft.class_310;
import net.minecraft.class_7591;

public final class EvacuationChatManager {
    /**
     * Length of the quiet window; for example, a command sent at 10000 ms keeps chat hideable
     * until 12500 ms.
     */
    private static final long QUIET_CHAT_WINDOW_MS = 2500L;
    private static long suppressSystemChatUntilMs = 0L;

    private EvacuationChatManager() {}

    public static void sendQuietEvacuationCommand(class_310 client, String command) {
        if (client == null || client.field_1724 == null || client.field_1724.field_3944 == null) {
            return;
        }
        // The deadline is set before the command goes out, so replies that arrive at once already
        // fall inside the window.
        suppressEvacuationSystemChat();
        client.field_1724.field_3944.method_45730(command);
    }

    public static void suppressEvacuationSystemChat() {
        suppressSystemChatUntilMs = System.currentTimeMillis() + QUIET_CHAT_WINDOW_MS;
    }

    public static boolean shouldSuppressIncomingSystemChat(class_310 client, class_7591 indicator) {
        // A missing indicator, or any message after the deadline, is let through.
        if (indicator == null || System.currentTimeMillis() > suppressSystemChatUntilMs) {
            return false;
        }
        // Only these two indicator kinds can be hidden; any other indicator passes, even inside
        // the window.
        if (!indicator.equals(class_7591.method_44751()) && !indicator.equals(class_7591.method_47391())) {
            return false;
        }
        if (client == null || client.field_1724 == null) {
            return false;
        }
        return client.field_1724.method_6047().method_7909() instanceof EvacToolItem
            || EvacuationMemory.isEvacuationActive
            || client.field_1755 instanceof EvacuationToolScreen
            || client.field_1755 instanceof EvacuationEndScreen;
    }
}
