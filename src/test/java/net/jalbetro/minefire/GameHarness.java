package net.jalbetro.minefire;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import standin.Game;

/**
 * Starts the stand-in game in this JVM the way the start command does and drives it with typed
 * commands. Each test class runs in its own JVM, so it gets one fresh game.
 */
public final class GameHarness {
    private GameHarness() {
    }

    /** Starts the game in runDir; without the intro unless asked for, so no screen is open. */
    public static void start(Path runDir, boolean intro) throws Exception {
        if (!intro) {
            Files.createDirectories(runDir.resolve("config"));
            Files.writeString(runDir.resolve("config/minefire-client-state.properties"), "session_intro_enabled=false\n");
        }
        Game.start(runDir);
    }

    /** Runs the typed commands and answers every line they printed. */
    public static List<String> run(String... commands) {
        List<String> lines = new ArrayList<>();
        for (String command : commands) {
            lines.addAll(Game.command(command));
        }
        return lines;
    }

    /** The block state at x y z, as the typed command "block" prints it. */
    public static String block(int x, int y, int z) {
        return Game.command("block " + x + " " + y + " " + z).get(0);
    }
}
