/*
 * Exercises setup in a fresh world, with tests run in @Order sequence that build one layout: a
 * start at 2,-60,3, an exit at 10,-60,0, a sign at 3,-60,3 and alarm switches. The tests cover the
 * Evac menu, equipment handout, saving of placed blocks, the permission level of the three
 * commands, FireSpawner and FireAlarmBridge. The static helpers at the end are imported by the
 * other evacuation tests.
 */
package net.jalbetro.minefire.evacuation;

import static net.jalbetro.minefire.GameHarness.block;
import static net.jalbetro.minefire.GameHarness.run;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import net.jalbetro.minefire.GameHarness;
import net.jalbetro.minefire.application.evacuation.EvacuationMemory;
import net.jalbetro.minefire.application.evacuation.FireSpawner;
import net.jalbetro.minefire.domain.evacuation.EvacuationData;
import net.jalbetro.minefire.domain.evacuation.EvacuationData.EvacuationExitData;
import net.jalbetro.minefire.domain.evacuation.EvacuationStorage;
import net.jalbetro.minefire.integration.externalmods.FireAlarmBridge;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2769;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.class_7923;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import standin.Game;

/** The Evac tool, its menu, markers placed by a player, the commands and the rules that need a world. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class EvacSetupTest {
    @TempDir
    static Path dir;

    @BeforeAll
    static void start() throws Exception {
        GameHarness.start(dir, false);
    }

    @Test
    @Order(1)
    void menuStartIsDisabledWithoutStartAndExit() {
        // With neither a start nor an exit, Start is inactive with a hint, and Close leaves no
        // screen.
        List<String> out = run("key V", "key V", "screen", "click Close");
        assertTrue(out.contains("  button: Start Evacuation (inactive)"));
        assertTrue(out.contains("  text: Place a start flag and at least one exit flag first."));
        assertEquals("[screen] closed", last(out));
    }

    @Test
    @Order(2)
    void evacToolMovesStartFlagAndPlacesExits() {
        // The second attack moves the start flag placed by the first, removing the flag at
        // 0,-60,3; each flag lands on the block above the one hit or used.
        List<String> out = run("attack 0 -61 3", "attack 2 -61 3", "use 10 -61 0");
        assertTrue(out.contains("[action bar] Start flag placed at: 2, -60, 3"));
        assertTrue(out.contains("[action bar] Exit flag placed at: 10, -60, 0"));
        assertEquals("minecraft:air", block(0, -60, 3));
    }

    @Test
    @Order(3)
    void menuRescansOnOpenEnablesStartAndClosesOnVAndRightClick() {
        // Opening the menu rescans, so the start and exit placed above now enable Start; a second
        // V closes the menu.
        List<String> out = run("key V", "screen", "key V");
        assertTrue(out.contains("  button: Start Evacuation"));
        assertTrue(out.contains("  text: No fire markers placed. Evacuation will start without flames."));
        assertEquals("[screen] closed", last(out));
        // A marker set by command is counted on the next opening, and a right click also closes
        // the menu.
        out = run("cmd setblock 6 -60 1 minefire:fire_spawn_marker", "key V", "screen", "rclick");
        assertTrue(out.contains("  text: Using 1 fire markers."));
        assertEquals("[screen] closed", last(out));
    }

    @Test
    @Order(4)
    void menuGivesEquipmentToFirstEmptySlotOrSlotFive() {
        String[] labels = {"Extinguisher Sign", "Alarm Switch", "Exit Sign", "Fire Marker"};
        for (String label : labels) run("key V", "click " + label);
        for (int slot = 5; slot < 9; slot++) run("cmd item replace entity @s hotbar." + slot + " with minefire:pink_garnet 1");
        // Slots 1 to 4 were filled in label order and slots 5 to 8 hold garnets, so the next
        // marker replaces the garnet in slot 5.
        List<String> out = run("key V", "click Fire Marker", "inv");
        String[] ids = {"fire_extinguisher:fire_extinguisher_sign", "fire_extinguisher:fire_alarm_switch",
                "fire_extinguisher:exit_sign", "minefire:fire_spawn_marker", "minefire:fire_spawn_marker"};
        for (int i = 0; i < ids.length; i++) assertTrue(out.contains(" slot " + (i + 1) + ": " + ids[i] + " x1"), ids[i]);
    }

    @Test
    @Order(5)
    void placedExitFlagsAndFireMarkersAreSavedUntilReplaced() {
        // Slot 3 now holds an exit flag and slot 4 a fire marker; both placed blocks enter saved
        // data at once.
        run("cmd item replace entity @s hotbar.3 with minefire:exit_flag 1", "slot 3", "use 20 -61 0", "slot 4", "use 20 -61 2");
        assertTrue(exits().contains(pos(20, -60, 0)));
        assertTrue(data().getFireMarkers().contains(pos(20, -60, 2)));
        // Replacing either block, with air or with stone, drops it from saved data, leaving only
        // the exit at 10,-60,0.
        run("cmd setblock 20 -60 0 minecraft:air", "cmd setblock 20 -60 2 minecraft:stone");
        assertEquals(List.of(pos(10, -60, 0)), exits());
        assertTrue(data().getFireMarkers().isEmpty());
    }

    @Test
    @Order(6)
    void placedSignDropsExtinguisherAndSwitchGetsBellFacingPlayer() {
        assertTrue(run("slot 1", "use 3 -61 3", "items").contains("item fire_extinguisher:fire_extinguisher x1 at 3.50, -60.80, 3.50"));
        assertEquals(List.of(pos(3, -60, 3)), data().getExtinguisherSigns());
        // The switch at -3,-60,0 gets a bell on the block above, facing east. Stone above 5,-60,5
        // leaves the second switch without a bell, and the stone stays.
        run("slot 2", "use -3 -61 0", "cmd setblock 5 -59 5 minecraft:stone", "use 5 -61 5");
        assertEquals("fire_extinguisher:fire_alarm_bell[face=wall,facing=east]", block(-3, -59, 0));
        assertEquals("fire_extinguisher:fire_alarm_switch[powered=false]", block(5, -60, 5));
        assertEquals("minecraft:stone", block(5, -59, 5));
    }

    @Test
    @Order(7)
    void commandsRefuseLevelBelowTwo() {
        run("slot 6");
        // Level 1 hides all three commands; the finally block restores level 4 even when an
        // assertion fails, so later tests can still run them.
        Game.serverPlayer().standinPermissionLevel = 1;
        try {
            for (String cmd : List.of("minefire_clear_exits", "minefire_rescan_evacuation", "minefire_respawn_extinguishers")) {
                assertEquals(List.of("[chat] Unknown or incomplete command: " + cmd), run("cmd " + cmd));
            }
        } finally {
            Game.serverPlayer().standinPermissionLevel = 4;
        }
        assertEquals("minefire:exit_flag", block(10, -60, 0));
    }

    @Test
    @Order(8)
    void clearAllExitsBreaksFlagsWithin16ChunksAndForgetsAll() {
        // x 280 lies in chunk 17 counting from x 0, beyond sixteen chunks, so only the flags at 10
        // and 30 are broken. All saved and in-memory exits are still forgotten.
        List<String> out = run("slot 3", "use 30 -61 0", "cmd setblock 280 -60 0 minefire:exit_flag", "key V", "click Clear all exits");
        assertTrue(out.contains("[action bar] Requested exit cleanup."));
        assertEquals("minecraft:air", block(10, -60, 0));
        assertEquals("minecraft:air", block(30, -60, 0));
        assertEquals("minefire:exit_flag", block(280, -60, 0));
        assertTrue(exits().isEmpty() && EvacuationMemory.EXIT_POINTS.isEmpty());
    }

    @Test
    @Order(9)
    void rescanUsesSavedStateOrRescansFourChunks() {
        // With saved exits emptied, the command rescans the world: 60 lies in chunk 3 and is
        // found, while 90 lies in chunk 5, beyond four chunks. The start still comes from saved
        // data, and once an exit is saved again the next call loads the saved state.
        List<String> out = run("slot 6", "cmd minefire_clear_exits", "cmd setblock 60 -60 0 minefire:exit_flag",
                "cmd setblock 90 -60 0 minefire:exit_flag");
        data().clearExits();
        out.addAll(run("cmd minefire_rescan_evacuation"));
        assertTrue(out.contains("[chat] All exit flags cleared."));
        assertEquals("[chat] Evacuation markers rescanned from world.", last(out));
        assertEquals(List.of(pos(60, -60, 0)), exits());
        assertEquals(pos(2, -60, 3), data().getStartPoint());
        assertEquals(List.of("[chat] Evacuation markers loaded from saved state."), run("cmd minefire_rescan_evacuation"));
    }

    @Test
    @Order(10)
    void respawnDropsOneExtinguisherUnderEachSignWithoutOne() {
        // Clearing entities removes the earlier extinguisher, so the first call drops a new one;
        // the second call finds it and drops none.
        world().standinEntities().clear();
        List<String> out = run("cmd minefire_respawn_extinguishers", "cmd minefire_respawn_extinguishers", "items");
        assertEquals("[chat] Fire extinguishers respawned.", out.get(0));
        assertEquals(1, Collections.frequency(out, "item fire_extinguisher:fire_extinguisher x1 at 3.50, -60.80, 3.50"));
    }

    @Test
    @Order(11)
    void fireSpawnerReplacesOnlyAirOrMarkerWhereFireCanStand() {
        run("cmd setblock 41 -60 0 minefire:fire_spawn_marker", "cmd setblock 42 -60 0 minecraft:stone",
                "cmd setblock 43 -55 0 minefire:fire_spawn_marker");
        List<class_2338> at = List.of(pos(40, -60, 0), pos(41, -60, 0), pos(42, -60, 0), pos(43, -55, 0), pos(44, -55, 0));
        // Only 40 (air) and 41 (marker) on the -60 row get fire and are returned. The stone at 42
        // stays, and at y -55 neither the marker nor the air takes fire.
        assertEquals(at.subList(0, 2), List.copyOf(FireSpawner.spawnAuthoredFires(world(), at)));
        String[] expected = {"minecraft:fire", "minecraft:fire", "minecraft:stone", "minefire:fire_spawn_marker", "minecraft:air"};
        for (int i = 0; i < at.size(); i++) assertEquals(expected[i], block(at.get(i).method_10263(), at.get(i).method_10264(), 0));
    }

    @Test
    @Order(12)
    void alarmResetClearsOnlyListedTrueBooleansOfAlarmBlocks() {
        // A block with a listed and an unlisted boolean, once under the bell's id and once under another id.
        for (String id : List.of("fire_extinguisher:fire_alarm_bell", "minefire:test_lamp")) {
            // Lamp is registered under the bell's id and under an id that no alarm uses.
            class_2378.method_10230(class_7923.field_41175, class_2960.standinParse(id), new Lamp());
        }
        run("cmd setblock 50 -60 0 fire_extinguisher:fire_alarm_switch[powered=true]",
                "cmd setblock 51 -60 0 fire_extinguisher:fire_alarm_bell[powered=true,open=true]",
                "cmd setblock 52 -60 0 minefire:test_lamp[powered=true,open=true]");
        // The bell one block from the centre is reset even though the last argument is 0.
        FireAlarmBridge.resetAlarmStatesAround(world(), pos(50, -60, 0), 0);
        assertEquals("fire_extinguisher:fire_alarm_switch[powered=false]", block(50, -60, 0));
        // On the bell, only powered is cleared; open keeps true.
        assertEquals("fire_extinguisher:fire_alarm_bell[powered=false,open=true]", block(51, -60, 0));
        // The same properties under a non-alarm id are left alone.
        assertEquals("minefire:test_lamp[powered=true,open=true]", block(52, -60, 0));
    }

    /**
     * A block with two booleans, powered and open, used to tell the property that is reset from
     * one that is not.
     */
    private static final class Lamp extends class_2248 {
        private static final class_2746 OPEN = class_2746.standinOf("open");

        Lamp() {
            super(class_4970.class_2251.standinCreate());
        }

        @Override
        protected class_2769<?>[] standinProperties() {
            return new class_2769<?>[] {class_2741.standinPOWERED, OPEN};
        }
    }

    static class_3218 world() {
        return Game.server().method_30002();
    }

    /**
     * The game's own saved data: tests change it directly and then read the effects through the
     * game.
     */
    static EvacuationData data() {
        return EvacuationStorage.get(world());
    }

    /**
     * Exit positions in saved order, with radii dropped.
     */
    static List<class_2338> exits() {
        return data().getExits().stream().map(EvacuationExitData::pos).toList();
    }

    static class_2338 pos(int x, int y, int z) {
        return new class_2338(x, y, z);
    }

    /**
     * Fails on an empty list.
     */
    static String last(List<String> lines) {
        return lines.get(lines.size() - 1);
    }
}
