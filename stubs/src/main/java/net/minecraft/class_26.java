// Stand-in for Minecraft's PersistentStateManager (net.minecraft.class_26): loads, caches and saves persistent states.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import standin.Nbt;

public class class_26 {
    private final Path dataDir;
    private final Map<String, class_18> states = new LinkedHashMap<>();

    public class_26(Path dataDir) { this.dataDir = dataDir; }

    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        @SuppressWarnings("unchecked")
        T state = (T) states.get(id);
        if (state == null) {
            Path file = dataDir.resolve(id + ".dat");
            try {
                // The reader gets null for registry lookup and the file gets no data fixing,
                // unlike Minecraft.
                state = Files.exists(file) ? type.reader().apply(Nbt.read(file).method_10562("data"), null) : type.creator().get();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            states.put(id, state);
        }
        return state;
    }

    /** Writes every state marked dirty to {@code <dataDir>/<id>.dat}. */
    public void standinSave() {
        states.forEach((id, state) -> {
            if (!state.standinDirty) return;
            class_2487 root = new class_2487();
            root.method_10566("data", state.method_75(new class_2487(), null));
            try {
                Nbt.write(root, dataDir.resolve(id + ".dat"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            state.standinDirty = false;
        });
    }
}
