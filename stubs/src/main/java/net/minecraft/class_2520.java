// Stand-in for Minecraft's NbtElement (net.minecraft.class_2520): any NBT tag, known by its type id.
package net.minecraft;

public interface class_2520 {
    byte standinType();
}
