/*
 * Handles the press that confirms a blueprint choice. It takes the chosen file name from the
 * blueprints folder under client.field_1697 and hands its absolute path to
 * ImageRender.loadExternalImage. On success it sets ImageRender's size from the size field and its
 * target from BuildMemory.START_POS. Each outcome is reported through field_1724.method_7353, and
 * the parent screen is closed with method_25419 once a non-empty name has been tried.
 */
package net.jalbetro.minefire.application.builder;

import java.io.File;
import java.util.function.Supplier;

import net.jalbetro.minefire.application.helpers.BuildMemory;
import net.jalbetro.minefire.rendering.ImageRender;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

// handles confirming blueprint button
public class BlueprintBuilder implements class_4185.class_4241 {
    private final class_310 client;
    /**
     * Called on every press, so the name chosen at that moment is used, not the one chosen when
     * the screen was built.
     */
    private final Supplier<String> imageNameSupplier;
    /**
     * Its text is read with method_1882 only after a successful load.
     */
    private final class_342 sizeInput;
    private final class_437 parentScreen;

    public BlueprintBuilder(class_310 client, Supplier<String> imageNameSupplier, class_342 sizeInput, class_437 parentScreen) {
        this.client = client;
        this.imageNameSupplier = imageNameSupplier;
        this.sizeInput = sizeInput;
        this.parentScreen = parentScreen;
    }

    @Override
    public void onPress(class_4185 widget) {
        // Returns without a message and without closing the screen.
        if (client == null || client.field_1697 == null) return;

        // make sure the blueprints folder exists
        File blueprintDir = new File(client.field_1697, "blueprints");
        // The mkdirs result is ignored; if the folder is still missing, the load below fails and
        // reports "not found".
        if (!blueprintDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            blueprintDir.mkdirs();
        }

        // get blueprint file
        String fileName = imageNameSupplier.get().trim();
        // An empty (trimmed) name reports an error and returns before method_25419, so the screen
        // stays open.
        if (fileName.isEmpty()) {
            if (client.field_1724 != null) {
                client.field_1724.method_7353(class_2561.method_30163("§cNo blueprint files found in blueprints folder!"), true);
            }
            return;
        }

        File imageFile = new File(blueprintDir, fileName);

        // load blueprint into memory
        boolean success = ImageRender.loadExternalImage(imageFile.getAbsolutePath());

        if (success) {
            try {
                // Allow users to leave the size blank and still apply a sane default. The decimal
                // point is kept, so "2.5" stays 2.5.
                String normalizedSize = sizeInput.method_1882().replaceAll("[^\\d.]", "");
                if (normalizedSize.isEmpty()) {
                    normalizedSize = "10";
                }

                // "abc" strips to "" and becomes 10. "-4" becomes 4 because the minus sign is
                // stripped. "1.2.3" or "." throws here and falls back to 10 with a warning.
                double parsedSize = Double.parseDouble(normalizedSize);
                // The double is narrowed to float for ImageRender.blueprintSize.
                ImageRender.blueprintSize = (float) parsedSize;
            } catch (NumberFormatException e) {
                // handle unparsable input
                ImageRender.blueprintSize = 10.0f; // default fallback
                if (client.field_1724 != null) {
                    client.field_1724.method_7353(class_2561.method_30163("§eInvalid size entered! Defaulting to 10."), true);
                }
            }
            // The target moves only when START_POS is set; otherwise ImageRender keeps its
            // previous target. START_POS y 63 gives targetY 64.05.
            if (BuildMemory.START_POS != null) {
                ImageRender.targetX = BuildMemory.START_POS.method_10263();
                ImageRender.targetY = BuildMemory.START_POS.method_10264() + 1.05;
                ImageRender.targetZ = BuildMemory.START_POS.method_10260();
            }

            if (client.field_1724 != null) {
                client.field_1724.method_7353(class_2561.method_30163("§aBlueprint Loaded from: " + fileName), true);
            }
        } else {
            // Reached when loadExternalImage returns false; the screen is still closed below.
            if (client.field_1724 != null) {
                client.field_1724.method_7353(class_2561.method_30163("§cFile not found in blueprints folder!"), true);
            }
        }

        // exit gui
        parentScreen.method_25419();
    }
}
