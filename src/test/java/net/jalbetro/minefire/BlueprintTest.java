/*
 * Drives one game through the Builder menu's Load Blueprint button, with Start marked at 5 -61 7.
 * It checks the textured square that rendering draws, how the size is parsed, and both failure
 * messages. @Order matters: the third test deletes blank.png, which the first two load, and that
 * leaves the folder empty for the fourth.
 */
package net.jalbetro.minefire;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class BlueprintTest {
    @TempDir
    static Path dir;

    @BeforeAll
    static void start() throws Exception {
        GameHarness.start(dir, false);
        GameHarness.run("key B", "use 5 -61 7");
    }

    // Loads the chosen blueprint with the given size and answers the slate that "render" draws.
    static String slate(String size) {
        List<String> out = GameHarness.run("key B", "type 0 " + size, "click Load Blueprint");
        assertTrue(out.contains("[action bar] Blueprint Loaded from: blank.png") && out.contains("[screen] closed"), out::toString);
        return GameHarness.run("render").get(0);
    }

    static String square(int size) {
        // The square starts at the mark's x and z and spans size blocks on each side, drawn at y
        // -59.95. For size 4 the far corner is x 9, z 11.
        int x = 5 + size, z = 7 + size;
        return "vertices=(5.00,-59.95,7.00) (5.00,-59.95," + z + ".00) (" + x + ".00,-59.95," + z + ".00) (" + x + ".00,-59.95,7.00)";
    }

    @Test @Order(1)
    void loadDrawsTexturedSquareAboveMark() {
        String draw = slate("4");
        assertTrue(draw.startsWith("[draw] QUADS POSITION_TEX texture=minefire:dynamic_blueprint_"), draw);
        assertTrue(draw.contains(square(4)), draw);
    }

    @Test @Order(2)
    void sizeDefaultsTo10AndKeepsOnlyDigitsAndThePoint() {
        assertTrue(slate("").contains(square(10)));
        // Characters other than digits and the point are dropped, so "x6 y" reads as 6.
        assertTrue(slate("x6 y").contains(square(6)));
        // A size of 2.5 puts the far corner at 5 + 2.5 and 7 + 2.5.
        assertTrue(slate("2.5").contains("(7.50,-59.95,9.50)"));
    }

    @Test @Order(3)
    void missingFileIsReported() throws Exception {
        GameHarness.run("key B");
        Files.delete(dir.resolve("blueprints/blank.png"));
        List<String> out = GameHarness.run("click Load Blueprint");
        assertTrue(out.contains("[action bar] File not found in blueprints folder!") && out.contains("[screen] closed"), out::toString);
    }

    @Test @Order(4)
    void emptyFolderKeepsMenuOpen() {
        List<String> out = GameHarness.run("key B", "click Load Blueprint", "screen");
        assertTrue(out.contains("[action bar] No blueprint files found in blueprints folder!"), out::toString);
        assertTrue(out.contains("Screen: Builder Menu") && !out.contains("[screen] closed"), out::toString);
    }
}
