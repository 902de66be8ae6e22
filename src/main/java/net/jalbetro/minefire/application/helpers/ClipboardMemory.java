/*
 * Static, mutable copy state: a copied flag, hologram toggle, three sizes and a rotation.
 */
package net.jalbetro.minefire.application.helpers;

public class ClipboardMemory {
    public static boolean hasCopied = false;

    public static boolean showHologram = true;

    public static int sizeX = 0;
    public static int sizeY = 0;
    public static int sizeZ = 0;

    public static float rotation = 0;
}
