package net.jalbetro.minefire.rendering;

import com.mojang.blaze3d.systems.RenderSystem;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1011;
import net.minecraft.class_10142;
import net.minecraft.class_1043;
import net.minecraft.class_243;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4587;

import org.joml.Matrix4f;

public class ImageRender {

    /**
     * This stays null until a load succeeds. While it is null the slate is not drawn.
     */
    public static class_2960 currentBlueprint = null;
 
    public static double targetX = 0.0;
    public static double targetY = -59.95; // Height of the blueprint
    public static double targetZ = 0.0;

    /**
     * This is the edge length, in blocks, of the square slate. The whole image stretches over it,
     * so 10 covers a 10-by-10 area from targetX and targetZ.
     */
    public static float blueprintSize = 10.0f;

    // The File Loader
    public static boolean loadExternalImage(String absolutePath) {
        try {
            File file = new File(absolutePath);
            // A missing file or any exception returns false and leaves the current blueprint
            // unchanged.
            if (!file.exists()) {
                System.out.println("Error: Could not find image at " + absolutePath);
                return false;
            }

            // The stream is closed once the texture is built. The image data lives on in the
            // texture object.
            try (InputStream stream = new FileInputStream(file)) {
                class_1011 nativeImage = class_1011.method_4309(stream);
                class_1043 dynamicTexture = new class_1043(nativeImage);

                // Generate a unique ID so the texture can be swapped out
                class_2960 dynamicId = class_2960.method_60655("minefire", "dynamic_blueprint_" + System.currentTimeMillis());

                // The previous blueprint's texture is released before the new one takes its place.
                if (currentBlueprint != null) {
                    class_310.method_1551().method_1531().method_4615(currentBlueprint);
                }
                class_310.method_1551().method_1531().method_4616(dynamicId, dynamicTexture);
                currentBlueprint = dynamicId; // Set it to be rendered!
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void register() {
        WorldRenderEvents.AFTER_TRANSLUCENT.register(context -> {
            if (currentBlueprint == null) return;

            // Figure out where you are standing
            class_4184 camera = context.camera();
            class_243 camPos = camera.method_19326();

            // Move the rendering slate in 3D space relative to the camera
            double renderX = targetX - camPos.field_1352;
            double renderY = targetY - camPos.field_1351;
            double renderZ = targetZ - camPos.field_1350;

            // Push the transformation matrix
            class_4587 matrices = context.matrixStack();
            matrices.method_22903();
            matrices.method_22904(renderX, renderY, renderZ);

            // The matrix is taken after the translate, so every vertex below is placed relative to
            // the target point.
            Matrix4f positionMatrix = matrices.method_23760().method_23761();

            // Setup the Minecraft Rendering Engine
            RenderSystem.setShaderTexture(0, currentBlueprint);
            // The shader and buffer format both use position plus texture coordinates and no
            // colour. They must change together.
            RenderSystem.setShader(class_10142.field_53879);
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
            // Unlike the clipboard outline, depth testing stays on, so blocks in front hide the
            // slate.
            RenderSystem.enableDepthTest();

            // The vertices
            class_289 tessellator = class_289.method_1348();
            // A quad takes exactly four vertices, added in order around the edge.
            class_287 buffer = tessellator.method_60827(class_293.class_5596.field_27382, class_290.field_1585);

            // Drawing the 3D Slate on the floor
            // We draw from X=0, Z=0 to X=blueprintSize, Z=blueprintSize.
            // The Y-axis stays flat (0.0f) so it lies on the floor.

            // Bottom Left
            buffer.method_22918(positionMatrix, 0.0f, 0.0f, 0.0f).method_22913(0.0f, 0.0f);
            // Top Left
            buffer.method_22918(positionMatrix, 0.0f, 0.0f, blueprintSize).method_22913(0.0f, 1.0f);
            // Top Right
            buffer.method_22918(positionMatrix, blueprintSize, 0.0f, blueprintSize).method_22913(1.0f, 1.0f);
            // Bottom Right
            buffer.method_22918(positionMatrix, blueprintSize, 0.0f, 0.0f).method_22913(1.0f, 0.0f);

            // The vertices were already transformed when added, so popping after the draw does not
            // move them.
            class_286.method_43433(buffer.method_60800());

            // Pop the matrix so the rest of the world renders unaffected
            matrices.method_22909();
        });
    }
}
