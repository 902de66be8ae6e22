// Stand-in for Minecraft's VertexRendering (net.minecraft.class_9974): draws a box outline as line pairs.
package net.minecraft;

import org.joml.Matrix4f;

public class class_9974 {
    public static void method_62295(class_4587 matrices, class_4588 vertexConsumer, class_238 box, float red, float green, float blue, float alpha) {
        Matrix4f matrix = matrices.method_23760().method_23761();
        double[][] c = {{box.minX, box.maxX}, {box.minY, box.maxY}, {box.minZ, box.maxZ}};
        // Corner i has x/y/z from bits 0/1/2; each edge joins a corner to the one with one more bit set.
        for (int i = 0; i < 8; i++) {
            for (int bit = 1; bit < 8; bit <<= 1) {
                if ((i & bit) != 0) continue;
                for (int j : new int[]{i, i | bit}) {
                    vertexConsumer.method_22918(matrix, (float) c[0][j & 1], (float) c[1][j >> 1 & 1], (float) c[2][j >> 2 & 1]);
                }
            }
        }
    }
}
