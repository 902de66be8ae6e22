// Stand-in for Minecraft's BufferRenderer (net.minecraft.class_286): "draws" a buffer by printing it.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.Locale;
import org.joml.Vector3f;
import standin.Out;

public class class_286 {
    public static class_243 standinCamera = new class_243(0, 0, 0);

    /**
     * Prints the vertices with standinCamera added instead of drawing them, unlike Minecraft's
     * BufferRenderer, which draws the buffer on the GPU.
     */
    public static void method_43433(class_9801 buffer) {
        StringBuilder line = new StringBuilder("[draw] ").append(buffer.standinMode()).append(' ')
                .append(RenderSystem.standinShader()).append(" texture=").append(RenderSystem.standinTexture() == null ? "none" : RenderSystem.standinTexture())
                .append(" vertices=");
        for (Vector3f v : buffer.standinVertices()) {
            line.append(String.format(Locale.ROOT, "(%.2f,%.2f,%.2f) ", v.x + standinCamera.field_1352,
                    v.y + standinCamera.field_1351, v.z + standinCamera.field_1350));
        }
        Out.line(line.toString().trim());
    }
}
