// Stand-in for Minecraft's ClientPlayNetworkHandler (net.minecraft.class_634): sends chat commands to the server.
package net.minecraft;

public class class_634 {
    private final class_3222 serverPlayer;

    public class_634(class_3222 serverPlayer) { this.serverPlayer = serverPlayer; }

    public void method_45730(String command) {
        serverPlayer.standinServer().execute(() ->
                serverPlayer.standinServer().method_3734().standinExecute(serverPlayer.standinCommandSource(), command));
    }
}
