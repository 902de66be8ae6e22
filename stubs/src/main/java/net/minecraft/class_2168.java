// Stand-in for Minecraft's ServerCommandSource (net.minecraft.class_2168): who runs a command, and where replies go.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;
import standin.Out;

public class class_2168 {
    private final MinecraftServer server;
    private final class_3218 world;
    private final class_3222 player;
    private final int level;
    private final boolean silent;

    public class_2168(MinecraftServer server, class_3218 world, class_3222 player, int level, boolean silent) {
        this.server = server;
        this.world = world;
        this.player = player;
        this.level = level;
        this.silent = silent;
    }

    public boolean method_9259(int required) { return level >= required; }

    public class_3218 method_9225() { return world; }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public MinecraftServer method_9211() { return server; }

    /**
     * broadcastToOps is ignored: feedback reaches only this source, never other operators as in
     * Minecraft.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        if (!silent) send(feedback.get());
    }

    public class_2168 method_9206(int newLevel) { return new class_2168(server, world, player, newLevel, silent); }

    public class_2168 method_9217() { return new class_2168(server, world, player, level, true); }

    public void standinError(String message) {
        if (!silent) send(class_2561.method_43470("§c" + message));
    }

    public class_3222 standinPlayer() { return player; }

    private void send(class_2561 text) {
        if (player != null) player.method_7353(text, false);
        else Out.line(text.getString());
    }
}
