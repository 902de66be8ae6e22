// Stand-in for Minecraft's NativeImage (net.minecraft.class_1011): a decoded image.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

/**
 * Wraps an ImageIO image rather than native memory, so unlike Minecraft's image it has nothing to
 * close.
 */
public class class_1011 {
    private final BufferedImage image;

    private class_1011(BufferedImage image) { this.image = image; }

    public static class_1011 method_4309(InputStream stream) throws IOException {
        BufferedImage image = ImageIO.read(stream);
        if (image == null) throw new IOException("Unreadable image");
        return new class_1011(image);
    }

    public int standinWidth() { return image.getWidth(); }

    public int standinHeight() { return image.getHeight(); }
}
