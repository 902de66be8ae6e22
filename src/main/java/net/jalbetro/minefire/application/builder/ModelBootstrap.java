/*
 * Installs bundled default model files into config/worldedit/schematics under client.field_1697,
 * skipping any that already exist. installDefaultsIfMissing creates that folder, then copies the
 * classpath resource for each name returned by readDefaultModelManifest. Each directory, manifest
 * or copy failure is logged and the rest go on, so the caller never sees an exception.
 */
package net.jalbetro.minefire.application.builder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;

import net.jalbetro.minefire.MineFire;
import net.minecraft.class_310;

public final class ModelBootstrap {
    private static final String DEFAULT_MODELS_INDEX_RESOURCE = "minefire/default_models/index.txt";
    private static final String DEFAULT_MODELS_RESOURCE_PREFIX = "minefire/default_models/";

    private ModelBootstrap() {}

    public static void installDefaultsIfMissing(class_310 client) {
        // Does nothing when the client or field_1697 is null.
        if (client == null || client.field_1697 == null) {
            return;
        }

        // The folder path is normalized so the startsWith check below compares two normalized
        // paths.
        Path targetDir = client.field_1697.toPath().resolve("config/worldedit/schematics").normalize();

        try {
            Files.createDirectories(targetDir);
        } catch (IOException exception) {
            MineFire.LOGGER.warn("Failed to create worldedit schematics directory: {}", targetDir, exception);
            return;
        }

        // Copy bundled default models that are missing from the user directory
        List<String> defaultFiles = readDefaultModelManifest();
        for (String fileName : defaultFiles) {
            if (fileName.isBlank()) {
                continue;
            }

            // A name such as "../../x.schem" normalizes outside targetDir and is skipped. An
            // existing file is also left alone, so a user's copy is never overwritten by the
            // default.
            Path target = targetDir.resolve(fileName).normalize();
            if (!target.startsWith(targetDir) || Files.exists(target)) {
                continue;
            }

            String resourcePath = DEFAULT_MODELS_RESOURCE_PREFIX + fileName;
            try (InputStream in = ModelBootstrap.class.getClassLoader().getResourceAsStream(resourcePath)) {
                if (in == null) {
                    MineFire.LOGGER.warn("Default model resource not found: {}", resourcePath);
                    continue;
                }
                // Creates the subfolders of nested manifest names before copying.
                Files.createDirectories(target.getParent());
                Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException exception) {
                MineFire.LOGGER.warn("Failed to copy default model {} to {}", resourcePath, target, exception);
            }
        }
    }

    /**
     * Reads the index as UTF-8 and keeps trimmed lines that are neither blank nor start with "#".
     * A missing index or an IOException returns an empty list, so no models are copied.
     */
    private static List<String> readDefaultModelManifest() {
        try (InputStream in = ModelBootstrap.class.getClassLoader().getResourceAsStream(DEFAULT_MODELS_INDEX_RESOURCE)) {
            if (in == null) {
                return List.of();
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    .lines()
                    .map(String::trim)
                    .filter(line -> !line.isEmpty() && !line.startsWith("#"))
                    .toList();
        } catch (IOException exception) {
            MineFire.LOGGER.warn("Failed to load default model manifest: {}", DEFAULT_MODELS_INDEX_RESOURCE, exception);
            return List.of();
        }
    }
}
