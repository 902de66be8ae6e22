// Stand-in for Minecraft's ClientWorld (net.minecraft.class_638): the client's view of the server world; it ignores writes.
package net.minecraft;

import java.util.List;
import net.minecraft.server.MinecraftServer;

public class class_638 extends class_1937 {
    private final class_3218 source;

    public class_638(class_3218 source) { this.source = source; }

    @Override
    public class_2680 method_8320(class_2338 pos) { return source.method_8320(pos); }

    @Override
    public int method_8624(class_2902.class_2903 type, int x, int z) { return source.method_8624(type, x, z); }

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
