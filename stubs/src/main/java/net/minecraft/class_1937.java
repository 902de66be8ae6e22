// Stand-in for Minecraft's World (net.minecraft.class_1937): a superflat world of block states and entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_4538, class_1936, class_1945, class_5539, class_1924 {
    public static final class_5321<class_1937> field_25179 =
            new class_5321<>(class_2960.method_60655("minecraft", "dimension"), class_2960.method_60655("minecraft", "overworld"));
    static final int BOTTOM = -64, TOP = 320, FLAT_TOP = -60;
    private static final class_2680 AIR = class_2246.field_10124.method_9564(), BEDROCK = class_2246.field_9987.method_9564(),
            DIRT = class_2246.field_10566.method_9564(), GRASS = class_2246.field_10219.method_9564();

    /** Blocks that differ from the superflat ground, by packed position. */
    final Map<Long, class_2680> standinBlocks = new HashMap<>();
    private final Map<Long, Integer> tops = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();

    static long standinPack(int x, int y, int z) {
        return (long) x << 38 | ((long) z & 0x3FFFFFFL) << 12 | (y & 0xFFFL);
    }

    static class_2338 standinUnpack(long key) {
        return new class_2338((int) (key >> 38), (int) (key << 52 >> 52), (int) (key << 26 >> 38));
    }

    private static class_2680 flat(int y) {
        return y == BOTTOM ? BEDROCK : y < FLAT_TOP - 1 ? DIRT : y == FLAT_TOP - 1 ? GRASS : AIR;
    }

    private class_2680 at(int x, int y, int z) {
        if (y < BOTTOM || y >= TOP) return AIR;
        class_2680 state = standinBlocks.get(standinPack(x, y, z));
        return state != null ? state : flat(y);
    }

    @Override
    public class_2680 method_8320(class_2338 pos) { return at(pos.method_10263(), pos.method_10264(), pos.method_10260()); }

    /**
     * The heightmap type is ignored: every kind reads the same tracked column top, defaulting to
     * the flat top, unlike Minecraft's separate heightmaps.
     */
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        return tops.getOrDefault(standinPack(x, 0, z), FLAT_TOP);
    }

    /** Stores a state without any callback; keeps the column top up to date. */
    void standinStore(int x, int y, int z, class_2680 state) {
        if (state == flat(y)) standinBlocks.remove(standinPack(x, y, z));
        else standinBlocks.put(standinPack(x, y, z), state);
        long column = standinPack(x, 0, z);
        int top = tops.getOrDefault(column, FLAT_TOP);
        if (!state.method_26215() && y >= top) tops.put(column, y + 1);
        else if (state.method_26215() && y == top - 1) {
            int t = y;
            while (t > BOTTOM && at(x, t - 1, z).method_26215()) t--;
            tops.put(column, t);
        }
    }

    /**
     * The flags are ignored: the replace and add callbacks run whatever flags say, neighbours get
     * no updates and nothing goes to clients, unlike Minecraft.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        int x = pos.method_10263(), y = pos.method_10264(), z = pos.method_10260();
        class_2680 old = at(x, y, z);
        if (y < BOTTOM || y >= TOP || old == state) return false;
        standinStore(x, y, z, state);
        old.method_26204().method_9536(old, this, pos, state, false);
        if (!method_8608()) state.method_26204().method_9615(state, this, pos, old, false);
        return true;
    }

    public boolean method_8501(class_2338 pos, class_2680 state) { return method_8652(pos, state, 3); }

    /**
     * Drops nothing and plays no break effect, whatever drop says, unlike Minecraft's breakBlock.
     */
    public boolean method_22352(class_2338 pos, boolean drop) { return method_8652(pos, AIR, 3); }

    /**
     * The move argument is ignored and any fluid is not kept, unlike Minecraft's removeBlock,
     * which leaves the fluid's block.
     */
    public boolean method_8650(class_2338 pos, boolean move) { return method_8652(pos, AIR, 3); }

    public int method_31607() { return BOTTOM; }

    public class_2338 method_43126() { return new class_2338(0, FLAT_TOP, 0); }

    public class_5321<class_1937> method_27983() { return field_25179; }

    /**
     * Answers false on every call, so each world here acts as a server world.
     */
    public boolean method_8608() { return false; }

    public abstract MinecraftServer method_8503();

    public List<class_1297> standinEntities() { return entities; }

    public boolean method_8649(class_1297 entity) { return standinEntities().add(entity); }

    public <T> List<T> method_8390(Class<T> cls, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : standinEntities()) {
            if (cls.isInstance(e) && box.standinContains(e.method_23317(), e.method_23318(), e.method_23321())) {
                T t = cls.cast(e);
                if (predicate.test(t)) found.add(t);
            }
        }
        return found;
    }
}
