/*
 * Stores one client flag, whether the session intro is enabled, in a properties file in the Fabric
 * config directory. Each get and set reads the file again, so the file holds all the state, and
 * any other keys in it survive a set. The flag defaults to true when the file or the key is
 * missing or cannot be read, and write failures are ignored without notice.
 */
package net.jalbetro.minefire.application.helpers;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

public final class TutorialState {
    private static final String FILE_NAME = "minefire-client-state.properties";
    private static final String INTRO_ENABLED_KEY = "session_intro_enabled";

    private TutorialState() {
    }

    public static boolean isSessionIntroEnabled() {
        Properties properties = readProperties();
        // parseBoolean treats any value other than "true" in any letter case as false; for
        // example, "yes" reads as false.
        return Boolean.parseBoolean(properties.getProperty(INTRO_ENABLED_KEY, "true"));
    }

    public static void setSessionIntroEnabled(boolean enabled) {
        // The file is read before the key is set, so the other keys it holds are written back
        // unchanged.
        Properties properties = readProperties();
        properties.setProperty(INTRO_ENABLED_KEY, String.valueOf(enabled));
        writeProperties(properties);
    }

    private static Properties readProperties() {
        Properties properties = new Properties();
        Path stateFile = getStateFilePath();
        if (!Files.exists(stateFile)) {
            return properties;
        }

        try (InputStream inputStream = Files.newInputStream(stateFile)) {
            properties.load(inputStream);
        } catch (IOException ignored) {
            return properties;
        }
        return properties;
    }

    private static void writeProperties(Properties properties) {
        Path stateFile = getStateFilePath();
        try {
            Path parent = stateFile.getParent();
            if (parent != null) {
                Files.createDirectories(parent);
            }
            // With no options, newOutputStream truncates the existing file before it writes.
            try (OutputStream outputStream = Files.newOutputStream(stateFile)) {
                // store writes the comment as a header line, followed by a timestamp line, above
                // the keys.
                properties.store(outputStream, "MineFire client state");
            }
        } catch (IOException ignored) {
        }
    }

    private static Path getStateFilePath() {
        return FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
    }
}
