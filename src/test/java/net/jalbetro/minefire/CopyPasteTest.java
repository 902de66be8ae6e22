/*
 * Copies a stone block and an oak planks block (one up, 2 along x and 1 along z) through the
 * Builder menu. It then checks the reported anchor, the outline drawn for the clipboard, paste
 * positions, quarter turns, and saving and loading a schematic model. @Order matters, because each
 * test builds on the clipboard and marks left by the one before.
 */
package net.jalbetro.minefire;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.jalbetro.minefire.application.helpers.BuildMemory;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class CopyPasteTest {
    @TempDir
    static Path dir;

    @BeforeAll
    static void start() throws Exception {
        GameHarness.start(dir, false);
        run("key B", "cmd setblock 0 -60 0 stone", "cmd setblock 2 -59 1 oak_planks");
    }

    static List<String> run(String... c) {
        return GameHarness.run(c);
    }

    static void is(String block, int x, int y, int z) {
        assertEquals("minecraft:" + block, GameHarness.block(x, y, z), x + " " + y + " " + z);
    }

    // Marks the stone-and-planks structure from its maximum corner and copies it.
    static List<String> copy() {
        // Moving to 5 -60 5 first lets test 1 check that copying leaves the player where they
        // stood.
        return run("use 2 -59 1", "use 0 -60 0 sneak", "goto 5 -60 5", "key B", "click Copy");
    }

    // The outline drawn by "render" spans the two given opposite corners, 2 blocks high from y.
    static void outline(int y, int x, int z, int x2, int z2) {
        String draw = run("render").stream().filter(l -> l.startsWith("[draw] DEBUG_LINES")).findFirst().orElseThrow();
        assertTrue(draw.contains("(" + x + ".00," + y + ".00," + z + ".00)") && draw.contains("(" + x2 + ".00," + (y + 2) + ".00," + z2 + ".00)"), draw);
    }

    static void at(String block, int x, int y, int z, String block2, int x2, int y2, int z2) {
        is(block, x, y, z);
        is(block2, x2, y2, z2);
    }

    @Test @Order(1)
    void copyAnchorsAtMinimumCornerAndShowsOutline() {
        assertTrue(copy().contains("[action bar] Structure copied! (Anchor locked to bottom corner: -60)"));
        assertTrue(run("status").get(0).startsWith("Player at 5.00, -60.00, 5.00"));
        // The outline starts one block above Start at 2 -59 1 and spans the 3 by 2 footprint, 2
        // high.
        outline(-58, 2, 1, 5, 3);
    }

    @Test @Order(2)
    void pasteOneAboveStartLeavingAirOutAndReturning() {
        // Start at 10 -61 10 puts the anchor at y -60. The glass at 11 -60 10 sits where the copy
        // held air, so it survives, and the paste clears START_POS.
        run("use 10 -61 10", "cmd setblock 11 -60 10 glass", "goto 3 -60 7", "key B", "click Paste");
        at("stone", 10, -60, 10, "oak_planks", 12, -59, 11);
        is("glass", 11, -60, 10);
        assertTrue(run("status").get(0).startsWith("Player at 3.00, -60.00, 7.00"));
        assertNull(BuildMemory.START_POS);
    }

    @Test @Order(3)
    void rotateTurnsTheClipboard() {
        run("use 20 -61 20", "key B", "click Rotate", "key B", "click Paste");
        // One quarter turn moves the planks' offset from the anchor from (2, 1) to (-1, 2).
        at("stone", 20, -60, 20, "oak_planks", 19, -59, 22);
    }

    @Test @Order(4)
    void outlineTurnsWithEachRotation() {
        copy();
        run("use 10 -61 10");
        outline(-60, 10, 10, 13, 12);
        // Each row is the outline after one more turn around the mark at 10 -61 10; the fourth
        // turn brings back the unturned box.
        int[][] turned = {{9, 10, 11, 13}, {8, 9, 11, 11}, {10, 8, 12, 11}, {10, 10, 13, 12}};
        for (int[] b : turned) {
            run("key B", "click Rotate");
            outline(-60, b[0], b[1], b[2], b[3]);
        }
    }

    @Test @Order(5)
    void savedModelPastesAtNewMark() {
        run("use 2 -59 1", "use 0 -60 0 sneak", "key B", "type 3 room", "click Save");
        assertTrue(Files.isRegularFile(dir.resolve("config/worldedit/schematics/room.schem")));
        // Clicking the choice button labelled hut.schem moves it on to room.schem, and Paste #2 is
        // the Models row's Paste. The model comes out unturned despite the earlier Rotate.
        run("key B", "click Rotate", "use 30 -61 30", "key B", "click Refresh", "click hut.schem", "click Paste #2");
        at("stone", 30, -60, 30, "oak_planks", 32, -59, 31);
        is("air", 31, -60, 30);
    }
}
