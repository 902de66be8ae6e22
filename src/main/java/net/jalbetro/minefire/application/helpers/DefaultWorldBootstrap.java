/*
 * Installs bundled worlds into the saves folder under client.field_1697 when they are missing.
 * installDefaultsIfMissing reads index.txt from the classpath; each kept line is either "zip
 * name|world folder name" or just a zip name. For each entry, extractZipToDirectory unpacks that
 * zip resource into a new saves subfolder. A world whose folder already exists is never touched,
 * and a failed extraction deletes whatever it wrote so a later run tries again. Errors are logged
 * and skip only the world they affect.
 */
package net.jalbetro.minefire.application.helpers;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import net.jalbetro.minefire.MineFire;
import net.minecraft.class_310;

public final class DefaultWorldBootstrap {
    private static final String DEFAULT_WORLDS_INDEX_RESOURCE = "minefire/default_worlds/index.txt";
    private static final String DEFAULT_WORLDS_RESOURCE_PREFIX = "minefire/default_worlds/";

    private DefaultWorldBootstrap() {
    }

    public static void installDefaultsIfMissing(class_310 client) {
        if (client == null || client.field_1697 == null) {
            return;
        }

        // The path is normalized so the startsWith checks below compare clean paths.
        Path savesDir = client.field_1697.toPath().resolve("saves").normalize();
        try {
            Files.createDirectories(savesDir);
        } catch (IOException exception) {
            MineFire.LOGGER.warn("Failed to create saves directory: {}", savesDir, exception);
            return;
        }
        for (String line : readManifestLines()) {
            // The limit of 2 means only the first "|" separates; for example, "office.zip|Office
            // Drill" gives zip "office.zip" and world "Office Drill", and "school.zip" alone gives
            // world "school".
            String[] parts = line.split("\\|", 2);
            String zipName = parts[0].trim();
            String worldName = parts.length > 1 ? parts[1].trim() : stripZipSuffix(zipName);
            // A line such as "|Name" leaves the zip name empty, and "a.zip|" leaves the world name
            // empty; both are skipped.
            if (zipName.isEmpty() || worldName.isEmpty()) {
                continue;
            }

            Path targetWorldDir = savesDir.resolve(worldName).normalize();
            // A world name such as "../x" resolves outside saves and is skipped, and an existing
            // folder is skipped so an installed world is never overwritten.
            if (!targetWorldDir.startsWith(savesDir) || Files.exists(targetWorldDir)) {
                continue;
            }

            String resourcePath = DEFAULT_WORLDS_RESOURCE_PREFIX + zipName;
            try (InputStream rawStream = DefaultWorldBootstrap.class.getClassLoader().getResourceAsStream(resourcePath)) {
                // A missing archive is only logged; no folder is created for it, because
                // extraction never starts.
                if (rawStream == null) {
                    MineFire.LOGGER.warn("Default world archive resource not found: {}", resourcePath);
                    continue;
                }
                extractZipToDirectory(rawStream, targetWorldDir, worldName);
            } catch (IOException exception) {
                MineFire.LOGGER.warn("Failed to install default world {} to {}", resourcePath, targetWorldDir, exception);
                // The half-written world is removed, so the next launch installs it again.
                try (Stream<Path> written = Files.walk(targetWorldDir)) {
                    // Reverse order deletes children before their parents; delete failures are
                    // ignored, and if the folder was never created the walk throws and is ignored
                    // too.
                    written.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * With no index resource, or one that cannot be read, the list is empty and no world is
     * installed.
     */
    private static List<String> readManifestLines() {
        try (InputStream in = DefaultWorldBootstrap.class.getClassLoader().getResourceAsStream(DEFAULT_WORLDS_INDEX_RESOURCE)) {
            if (in == null) {
                return List.of();
            }
            // The index is read as UTF-8, each line is trimmed, and blank lines and lines starting
            // with "#" are dropped.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    .lines()
                    .map(String::trim)
                    .filter(line -> !line.isEmpty() && !line.startsWith("#"))
                    .toList();
        } catch (IOException exception) {
            MineFire.LOGGER.warn("Failed to load default world manifest: {}", DEFAULT_WORLDS_INDEX_RESOURCE, exception);
            return List.of();
        }
    }

    private static String stripZipSuffix(String value) {
        // The check is case-sensitive, so "a.ZIP" is kept whole as the world name.
        return value.endsWith(".zip") ? value.substring(0, value.length() - 4) : value;
    }

    /**
     * Entries under a top folder named like the world are moved up one level: with rootFolderName
     * "Office", "Office/level.dat" becomes targetDir/level.dat. Entries without that prefix are
     * written as they are.
     */
    private static void extractZipToDirectory(InputStream zipStream, Path targetDir, String rootFolderName) throws IOException {
        Files.createDirectories(targetDir);

        String expectedRootPrefix = rootFolderName + "/";
        try (ZipInputStream zis = new ZipInputStream(zipStream)) {
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                String entryName = entry.getName();
                // The root folder entry itself has nothing to write, with or without its trailing
                // slash.
                if (entryName.equals(rootFolderName) || entryName.equals(expectedRootPrefix)) {
                    zis.closeEntry();
                    continue;
                }
                if (entryName.startsWith(expectedRootPrefix)) {
                    entryName = entryName.substring(expectedRootPrefix.length());
                }
                if (entryName.isBlank()) {
                    zis.closeEntry();
                    continue;
                }

                Path resolved = targetDir.resolve(entryName).normalize();
                // An entry whose name climbs out of the target, such as "../x", is skipped instead
                // of written.
                if (!resolved.startsWith(targetDir)) {
                    zis.closeEntry();
                    continue;
                }

                if (entry.isDirectory()) {
                    Files.createDirectories(resolved);
                    zis.closeEntry();
                    continue;
                }

                // Parent folders are created here because a zip may list files without separate
                // directory entries.
                Files.createDirectories(resolved.getParent());
                // Files.copy with no options throws if the file exists, e.g. on a duplicate entry.
                // The IOException stops this world; the caller logs it and removes the folder.
                Files.copy(zis, resolved);
                zis.closeEntry();
            }
        }
    }
}
