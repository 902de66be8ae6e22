// Stand-in for Minecraft's WorldView (net.minecraft.class_4538): a readable world.
package net.minecraft;

public interface class_4538 extends class_1922 {
    /** isChunkLoaded: the server's world holds every chunk. */
    default boolean method_8393(int chunkX, int chunkZ) { return true; }
}
