// Stand-in for Minecraft's ServerPlayerEntity (net.minecraft.class_3222): the player as the server sees it.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;
    /**
     * Defaults to 4 here; Minecraft derives it from the server's operator list.
     */
    public int standinPermissionLevel = 4;

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, profile);
        this.server = server;
    }

    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    public MinecraftServer standinServer() {
        return server;
    }

    public class_2168 standinCommandSource() {
        return new class_2168(server, method_51469(), this, standinPermissionLevel, false);
    }
}
