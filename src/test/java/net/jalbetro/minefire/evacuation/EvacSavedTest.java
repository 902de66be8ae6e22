/*
 * Tests, in @Order sequence, how the evacuation layout is found and kept: a scan on the first
 * tick, loading the saved state after a rejoin, saving what the Evac tool places, a client rescan
 * once chunks arrive, and pruning saved entries whose block is gone. startInFireDrillBlocks builds
 * the world and is also used by EvacRunTest.
 */
package net.jalbetro.minefire.evacuation;

import static net.jalbetro.minefire.GameHarness.run;
import static net.jalbetro.minefire.evacuation.EvacSetupTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import net.jalbetro.minefire.GameHarness;
import net.jalbetro.minefire.application.evacuation.EvacuationMemory;
import net.jalbetro.minefire.domain.evacuation.EvacuationStorage;
import net.minecraft.class_2338;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/** A world whose blocks (not its saved data) are the bundled Fire Drill's: start 0,-60,0, exit 12,-60,0, markers 6,-60,±1. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class EvacSavedTest {
    static final class_2338 START = pos(0, -60, 0), EXIT = pos(12, -60, 0);
    static final List<class_2338> MARKERS = List.of(pos(6, -60, -1), pos(6, -60, 1));

    @TempDir
    static Path dir;

    @BeforeAll
    static void start() throws Exception {
        startInFireDrillBlocks(dir);
    }

    /**
     * Copies only the zip entry ending in /standin_blocks.dat, so the world gets the drill's
     * blocks but no saved evacuation data. Files.copy without options fails if the target exists,
     * so this needs a fresh dir and a single such entry.
     */
    static void startInFireDrillBlocks(Path dir) throws Exception {
        try (InputStream in = EvacSavedTest.class.getResourceAsStream("/minefire/default_worlds/fire_drill.zip");
                ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (entry.getName().endsWith("/standin_blocks.dat")) {
                    Files.createDirectories(dir.resolve("saves/world"));
                    Files.copy(zip, dir.resolve("saves/world/standin_blocks.dat"));
                }
            }
        }
        GameHarness.start(dir, false);
    }

    @Test
    @Order(1)
    void firstTickScansMarkersAroundOriginOncePerWorldLoad() {
        assertEquals(START, data().getStartPoint());
        assertEquals(List.of(EXIT), exits());
        assertEquals(MARKERS, data().getFireMarkers());
        run("cmd setblock 3 -60 3 minefire:exit_flag");
        // With the exit removed from saved data, a tick does not find the new flag, so later ticks
        // do not scan again; only the rejoin below rescans, and it lists the flag before EXIT.
        data().removeExit(pos(3, -60, 3));
        run("tick");
        assertEquals(List.of(EXIT), exits());
        run("leave", "join");
        assertEquals(List.of(pos(3, -60, 3), EXIT), exits());
        // Removes the flag so that later tests see only EXIT.
        run("cmd setblock 3 -60 3 air");
    }

    @Test
    @Order(2)
    void savedLayoutIsLoadedAfterRejoin() {
        List<String> out = run("leave", "join", "cmd minefire_rescan_evacuation");
        assertTrue(out.contains("[chat] Evacuation markers loaded from saved state."));
        assertEquals(START, EvacuationMemory.START_POINT);
        assertEquals(List.of(EXIT), EvacuationMemory.EXIT_POINTS.stream().map(e -> e.pos).toList());
    }

    @Test
    @Order(3)
    void evacToolFlagsAreSavedAndUsedByTheNextRun() throws Exception {
        // The new exit lies beyond the four chunks that a run rescans, so only the saved layout holds it.
        List<String> out = run("key V", "attack 4 -61 4", "use -80 -61 0", "leave", "join", "key V", "key V", "click Start Evacuation");
        assertTrue(out.contains("[action bar] [ALARM] Evacuation Started! Get to the exit!"));
        // Attacking 4,-61,4 with the tool moved the start to the block above it.
        assertEquals(pos(4, -60, 4), EvacuationMemory.START_POINT);
        assertTrue(run("goto -80 -60 0").contains("[screen] Evacuation Complete"));
        EvacRunTest.assertReport(dir, "SUCCEEDED");
    }

    @Test
    @Order(4)
    void clientRescansMarkersOnceTheChunksAroundItHaveArrived() {
        // The marker is set after the world loaded, so only the client's rescan within twenty
        // ticks of the join can put it in memory.
        run("cmd setblock 70 -60 70 minefire:fire_spawn_marker", "leave", "join", "tick 20");
        assertTrue(EvacuationMemory.FIRE_MARKER_POSITIONS.contains(pos(70, -60, 70)));
        run("cmd setblock 70 -60 70 air");
    }

    @Test
    @Order(5)
    void savedMarkersWhoseBlockIsGoneArePruned() {
        List<class_2338> kept = exits();
        class_2338 start = data().getStartPoint();
        class_2338 gone = pos(20, -60, 0);
        // Nothing stands at 20,-60,0, so each saved entry there must be dropped on load while the
        // real ones stay.
        data().addOrReplaceExit(gone, 1.5);
        data().addExtinguisherSign(gone);
        data().addFireMarker(gone);
        EvacuationStorage.loadSavedIntoMemory(world());
        assertEquals(kept, exits());
        assertEquals(MARKERS, data().getFireMarkers());
        assertTrue(data().getExtinguisherSigns().isEmpty());
        assertEquals(start, data().getStartPoint());
        data().setStartPoint(gone);
        EvacuationStorage.loadSavedIntoMemory(world());
        // The start is pruned too when its block is missing, leaving null.
        assertNull(data().getStartPoint());
    }
}
