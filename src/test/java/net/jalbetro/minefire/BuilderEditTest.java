/*
 * Checks the Builder Remote marks and the menu's Set Block, Add Ceiling, Add Stairs, Copy, Paste
 * and Undo buttons in one game, reading blocks back with GameHarness.block. Marks in BuildMemory
 * and the menu's static fields carry over between tests, so @Order matters: test 6 builds its
 * ceiling from the glass typed in test 5. Each button closes the menu, so every use starts with
 * key B.
 */
package net.jalbetro.minefire;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import net.jalbetro.minefire.application.helpers.BuildMemory;
import net.minecraft.class_1132;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class BuilderEditTest {
    @TempDir
    static Path dir;

    @BeforeAll
    static void start() throws Exception {
        GameHarness.start(dir, false);
        // The first B press only adds the Builder Remote to the hotbar, as StartupTest checks, so
        // later presses open the menu.
        run("key B");
    }

    static List<String> run(String... c) {
        return GameHarness.run(c);
    }

    static void is(String block, int x, int y, int z) {
        assertEquals("minecraft:" + block, GameHarness.block(x, y, z), x + " " + y + " " + z);
    }

    static void has(List<String> out, String line) {
        assertTrue(out.contains(line), () -> line + " not in " + out);
    }

    static void marks(int x, int y, int z, int dx, int dy, int dz) {
        // A plain use sets Start and a sneaking use sets Direction.
        run("use " + x + " " + y + " " + z, "use " + dx + " " + dy + " " + dz + " sneak");
    }

    static final String QUIET = "[chat] Selection drawing is off; nothing is drawn here.";

    // The /drawsel reply shows only when no builder command has opened the quiet window.
    static void refused(String button, String error) {
        List<String> out = run("key B", "click " + button, "cmd /drawsel");
        has(out, "[action bar] Error: " + error);
        has(out, QUIET);
    }

    @Test @Order(1)
    void missingMarkShowsItsErrorAndSendsNothing() {
        run("use 0 -61 0");
        refused("Set Block", "Please mark 2 corners with your Builder Remote first!");
        refused("Add Ceiling", "Please mark both corners with the Builder Remote first!");
        refused("Add Stairs", "Please mark Start (R-Click) and Direction (Shift+R-Click) first!");
        refused("Copy", "Please mark Start (R-Click) and Direction (Shift+R-Click)!");
        // Paste needs only Start as its target, so Start is cleared and Direction is set straight
        // in BuildMemory.
        BuildMemory.START_POS = null;
        BuildMemory.DIR_POS = new class_2338(2, -61, 2);
        refused("Paste", "Please Right-Click a block with your remote to set the paste target!");
        is("air", 0, -60, 0);
    }

    @Test @Order(2)
    void remoteSetsAndReportsMarks() {
        has(run("use 1 -61 2"), "[action bar] Start set at: 1, -61, 2");
        has(run("use 3 -61 4 sneak"), "[action bar] Direction set at: 3, -61, 4");
        // Attacking also sets Start, and the grass block is not broken.
        has(run("attack 5 -61 6"), "[action bar] Start set at: 5, -61, 6");
        is("grass_block", 5, -61, 6);
        assertEquals(new class_2338(5, -61, 6), BuildMemory.START_POS);
        assertEquals(new class_2338(3, -61, 4), BuildMemory.DIR_POS);
    }

    @Test @Order(3)
    void setBlockFillsBoxByButtonAndByF() {
        marks(40, -61, 40, 42, -60, 41);
        run("key B", "type 1 oak_planks", "click Set Block");
        is("oak_planks", 40, -61, 40);
        is("oak_planks", 42, -60, 41);
        marks(44, -60, 40, 45, -60, 40);
        // From slot 0, F fills the new box with the last typed block, oak_planks, and does not
        // swap hands. From slot 1, F swaps hands as usual.
        assertFalse(run("key F").stream().anyMatch(l -> l.startsWith("[swap hands]")));
        is("oak_planks", 45, -60, 40);
        assertTrue(run("slot 1", "key F", "slot 0").stream().anyMatch(l -> l.startsWith("[swap hands]")));
    }

    @Test @Order(4)
    void undoByButtonAndCtrlZ() {
        run("key B", "type 1 stone", "esc");
        for (int x = 50; x <= 52; x++) {
            marks(x, -60, 50, x, -60, 50);
            run("key F");
        }
        run("key B", "click Undo");
        is("air", 52, -60, 50);
        // Ctrl+Z pressed while the menu is open leaves 51 as stone. Pressed in game, it undoes 51,
        // but 50 stays stone.
        run("key B", "type 1 stone", "key ctrl+z", "esc");
        is("stone", 51, -60, 50);
        run("key ctrl+z 5");
        is("air", 51, -60, 50);
        is("stone", 50, -60, 50);
    }

    @Test @Order(5)
    void ceilingAddsLayerAboveBoxAndTooSmallRoomGetsNoLights() {
        // The box spans y -61 to -59, so the ceiling lands at y -58, covering only x 60 to 62 and
        // z 20 to 25.
        marks(60, -61, 20, 62, -59, 25);
        List<String> out = run("key B", "type 1 glass", "click Add Ceiling");
        has(out, "[action bar] Room too small for interior lighting.");
        is("glass", 60, -58, 20);
        is("glass", 62, -58, 25);
        is("air", 63, -58, 25);
        is("air", 61, -60, 21);
    }

    @Test @Order(6)
    void lightGridIsStaggeredAndOnlyInAir() {
        run("cmd setblock 65 -59 1 stone");
        // Lights go in at y -59, in rows at z 1, 5 and 9 that alternate x 61, 65, 69 with x 63,
        // 67. The stone at 65 -59 1 takes one of the eight spots, which leaves 7 lights.
        marks(60, -61, 0, 70, -58, 10);
        has(run("key B", "click Add Ceiling"), "[action bar] Placed 7 hidden light blocks.");
        String light = "light[level=15]";
        for (int[] p : new int[][] {{61, 1}, {69, 1}, {63, 5}, {67, 5}, {61, 9}, {65, 9}, {69, 9}}) is(light, p[0], -59, p[1]);
        is("stone", 65, -59, 1);
        is("air", 61, -59, 5);
        is("air", 65, -59, 5);
        is("glass", 70, -57, 10);
        // With x 100 to 110 and z -8 to 2, the middle row falls at z -3 and starts at x 103.
        marks(100, -61, -8, 110, -58, 2);
        run("key B", "click Add Ceiling");
        is(light, 103, -59, -3);
        is("air", 101, -59, -3);
    }

    @Test @Order(7)
    void stairsAreOneUndoableEditAndNeedTheServer() {
        // The stone at 80 -58 80 sits above the first stair. The build clears it, and one Undo
        // both restores it and removes every stair.
        run("cmd setblock 80 -58 80 stone");
        marks(80, -61, 80, 81, -61, 85);
        // Steps is field 2. Each of the 3 steps rises one block and moves one block south, with
        // planks under the raised steps.
        has(run("key B", "type 2 3", "click Add Stairs"), "[action bar] Stairs Built Facing south with 3 steps");
        is("oak_stairs[facing=south]", 80, -60, 80);
        is("oak_stairs[facing=south]", 80, -58, 82);
        is("oak_planks", 80, -60, 81);
        is("air", 80, -58, 80);
        run("key B", "click Undo");
        is("air", 80, -60, 80);
        is("air", 80, -58, 82);
        is("stone", 80, -58, 80);
        class_310 client = class_310.method_1551();
        // While the client's standinServer field is null, Add Stairs refuses. The finally block
        // restores the field so later tests can still build.
        class_1132 server = client.standinServer;
        client.standinServer = null;
        try {
            has(run("key B", "click Add Stairs"), "[action bar] Stair builder requires a singleplayer/LAN world!");
        } finally {
            client.standinServer = server;
        }
        is("air", 80, -60, 80);
    }

    static void facing(int dx, int dz, String facing) {
        marks(100, -61, 100, 100 + dx, -61, 100 + dz);
        has(run("key B", "type 2 1", "click Add Stairs"), "[action bar] Stairs Built Facing " + facing + " with 1 steps");
    }

    @Test @Order(8)
    void stairsFaceTheLargerOffsetTiesToZ() {
        // The larger of the x and z offsets picks the axis, and its sign picks the side. A tie
        // goes to z, and zero offsets give north.
        facing(5, -2, "east");
        facing(-5, 4, "west");
        facing(1, -3, "north");
        facing(3, 3, "south");
        facing(-3, -3, "north");
        facing(0, 0, "north");
    }

    @Test @Order(9)
    void quietChat() {
        marks(40, -60, 60, 40, -60, 60);
        // Right after Set Block, no chat line gets through. The next checks show that closing the
        // menu lets the /drawsel reply through, slot 0 hides it again, and after 20 ticks it
        // shows.
        List<String> out = run("key B", "click Set Block", "key B", "slot 1", "cmd /drawsel");
        assertFalse(out.stream().anyMatch(l -> l.startsWith("[chat]")), out::toString);
        has(run("esc", "cmd /drawsel"), QUIET);
        assertFalse(run("slot 0", "cmd /drawsel").contains(QUIET));
        has(run("tick 20", "cmd /drawsel"), QUIET);
        // Placing an exit flag with the Evac Tool quiets chat too: a reply 30 ticks later is
        // dropped, while one 24 ticks after that gets through.
        run("key V");
        out = run("use 40 -61 62", "tick 30", "cmd setblock 40 -60 63 stone");
        assertFalse(out.stream().anyMatch(l -> l.startsWith("[chat]")), out::toString);
        assertEquals("minefire:exit_flag", GameHarness.block(40, -60, 62));
        assertTrue(run("tick 24", "cmd setblock 40 -60 64 stone").stream().anyMatch(l -> l.startsWith("[chat]")));
    }
}
