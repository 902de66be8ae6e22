/*
 * Checks block and item registration and the creative tab, the unpacked default worlds, and that
 * the bootstrap installers leave existing files alone. It also checks that the intro shows once
 * per launch and where B and V put their tools. @Order matters: the intro opened at start-up must
 * still be showing when test 5 runs.
 */
package net.jalbetro.minefire;

import static net.jalbetro.minefire.GameHarness.run;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

import net.jalbetro.minefire.application.builder.BlueprintBootstrap;
import net.jalbetro.minefire.application.builder.ModelBootstrap;
import net.jalbetro.minefire.application.helpers.DefaultWorldBootstrap;
import net.jalbetro.minefire.registry.ModItems;
import net.jalbetro.minefire.ui.SessionIntroScreen;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_7923;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import standin.Game;

/** One game, started with the intro on; src/test/resources shadows the worlds and blueprints index with rule cases. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StartupTest {
    @TempDir
    static Path dir;

    @BeforeAll
    static void start() throws Exception {
        Files.createDirectories(dir.resolve("config"));
        // An unrelated key lets test 5 check that Ok leaves the file untouched and that Don't show
        // again keeps the other keys.
        Files.writeString(dir.resolve("config/minefire-client-state.properties"), "other=1\n");
        GameHarness.start(dir, true);
    }

    @Test
    @Order(1)
    void blocksAndItemsRegisteredAndInCreativeTab() {
        for (String id : List.of("start_flag", "exit_flag", "fire_spawn_marker")) {
            // The creative tab lists the four items and then exit_flag, in exactly that order;
            // start_flag does not appear.
            assertTrue(class_7923.field_41175.standinContains(class_2960.method_60655("minefire", id)), id);
        }
        for (String id : List.of("pink_garnet", "builder_ui", "evac_ui", "fire_spawn_marker")) {
            assertTrue(class_7923.field_41178.standinContains(class_2960.method_60655("minefire", id)), id);
        }
        assertEquals(List.of("[creative] minefire:pink_garnet", "[creative] minefire:builder_ui", "[creative] minefire:evac_ui",
                "[creative] minefire:fire_spawn_marker", "[creative] minefire:exit_flag"), run("creative"));
    }

    @Test
    @Order(2)
    void archiveRootFolderStrippedAndEscapingEntriesDropped() {
        // The Fire Drill archive is unpacked without its root folder, and the esc entry, which
        // points outside saves, is not written.
        assertTrue(Files.exists(dir.resolve("saves/Fire Drill/data/minefire_evacuation.dat")));
        assertFalse(Files.exists(dir.resolve("saves/esc")));
    }

    @Test
    @Order(3)
    void indexSkipsBlankAndCommentLinesAndKeepsBarInName() {
        // Hidden must not appear, because a blank or comment line of the index installs nothing.
        // R|S shows that a bar stays part of the name.
        assertFalse(Files.exists(dir.resolve("saves/Hidden")));
        assertTrue(Files.isDirectory(dir.resolve("saves/R|S")));
    }

    @Test
    @Order(4)
    void defaultsInstalledNeverOverwrittenNeverOutside() throws Exception {
        Path blueprint = dir.resolve("blueprints/blank.png"), model = dir.resolve("config/worldedit/schematics/hut.schem");
        // Both files get 4 bytes of user content and a world file is deleted, so an installer that
        // rewrote anything would show up as a size change or a restored file.
        Files.writeString(blueprint, "mine");
        Files.writeString(model, "mine");
        Files.delete(dir.resolve("saves/Fire Drill/standin_blocks.dat"));
        DefaultWorldBootstrap.installDefaultsIfMissing(class_310.method_1551());
        BlueprintBootstrap.installDefaultsIfMissing(class_310.method_1551());
        ModelBootstrap.installDefaultsIfMissing(class_310.method_1551());
        assertEquals(4, Files.size(blueprint));
        assertEquals(4, Files.size(model));
        assertFalse(Files.exists(dir.resolve("saves/Fire Drill/standin_blocks.dat")));
        // Neither Out nor default_models may appear after the installers run.
        assertFalse(Files.exists(dir.resolve("Out")));
        assertFalse(Files.exists(dir.resolve("default_models")));
    }

    @Test
    @Order(5)
    void introOncePerLaunchWithHelpPagesOkAndDontShowAgain() throws Exception {
        assertTrue(run("screen").contains("Screen: MineFire Intro"));
        assertTrue(run("click Introduction", "screen").containsAll(List.of("  text: Page 1 / 4", "  button: Previous (inactive)")));
        assertTrue(run("click Next", "click Next", "click Next", "screen").containsAll(List.of("  text: Page 4 / 4", "  button: Next (inactive)")));
        assertTrue(run("click Close").contains("[screen] closed"));
        // Leaving and rejoining does not reopen the intro within the same launch.
        run("leave", "join");
        assertEquals(List.of("No screen open"), run("screen"));
        Path file = dir.resolve("config/minefire-client-state.properties");
        class_310.method_1551().method_1507(new SessionIntroScreen());
        assertTrue(run("click Ok").contains("[screen] closed"));
        // Ok closes the screen without writing, so the file keeps its single line unchanged.
        assertEquals("other=1\n", Files.readString(file));
        class_310.method_1551().method_1507(new SessionIntroScreen());
        assertTrue(run("click Don't show again").contains("[screen] closed"));
        Properties state = new Properties();
        state.load(Files.newBufferedReader(file));
        assertEquals("false", state.getProperty("session_intro_enabled"));
        assertEquals("1", state.getProperty("other"));
    }

    @Test
    @Order(6)
    void toolKeysPlaceSelectAndOpen() {
        // The first B press adds the remote to the selected slot 2 and reports it; the second
        // press opens the menu.
        assertTrue(run("slot 2", "key B", "inv").containsAll(List.of(
                "[action bar] Builder Remote added to hotbar. Press B again to open the menu.", "*slot 2: minefire:builder_ui x1")));
        assertTrue(run("key B").contains("[screen] Builder Menu"));
        // From another slot, B still opens the menu and leaves the single remote in slot 2.
        assertTrue(run("esc", "slot 4", "key B", "inv").containsAll(List.of("[screen] Builder Menu", "*slot 2: minefire:builder_ui x1")));
        // V puts the Evac Tool in slot 0, not in the selected slot 2 that already holds the
        // remote.
        assertTrue(run("esc", "slot 2", "key V", "inv").containsAll(List.of(
                "[action bar] Evac Tool added to hotbar. Press V again to open the menu.", "*slot 0: minefire:evac_ui x1")));
        assertTrue(run("key V").contains("[screen] Evacuation Control Panel"));
        run("esc");
        // With all nine hotbar slots filled with pink garnet, B puts the remote in slot 6 while
        // slot 5 is selected, and V then puts the tool in slot 5.
        for (int slot = 0; slot < 9; slot++) {
            Game.serverPlayer().method_31548().method_5447(slot, new class_1799(ModItems.PINK_GARNET));
        }
        assertTrue(run("slot 5", "key B", "inv").contains("*slot 6: minefire:builder_ui x1"));
        assertTrue(run("key V", "inv").contains("*slot 5: minefire:evac_ui x1"));
    }
}
