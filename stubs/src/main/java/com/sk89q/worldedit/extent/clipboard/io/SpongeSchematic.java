// Stand-in for WorldEdit's Sponge schematic reader and writer (format version 2, gzip NBT).
package com.sk89q.worldedit.extent.clipboard.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import standin.Nbt;

/**
 * Writes and reads a Sponge version 2 schematic holding only blocks, as a palette of state strings
 * plus varint indices with x fastest, then z, then y. Unlike WorldEdit's writer, it stores no
 * block entities or entities and stamps a fixed data version rather than the running game's.
 */
public final class SpongeSchematic {
    private static final int DATA_VERSION = 4189; // Minecraft 1.21.4

    private SpongeSchematic() {}

    /** Writes a clipboard (offsets relative to its origin); cells it lacks are written as air. */
    public static void write(Map<class_2338, class_2680> clipboard, Path file) throws IOException {
        int[] min = {Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE};
        int[] max = {Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE};
        for (class_2338 p : clipboard.keySet()) {
            int[] c = {p.method_10263(), p.method_10264(), p.method_10260()};
            for (int i = 0; i < 3; i++) { min[i] = Math.min(min[i], c[i]); max[i] = Math.max(max[i], c[i]); }
        }
        int w = max[0] - min[0] + 1, h = max[1] - min[1] + 1, l = max[2] - min[2] + 1;
        class_2680 air = class_2680.standinParse("minecraft:air");
        Map<String, Integer> ids = new LinkedHashMap<>();
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) for (int z = 0; z < l; z++) for (int x = 0; x < w; x++) {
            class_2680 state = clipboard.getOrDefault(new class_2338(min[0] + x, min[1] + y, min[2] + z), air);
            int id = ids.computeIfAbsent(state.toString(), k -> ids.size());
            while ((id & ~0x7F) != 0) { data.write((id & 0x7F) | 0x80); id >>>= 7; }
            data.write(id);
        }
        class_2487 palette = new class_2487();
        ids.forEach(palette::method_10569);
        class_2487 meta = new class_2487();
        meta.method_10569("WEOffsetX", min[0]);
        meta.method_10569("WEOffsetY", min[1]);
        meta.method_10569("WEOffsetZ", min[2]);
        class_2487 root = new class_2487();
        root.method_10569("Version", 2);
        root.method_10569("DataVersion", DATA_VERSION);
        root.method_10566("Width", new Nbt.Value((byte) 2, (short) w));
        root.method_10566("Height", new Nbt.Value((byte) 2, (short) h));
        root.method_10566("Length", new Nbt.Value((byte) 2, (short) l));
        root.method_10566("Offset", new Nbt.Value((byte) 11, min.clone()));
        root.method_10566("Metadata", meta);
        root.method_10566("Palette", palette);
        root.method_10569("PaletteMax", ids.size());
        root.method_10566("BlockData", new Nbt.Value((byte) 7, data.toByteArray()));
        Files.createDirectories(file.getParent());
        try (OutputStream out = Files.newOutputStream(file)) {
            Nbt.write(root, "Schematic", out);
        }
    }

    /** Reads a clipboard; palette entries the game does not know are left out. */
    public static Map<class_2338, class_2680> read(Path file) throws IOException {
        class_2487 root;
        try (InputStream in = Files.newInputStream(file)) {
            root = Nbt.read(in);
        }
        try {
            int w = number(root, "Width"), h = number(root, "Height"), l = number(root, "Length");
            int[] off = root.standinGet("Offset") instanceof Nbt.Value v ? (int[]) v.value() : new int[3];
            if (root.standinGet("Metadata") instanceof class_2487 meta) {
                off = new int[] {meta.method_10550("WEOffsetX"), meta.method_10550("WEOffsetY"), meta.method_10550("WEOffsetZ")};
            }
            class_2487 palette = (class_2487) root.standinGet("Palette");
            Map<Integer, class_2680> states = new HashMap<>();
            for (String key : palette.standinKeys()) states.put(palette.method_10550(key), class_2680.standinParse(key));
            byte[] data = (byte[]) ((Nbt.Value) root.standinGet("BlockData")).value();
            Map<class_2338, class_2680> clipboard = new LinkedHashMap<>();
            int at = 0;
            for (int i = 0; i < w * h * l; i++) {
                int id = 0, shift = 0;
                byte b;
                do { b = data[at++]; id |= (b & 0x7F) << shift; shift += 7; } while (b < 0);
                class_2680 state = states.get(id);
                if (state != null) clipboard.put(new class_2338(off[0] + i % w, off[1] + i / (w * l), off[2] + i / w % l), state);
            }
            return clipboard;
        } catch (RuntimeException e) {
            throw new IOException("Not a readable schematic: " + file.getFileName());
        }
    }

    private static int number(class_2487 root, String key) {
        return ((Number) ((Nbt.Value) root.standinGet(key)).value()).intValue();
    }
}
