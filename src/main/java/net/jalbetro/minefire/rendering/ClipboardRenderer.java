/*
 * Draws an outline of the copied region in the world after translucent geometry, anchored one
 * block above the build start position. The render callback reads the ClipboardMemory flags and
 * BuildMemory.START_POS each frame, and getBox turns the copied size and rotation into a box
 * relative to that anchor.
 */
package net.jalbetro.minefire.rendering;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.jalbetro.minefire.application.helpers.BuildMemory;
import net.jalbetro.minefire.application.helpers.ClipboardMemory;
import net.minecraft.class_10142;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_9974;

import org.jetbrains.annotations.NotNull;

public class ClipboardRenderer {

    public static void register() {
        WorldRenderEvents.AFTER_TRANSLUCENT.register(context -> {
            // Nothing is drawn until something has been copied, the hologram is enabled and a
            // start position exists.
            if (!ClipboardMemory.hasCopied || !ClipboardMemory.showHologram || BuildMemory.START_POS == null) return;

            class_4587 matrices = context.matrixStack();
            class_4184 camera = context.camera();
            class_243 camPos = camera.method_19326();

            double targetX = BuildMemory.START_POS.method_10263();
            double targetY = BuildMemory.START_POS.method_10264() + 1.0;
            double targetZ = BuildMemory.START_POS.method_10260();

            // Subtracting the camera position gives the offset the translation needs; for example,
            // anchor x 10 with camera x 7.5 translates by 2.5.
            double renderX = targetX - camPos.field_1352;
            double renderY = targetY - camPos.field_1351;
            double renderZ = targetZ - camPos.field_1350;

            matrices.method_22903();
            matrices.method_22904(renderX, renderY, renderZ);

            class_238 box = getBox();

            RenderSystem.setShader(class_10142.field_53876);
            // Depth testing is off so the outline shows through blocks; it is switched back on
            // after drawing so later rendering is unaffected.
            RenderSystem.disableDepthTest();
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();

            class_289 tessellator = class_289.method_1348();
            class_287 buffer = tessellator.method_60827(class_293.class_5596.field_29344, class_290.field_1576);

            class_9974.method_62295(matrices, buffer, box, 0.0f, 1.0f, 0.0f, 1.0f);

            class_286.method_43433(buffer.method_60800());

            RenderSystem.enableDepthTest();
            RenderSystem.disableBlend();
            // Pops the push made above so the translation does not leak into other renderers.
            matrices.method_22909();
        });
    }

    // Outline of the copied region, oriented by the clipboard rotation
    @NotNull
    private static class_238 getBox() {
        double W = ClipboardMemory.sizeX;
        double H = ClipboardMemory.sizeY;
        double L = ClipboardMemory.sizeZ;

        double startX = 0, startZ = 0;
        double endX = W, endZ = L;

        // Rotations swap or mirror the footprint around the anchor block: with sizeX 3 and sizeZ 5
        // at 90, X runs from -4 to 1 and Z from 0 to 3. Any rotation other than exactly 90, 180 or
        // 270 keeps 0..sizeX by 0..sizeZ.
        if (ClipboardMemory.rotation == 90.0f) {
            startX = 1 - L;
            startZ = 0;
            endX = 1;
            endZ = W;
        } else if (ClipboardMemory.rotation == 180.0f) {
            startX = 1 - W;
            startZ = 1 - L;
            endX = 1;
            endZ = 1;
        }else if(ClipboardMemory.rotation == 270.0f){
            startX = 0;
            startZ = 1 - W;
            endX = L;
            endZ = 1;
        }
        return new class_238(startX, 0, startZ, endX, H, endZ);
    }
}
