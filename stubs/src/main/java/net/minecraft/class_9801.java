// Stand-in for Minecraft's BuiltBuffer (net.minecraft.class_9801): a finished vertex buffer.
package net.minecraft;

import java.util.List;
import org.joml.Vector3f;

public record class_9801(class_293.class_5596 standinMode, class_293 standinFormat, List<Vector3f> standinVertices) {
}
