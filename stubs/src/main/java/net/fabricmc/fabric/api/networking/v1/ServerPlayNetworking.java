// Stand-in for Fabric API's ServerPlayNetworking: server-side payload receivers and sending payloads to the client.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

/**
 * Sends in-process: a payload is encoded and decoded with the server-to-client codec and handed at
 * once to ClientPlayNetworking, ignoring the target player, where Fabric sends it over that
 * player's connection.
 */
public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> HANDLERS = new HashMap<>();

    private ServerPlayNetworking() { }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return HANDLERS.putIfAbsent(id, handler) == null;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void send(class_3222 player, class_8710 payload) {
        class_9139 codec = PayloadTypeRegistry.playS2C().standinCodec(payload.method_56479());
        if (codec == null) throw new IllegalArgumentException("Payload type not registered: " + payload.method_56479().standinId());
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        ClientPlayNetworking.standinReceive((class_8710) codec.decode(buf));
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void standinReceive(class_3222 player, class_8710 payload) {
        PlayPayloadHandler handler = HANDLERS.get(payload.method_56479());
        if (handler != null) handler.receive(payload, new Context(player.standinServer(), player));
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(MinecraftServer server, class_3222 player) { }
}
