// Stand-in for Minecraft's BufferBuilder (net.minecraft.class_287): collects transformed vertices.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_287 implements class_4588 {
    private final class_293.class_5596 mode;
    private final class_293 format;
    private final List<Vector3f> vertices = new ArrayList<>();

    public class_287(class_293.class_5596 mode, class_293 format) {
        this.mode = mode;
        this.format = format;
    }

    @Override
    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        vertices.add(matrix.transformPosition(new Vector3f(x, y, z)));
        return this;
    }

    /**
     * u and v are dropped here; Minecraft's BufferBuilder writes them into the vertex.
     */
    @Override
    public class_4588 method_22913(float u, float v) { return this; }

    public class_9801 method_60800() { return new class_9801(mode, format, List.copyOf(vertices)); }
}
