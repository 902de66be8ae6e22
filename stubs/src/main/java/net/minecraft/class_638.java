// Stand-in for Minecraft's ClientWorld (net.minecraft.class_638): the client's view of the server world; it ignores writes.
// It sees only the chunks the server has sent; the rest read as air with their column top at the bottom.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.server.MinecraftServer;

public class class_638 extends class_1937 {
    /** The server's view distance, in chunks, and how many chunks it sends each tick, nearest first. */
    private static final int VIEW_DISTANCE = 10, CHUNKS_PER_TICK = 9;
    private final class_3218 source;
    private final Set<Long> received = new HashSet<>();

    public class_638(class_3218 source) { this.source = source; }

    private static long chunk(int chunkX, int chunkZ) { return (long) chunkX << 32 | (chunkZ & 0xFFFFFFFFL); }

    /** One tick of the server sending the nearest chunks around the player that this client lacks. */
    public void standinReceiveChunks(class_2338 center) {
        int cx = center.method_10263() >> 4, cz = center.method_10260() >> 4;
        List<int[]> missing = new ArrayList<>();
        for (int dx = -VIEW_DISTANCE; dx <= VIEW_DISTANCE; dx++) {
            for (int dz = -VIEW_DISTANCE; dz <= VIEW_DISTANCE; dz++) {
                if (!received.contains(chunk(cx + dx, cz + dz))) missing.add(new int[] {dx, dz});
            }
        }
        missing.sort(Comparator.comparingInt(d -> d[0] * d[0] + d[1] * d[1]));
        for (int[] d : missing.subList(0, Math.min(CHUNKS_PER_TICK, missing.size()))) received.add(chunk(cx + d[0], cz + d[1]));
    }

    @Override
    public boolean method_8393(int chunkX, int chunkZ) { return received.contains(chunk(chunkX, chunkZ)); }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return method_8393(pos.method_10263() >> 4, pos.method_10260() >> 4) ? source.method_8320(pos) : class_2246.field_10124.method_9564();
    }

    @Override
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        return method_8393(x >> 4, z >> 4) ? source.method_8624(type, x, z) : method_31607();
    }

    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) { return false; }

    @Override
    public boolean method_8649(class_1297 entity) { return false; }

    @Override
    public List<class_1297> standinEntities() { return source.standinEntities(); }

    @Override
    public boolean method_8608() { return true; }

    @Override
    public MinecraftServer method_8503() { return null; }
}
