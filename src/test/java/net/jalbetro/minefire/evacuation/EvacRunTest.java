/*
 * Plays one evacuation after another in a world holding the Fire Drill blocks, with tests run in
 * @Order sequence, each relying on what earlier ones left. The sequence is: a start, a run in
 * progress, a rejoin, success, a restart, a failure, then close and an early end. The tests share
 * state through the game the harness keeps, the static EvacuationMemory fields and the report
 * files under dir. assertReport checks the report that sorts last by name.
 */
package net.jalbetro.minefire.evacuation;

import static net.jalbetro.minefire.GameHarness.block;
import static net.jalbetro.minefire.GameHarness.run;
import static net.jalbetro.minefire.evacuation.EvacSetupTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.jalbetro.minefire.application.evacuation.EvacuationMemory;
import net.minecraft.class_2246;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import standin.Game;

/** One evacuation run after another in the Fire Drill blocks, with a sign at 3,-60,3 and a switched-on alarm at -3,-60,0. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class EvacRunTest {
    /**
     * The state a reset leaves the alarm switch in; it is expected both after the start and after
     * the run ends.
     */
    private static final String SWITCH_OFF = "fire_extinguisher:fire_alarm_switch[powered=false]";

    @TempDir
    static Path dir;

    @BeforeAll
    static void start() throws Exception {
        EvacSavedTest.startInFireDrillBlocks(dir);
        // Takes a sign and a switch from the menu and places them from slots 1 and 2 on 3,-61,3
        // and -3,-61,0. It switches the alarm on by using it, and fills hotbar slot 4 so that the
        // start has an item to clear.
        run("key V", "key V", "click Extinguisher Sign", "key V", "click Alarm Switch", "slot 1", "use 3 -61 3",
                "slot 2", "use -3 -61 0", "use -3 -60 0", "cmd item replace entity @s hotbar.4 with minefire:pink_garnet 1", "slot 4");
        // Health 10 lets the first test see the start raise it to 18.
        Game.serverPlayer().standinSetHealth(10);
    }

    @Test
    @Order(1)
    void startPreparesPlayersSetsRulesResetsAlarmsAndSpawnsFires() {
        assertTrue(run("key V", "click Start Evacuation").contains("[action bar] [ALARM] Evacuation Started! Get to the exit!"));
        List<String> inv = run("inv");
        assertEquals("*slot 0: minefire:evac_ui x1", inv.get(0));
        // Eight listed slots are empty, so the garnet put in slot 4 was removed.
        assertEquals(8, inv.stream().filter(l -> l.endsWith(": empty")).count());
        assertTrue(run("status").get(0).endsWith("health 18.0 food 20 mode survival"));
        assertEquals("false", Game.server().standinGameRules().get("doFireTick"));
        assertEquals("false", Game.server().standinGameRules().get("naturalRegeneration"));
        assertEquals(SWITCH_OFF, block(-3, -60, 0));
        assertEquals("minecraft:fire", block(6, -60, 1));
        assertEquals("minecraft:fire", block(6, -60, -1));
        assertTrue(EvacuationMemory.isEvacuationActive);
    }

    @Test
    @Order(2)
    void duringRunExitsAreRefusedOnlyFireMayBeHitAndHungerStaysFull() {
        assertTrue(run("use 0 -61 8").contains("[action bar] You cannot place exits during an active evacuation."));
        assertEquals("minecraft:air", block(0, -60, 8));
        String refused = "[attack] server: refused by an AttackBlockCallback";
        // Slot 1 is empty after the start, and hitting the fire from it is refused.
        assertEquals(List.of("Selected slot 1", refused), run("slot 1", "attack 6 -60 1"));
        run("cmd item replace entity @s hotbar.3 with fire_extinguisher:fire_extinguisher 1");
        assertEquals(List.of(refused), run("attack 0 -61 5"));
        // The same attack at 6,-60,1 that was refused before now clears the fire; 6,-60,-1 is left
        // burning for the extinguisher test.
        run("attack 6 -60 1");
        assertEquals("minecraft:air", block(6, -60, 1));
        var before = PlayerBlockBreakEvents.BEFORE.invoker();
        // Calls the break event directly: it returns false for the block under the start, so
        // breaking is cancelled during a run.
        assertFalse(before.beforeBlockBreak(world(), Game.serverPlayer(), pos(0, -61, 0), class_2246.field_10219.method_9564(), null));
        Game.serverPlayer().method_7344().method_7580(5);
        // After method_7580(5) on the player's method_7344(), one tick must show food 20 again.
        assertTrue(run("tick", "status").get(0).endsWith("food 20 mode survival"));
    }

    @Test
    @Order(3)
    void extinguisherPutsOutSpawnedFireAndCountsIt() {
        run("slot 3", "use 6 -61 -1");
        assertEquals("minecraft:air", block(6, -60, -1));
        // Two fires are gone by now, but only the one put out with the extinguisher counts, not
        // the one attacked away in the previous test.
        assertEquals(1, EvacuationMemory.firesExtinguished);
    }

    @Test
    @Order(4)
    void alarmSwitchUseIsRecorded() {
        run("use -3 -60 0");
        assertTrue(EvacuationMemory.hasPressedAlarmSwitch);
    }

    @Test
    @Order(5)
    void leavingClearsClientStateAndRejoiningPlayerIsPreparedAndSynced() {
        run("leave");
        assertFalse(EvacuationMemory.isEvacuationActive || EvacuationMemory.hasPressedAlarmSwitch);
        assertEquals(0, EvacuationMemory.firesExtinguished);
        assertTrue(run("join").contains("[action bar] [ALARM] Evacuation already in progress. Get to the exit!"));
        assertTrue(run("status").get(0).endsWith("mode survival"));
        assertEquals("*slot 0: minefire:evac_ui x1", run("inv").get(0));
        // Leaving had cleared these values, so they can only come back from what is sent on join.
        assertTrue(EvacuationMemory.isEvacuationActive && EvacuationMemory.hasPressedAlarmSwitch);
        assertEquals(1, EvacuationMemory.firesExtinguished);
    }

    @Test
    @Order(6)
    void reachingExitSucceedsReportsAndRestoresTheLayout() throws IOException {
        assertTrue(run("goto 12 -60 0").contains("[screen] Evacuation Complete"));
        assertReport(dir, "SUCCEEDED", "\"firesExtinguished\": 1", "\"fireAlarmActivated\": true");
        assertEquals("minefire:fire_spawn_marker", block(6, -60, 1));
        assertEquals("minefire:fire_spawn_marker", block(6, -60, -1));
        // Exactly one extinguisher lies under the sign, so ending the run does not drop a second.
        assertEquals(1, Collections.frequency(run("items"), "item fire_extinguisher:fire_extinguisher x1 at 3.50, -60.80, 3.50"));
        assertEquals(SWITCH_OFF, block(-3, -60, 0));
        assertTrue(run("status").get(0).endsWith("mode creative"));
        List<String> screen = run("screen");
        assertTrue(screen.contains("  text: Evacuation Complete!"));
        assertTrue(screen.contains("  text: Alarm switch pressed: true"));
        assertTrue(screen.contains("  text: Fires extinguished: 1"));
        // The pattern accepts a point or a comma before the two decimals.
        assertTrue(screen.stream().anyMatch(l -> l.matches("  text: Time: \\d+[.,]\\d\\d seconds")));
    }

    @Test
    @Order(7)
    void restartStartsNewRunAtStartFlag() {
        run("click Restart Evacuation");
        // 0.50, -59.00, 0.50 is the start block 0,-60,0 moved half a block in x and z and one
        // block up.
        assertTrue(run("status").get(0).startsWith("Player at 0.50, -59.00, 0.50"));
        assertTrue(EvacuationMemory.isEvacuationActive);
        assertEquals("minecraft:fire", block(6, -60, 1));
    }

    @Test
    @Order(8)
    void everyoneAtSixHealthOrLessFails() throws IOException {
        // Health 7 is one above the failing limit, so losing one health in the fire at 6,-60,1
        // fails the run for the only player.
        Game.serverPlayer().standinSetHealth(7);
        // Ten ticks in the fire cost exactly one health.
        assertTrue(run("goto 6 -60 1", "tick 8").contains("[screen] Evacuation Ended"));
        assertReport(dir, "FAILED");
        assertTrue(run("screen").contains("  text: Everyone failed the evacuation."));
    }

    @Test
    @Order(9)
    void closeOnlyClosesAndEndEvacuationEndsEarly() throws IOException {
        // Close gives no other output over five ticks and leaves no run active.
        assertEquals(List.of("[screen] closed"), run("click Close", "tick 5"));
        assertFalse(EvacuationMemory.isEvacuationActive);
        List<String> out = run("goto 2 -60 2", "key V", "click Start Evacuation", "key V", "click End Evacuation");
        assertTrue(out.contains("[screen] Evacuation Ended"));
        assertReport(dir, "ENDED_EARLY");
    }

    /**
     * Reads the file that sorts last by name in the world's evacuation_reports folder. It checks
     * the outcome, that timeElapsedSeconds is present, and that each extra fragment appears, using
     * the whole report as each failure message. An empty folder makes orElseThrow fail the test.
     */
    static void assertReport(Path dir, String outcome, String... more) throws IOException {
        try (Stream<Path> files = Files.list(dir.resolve("saves/world/minefire/evacuation_reports"))) {
            String report = Files.readString(files.sorted().reduce((a, b) -> b).orElseThrow());
            assertTrue(report.contains("\"outcome\": \"" + outcome + "\""), report);
            assertTrue(report.contains("\"timeElapsedSeconds\": "), report);
            for (String part : more) assertTrue(report.contains(part), report);
        }
    }
}
