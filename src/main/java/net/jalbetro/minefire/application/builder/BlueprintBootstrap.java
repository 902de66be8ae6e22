/*
 * Installs bundled default blueprint files into a "blueprints" folder under client.field_1697,
 * copying only the ones that are not already there. installDefaultsIfMissing first creates the
 * folder. It then gets file names from readDefaultBlueprintManifest and copies the classpath
 * resource with each name. Each failure is logged and that entry is skipped, so one bad entry does
 * not stop the rest or throw to the caller.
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

public final class BlueprintBootstrap {
    private static final String DEFAULT_BLUEPRINTS_INDEX_RESOURCE = "minefire/default_blueprints/index.txt";
    private static final String DEFAULT_BLUEPRINTS_RESOURCE_PREFIX = "minefire/default_blueprints/";

    private BlueprintBootstrap() {}

    /**
     * Does nothing when the client or field_1697 is null. If the folder cannot be created, it logs
     * and returns before the manifest is read.
     */
    public static void installDefaultsIfMissing(class_310 client) {
        if (client == null || client.field_1697 == null) {
            return;
        }

        Path targetDir = client.field_1697.toPath().resolve("blueprints");

        try {
            Files.createDirectories(targetDir);
        } catch (IOException exception) {
            MineFire.LOGGER.warn("Failed to create blueprints directory: {}", targetDir, exception);
            return;
        }

        // Copy bundled default blueprints that are missing from the user directory
        List<String> defaultFiles = readDefaultBlueprintManifest();
        for (String fileName : defaultFiles) {
            if (fileName.isBlank()) {
                continue;
            }

            // Normalizing before startsWith drops names that climb out of the folder: "../x.png"
            // resolves outside targetDir and is skipped. Files that already exist are skipped too,
            // so user edits are kept.
            Path target = targetDir.resolve(fileName).normalize();
            if (!target.startsWith(targetDir) || Files.exists(target)) {
                continue;
            }

            String resourcePath = DEFAULT_BLUEPRINTS_RESOURCE_PREFIX + fileName;
            try (InputStream in = BlueprintBootstrap.class.getClassLoader().getResourceAsStream(resourcePath)) {
                if (in == null) {
                    MineFire.LOGGER.warn("Default blueprint resource not found: {}", resourcePath);
                    continue;
                }
                // Creates any folders a manifest name needs, such as "sub" for "sub/a.png".
                Files.createDirectories(target.getParent());
                // REPLACE_EXISTING only matters if the file appears between the exists check above
                // and this copy.
                Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException exception) {
                MineFire.LOGGER.warn("Failed to copy default blueprint {} to {}", resourcePath, target, exception);
            }
        }
    }

    /**
     * Reads the index as UTF-8 and keeps only trimmed lines that are neither empty nor start with
     * "#". A missing index or a read error gives an empty list, so nothing is copied.
     */
    private static List<String> readDefaultBlueprintManifest() {
        try (InputStream in = BlueprintBootstrap.class.getClassLoader().getResourceAsStream(DEFAULT_BLUEPRINTS_INDEX_RESOURCE)) {
            if (in == null) {
                return List.of();
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    .lines()
                    .map(String::trim)
                    .filter(line -> !line.isEmpty() && !line.startsWith("#"))
                    .toList();
        } catch (IOException exception) {
            MineFire.LOGGER.warn("Failed to load default blueprint manifest: {}", DEFAULT_BLUEPRINTS_INDEX_RESOURCE, exception);
            return List.of();
        }
    }
}
