// Host part of the stand-in game: primitive NBT tags and the gzip-compressed binary NBT file format.
package standin;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;

public final class Nbt {
    /** A primitive or array tag: 1 byte, 2 short, 3 int, 4 long, 5 float, 6 double, 7 byte[], 8 String, 11 int[]. */
    public record Value(byte type, Object value) implements class_2520 {
        @Override
        public byte standinType() { return type; }
    }

    private Nbt() {}

    public static void write(class_2487 root, String rootName, OutputStream out) throws IOException {
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        DataOutputStream data = new DataOutputStream(gzip);
        data.writeByte(10);
        data.writeUTF(rootName);
        writePayload(data, root);
        data.flush();
        gzip.finish();
    }

    public static void write(class_2487 root, Path file) throws IOException {
        if (file.getParent() != null) Files.createDirectories(file.getParent());
        try (OutputStream out = Files.newOutputStream(file)) {
            write(root, "", out);
        }
    }

    public static class_2487 read(InputStream in) throws IOException {
        DataInputStream data = new DataInputStream(new GZIPInputStream(in));
        if (data.readByte() != 10) throw new IOException("The root tag is not a compound");
        data.readUTF();
        return (class_2487) readPayload(data, (byte) 10);
    }

    public static class_2487 read(Path file) throws IOException {
        try (InputStream in = Files.newInputStream(file)) {
            return read(in);
        }
    }

    private static void writePayload(DataOutputStream out, class_2520 tag) throws IOException {
        Object v = tag instanceof Value value ? value.value() : null;
        switch (tag.standinType()) {
            case 1 -> out.writeByte((Byte) v);
            case 2 -> out.writeShort((Short) v);
            case 3 -> out.writeInt((Integer) v);
            case 4 -> out.writeLong((Long) v);
            case 5 -> out.writeFloat((Float) v);
            case 6 -> out.writeDouble((Double) v);
            case 7 -> {
                out.writeInt(((byte[]) v).length);
                out.write((byte[]) v);
            }
            case 8 -> out.writeUTF((String) v);
            case 9 -> {
                class_2499 list = (class_2499) tag;
                out.writeByte(list.isEmpty() ? 0 : list.get(0).standinType());
                out.writeInt(list.size());
                for (class_2520 element : list) writePayload(out, element);
            }
            case 10 -> {
                class_2487 compound = (class_2487) tag;
                for (String key : compound.standinKeys()) {
                    class_2520 element = compound.standinGet(key);
                    out.writeByte(element.standinType());
                    out.writeUTF(key);
                    writePayload(out, element);
                }
                out.writeByte(0);
            }
            case 11 -> {
                out.writeInt(((int[]) v).length);
                for (int i : (int[]) v) out.writeInt(i);
            }
            // Type 12 (long array) falls here and throws, unlike Minecraft's NBT format, which
            // defines it; the same holds when reading below.
            default -> throw new IOException("Unknown NBT type " + tag.standinType());
        }
    }

    private static class_2520 readPayload(DataInputStream in, byte type) throws IOException {
        switch (type) {
            case 9 -> {
                class_2499 list = new class_2499();
                byte elementType = in.readByte();
                for (int i = in.readInt(); i > 0; i--) list.add(readPayload(in, elementType));
                return list;
            }
            case 10 -> {
                class_2487 compound = new class_2487();
                for (byte t = in.readByte(); t != 0; t = in.readByte()) {
                    String key = in.readUTF();
                    compound.method_10566(key, readPayload(in, t));
                }
                return compound;
            }
            default -> {
                return new Value(type, switch (type) {
                    case 1 -> in.readByte();
                    case 2 -> in.readShort();
                    case 3 -> in.readInt();
                    case 4 -> in.readLong();
                    case 5 -> in.readFloat();
                    case 6 -> in.readDouble();
                    case 7 -> in.readNBytes(in.readInt());
                    case 8 -> in.readUTF();
                    case 11 -> {
                        int[] ints = new int[in.readInt()];
                        for (int i = 0; i < ints.length; i++) ints[i] = in.readInt();
                        yield ints;
                    }
                    default -> throw new IOException("Unknown NBT type " + type);
                });
            }
        }
    }
}
