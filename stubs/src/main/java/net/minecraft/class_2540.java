// Stand-in for Minecraft's PacketByteBuf (net.minecraft.class_2540): a byte buffer with VarInt, VarLong and string codings.
package net.minecraft;

import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;
import java.nio.charset.StandardCharsets;

public class class_2540 extends UnpooledHeapByteBuf {
    public class_2540() {
        super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE);
    }

    public int method_10816() {
        return (int) readVar(5);
    }

    public class_2540 method_10804(int value) {
        return writeVar(value & 0xFFFFFFFFL);
    }

    public long method_10792() {
        return readVar(10);
    }

    public class_2540 method_10791(long value) {
        return writeVar(value);
    }

    /**
     * Reads whatever length is announced, with no maximum, unlike Minecraft, which rejects strings
     * over its limit.
     */
    public String method_19772() {
        byte[] bytes = new byte[method_10816()];
        readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Writes strings of any length; Minecraft's writeString refuses ones over its limit.
     */
    public class_2540 method_10814(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        method_10804(bytes.length);
        writeBytes(bytes);
        return this;
    }

    public class_2540 method_52964(boolean value) {
        writeBoolean(value);
        return this;
    }

    public class_2540 method_52940(double value) {
        writeDouble(value);
        return this;
    }

    // Seven bits a byte, low bits first; the high bit says another byte follows.
    private long readVar(int maxBytes) {
        long value = 0;
        for (int i = 0; i < maxBytes; i++) {
            byte b = readByte();
            value |= (long) (b & 0x7F) << (7 * i);
            if ((b & 0x80) == 0) return value;
        }
        throw new IllegalStateException("VarInt/VarLong too big");
    }

    private class_2540 writeVar(long value) {
        while ((value & ~0x7FL) != 0) {
            writeByte((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeByte((int) value);
        return this;
    }
}
