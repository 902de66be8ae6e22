// Stand-in for Minecraft's ServerWorld (net.minecraft.class_3218): the server's world, its players, saved data and save files.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.server.MinecraftServer;
import standin.Nbt;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final Path blocksFile;
    private final class_26 persistentStates;
    private final List<class_3222> players = new ArrayList<>();

    public class_3218(MinecraftServer server, Path worldDir) {
        this.server = server;
        // Blocks go to one file in the world folder here, whereas Minecraft stores chunks in
        // region files.
        this.blocksFile = worldDir.resolve("standin_blocks.dat");
        this.persistentStates = new class_26(worldDir.resolve("data"));
    }

    @Override
    public MinecraftServer method_8503() { return server; }

    public class_26 method_17983() { return persistentStates; }

    public List<class_3222> method_18456() { return players; }

    public List<class_3222> standinPlayers() { return players; }

    @Override
    public boolean method_8650(class_2338 pos, boolean move) { return super.method_8650(pos, move); }

    /** Writes the changed blocks and the dirty persistent states. */
    public void standinSave() {
        class_2499 list = new class_2499();
        for (Map.Entry<Long, class_2680> e : standinBlocks.entrySet()) {
            class_2338 pos = standinUnpack(e.getKey());
            class_2487 block = new class_2487();
            block.method_10569("x", pos.method_10263());
            block.method_10569("y", pos.method_10264());
            block.method_10569("z", pos.method_10260());
            block.method_10566("state", new Nbt.Value((byte) 8, e.getValue().toString()));
            list.add(block);
        }
        class_2487 root = new class_2487();
        root.method_10566("blocks", list);
        try {
            Nbt.write(root, blocksFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        persistentStates.standinSave();
    }

    /** Reads back the blocks that {@link #standinSave} wrote, skipping states no longer known. */
    public void standinLoad() {
        if (!Files.exists(blocksFile)) return;
        try {
            class_2499 list = Nbt.read(blocksFile).method_10554("blocks", 10);
            for (int i = 0; i < list.size(); i++) {
                class_2487 block = list.method_10602(i);
                class_2680 state = block.standinGet("state") instanceof Nbt.Value v ? class_2680.standinParse((String) v.value()) : null;
                if (state != null) standinStore(block.method_10550("x"), block.method_10550("y"), block.method_10550("z"), state);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
