// Stand-in for Fabric API's ClientPlayNetworking: payloads between the client and the server player.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Delivers payloads in-process: send encodes and decodes with the client-to-server codec and hands
 * the result at once to ServerPlayNetworking on the calling thread, where Fabric sends it over the
 * connection.
 */
public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> HANDLERS = new HashMap<>();

    private ClientPlayNetworking() {}

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return HANDLERS.putIfAbsent(type.standinId(), handler) == null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void send(class_8710 payload) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) throw new IllegalStateException("Cannot send packets when not in game");
        class_9139 codec = PayloadTypeRegistry.playC2S().standinCodec(payload.method_56479());
        if (codec == null) throw new IllegalArgumentException("Unregistered payload " + payload.method_56479().standinId());
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        ServerPlayNetworking.standinReceive(client.field_1724.standinServerPlayer(), (class_8710) codec.decode(buf));
    }

    @SuppressWarnings("unchecked")
    public static void standinReceive(class_8710 payload) {
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) HANDLERS.get(payload.method_56479().standinId());
        if (handler != null) handler.receive(payload, () -> class_310.method_1551());
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_310 client();
    }
}
