// Stand-in for Minecraft's MinecraftClient (net.minecraft.class_310): the client, its screen, keys and task queue.
package net.minecraft;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Deque;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import standin.Out;

public class class_310 {
    private static class_310 instance;
    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public final File field_1697;
    public final class_315 field_1690 = new class_315();
    public class_1132 standinServer;
    private class_634 networkHandler;
    private final class_1041 window = new class_1041();
    private final class_1060 textureManager = new class_1060();
    private final class_338 chatHud = new class_338();
    private final Deque<Runnable> tasks = new ArrayDeque<>();

    public class_310(File runDir) {
        field_1697 = runDir;
        instance = this;
    }

    public static class_310 method_1551() { return instance; }

    /**
     * Sizes every screen 640 by 360, does not call the old screen's removed hook, and leaves null
     * in place with no world, where Minecraft opens its title screen.
     */
    public void method_1507(class_437 screen) {
        class_437 old = field_1755;
        field_1755 = screen;
        if (screen != null) {
            Out.line("[screen] " + screen.standinTitle().getString());
            screen.standinInit(this, 640, 360);
        } else if (old != null) {
            Out.line("[screen] closed");
        }
    }

    public class_1041 method_22683() { return window; }
    public class_634 method_1562() { return field_1724 == null ? null : networkHandler; }
    public class_1132 method_1576() { return standinServer; }
    public class_1060 method_1531() { return textureManager; }
    /**
     * Always queues the task until standinTick, even on the client thread, where Minecraft runs it
     * at once.
     */
    public void execute(Runnable task) { tasks.add(task); }

    public void method_1508() {
        while (this.field_1690.field_1831.method_1436()) {
            standinSwapHands();
        }
        while (this.field_1690.field_1869.method_1436()) {
        }
    }

    private void standinSwapHands() {
        class_1661 inv = field_1724.method_31548();
        class_1799 main = inv.method_5438(inv.field_7545);
        inv.method_5447(inv.field_7545, inv.method_5438(40));
        inv.method_5447(40, main);
        Out.line("[swap hands] main hand: " + inv.method_5438(inv.field_7545) + ", off hand: " + main);
    }

    public void standinTick() {
        if (field_1724 != null) method_1508();
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    public class_338 standinChatHud() { return chatHud; }

    public void standinActionBar(class_2561 text) {
        Out.line("[action bar] " + text.getString());
    }

    public void standinJoin(class_1132 server, class_3222 serverPlayer) {
        standinServer = server;
        field_1687 = new class_638(server.method_30002());
        networkHandler = new class_634(serverPlayer);
        field_1724 = new class_746(field_1687, serverPlayer, networkHandler);
    }

    public void standinLeave() {
        if (field_1755 != null) method_1507(null);
        field_1724 = null;
        field_1687 = null;
        standinServer = null;
        networkHandler = null;
    }
}
