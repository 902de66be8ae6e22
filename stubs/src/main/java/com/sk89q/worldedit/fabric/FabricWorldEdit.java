// Stand-in for WorldEdit's Fabric mod entry: registers the WorldEdit commands the mod sends.
package com.sk89q.worldedit.fabric;

import com.mojang.brigadier.CommandDispatcher;
import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.LocalSession;
import com.sk89q.worldedit.MaxChangedBlocksException;
import com.sk89q.worldedit.WorldEdit;
import com.sk89q.worldedit.extent.clipboard.io.SpongeSchematic;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.world.block.BlockState;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_3222;

/**
 * Registers Brigadier literals that split the typed input on whitespace, fetch the player's
 * LocalSession by UUID and run a handler. A handler's reply is sent back and the command returns
 * 1; any exception's message is reported and the command returns 0. Selection, clipboard and undo
 * history all live in that session.
 */
public class FabricWorldEdit implements ModInitializer {
    private interface Handler {
        String run(class_3222 player, LocalSession session, String[] args) throws Exception;
    }

    @Override
    public void onInitialize() {
        CommandRegistrationCallback.EVENT.register((dispatcher, access, env) -> {
            // Coordinates are required here, whereas WorldEdit's //pos1 and //pos2 without
            // arguments use the player's own block.
            register(dispatcher, "/pos1", (p, s, a) -> "First position set to (" + (s.standinPos1 = pos(a, "/pos1")).method_23854() + ").");
            register(dispatcher, "/pos2", (p, s, a) -> "Second position set to (" + (s.standinPos2 = pos(a, "/pos2")).method_23854() + ").");
            register(dispatcher, "/set", FabricWorldEdit::set);
            register(dispatcher, "/copy", FabricWorldEdit::copy);
            register(dispatcher, "/paste", FabricWorldEdit::paste);
            register(dispatcher, "/undo", FabricWorldEdit::undo);
            // Gives only a fixed reply here; WorldEdit's //drawsel toggles server-side drawing of
            // the selection.
            register(dispatcher, "/drawsel", (p, s, a) -> "Selection drawing is off; nothing is drawn here.");
            register(dispatcher, "/rotate", FabricWorldEdit::rotate);
            register(dispatcher, "/schem", FabricWorldEdit::schem);
        });
    }

    private static void register(CommandDispatcher<class_2168> dispatcher, String name, Handler handler) {
        dispatcher.register(class_2170.method_9247(name).executes(ctx -> {
            class_2168 source = ctx.getSource();
            class_3222 player = source.method_9207();
            String[] words = ctx.getInput().trim().split("\\s+");
            LocalSession session = WorldEdit.getInstance().getSessionManager().get(FabricAdapter.adaptPlayer(player));
            try {
                String reply = handler.run(player, session, Arrays.copyOfRange(words, 1, words.length));
                source.method_9226(() -> class_2561.method_30163(reply), false);
                return 1;
            } catch (Exception e) {
                source.standinError(e.getMessage());
                return 0;
            }
        }));
    }

    private static String set(class_3222 player, LocalSession s, String[] a) throws MaxChangedBlocksException {
        List<class_2338> region = region(s);
        // Takes one block state, not a WorldEdit pattern such as a weighted mix of blocks.
        class_2680 state = a.length == 1 ? class_2680.standinParse(a[0]) : null;
        if (state == null) throw new IllegalArgumentException(a.length == 1 ? "Unknown block: " + a[0] : "Usage: /set <block>");
        Map<class_2338, class_2680> changes = new LinkedHashMap<>();
        for (class_2338 p : region) changes.put(p, state);
        return "Operation completed (" + edit(player, s, changes) + " blocks affected).";
    }

    private static String copy(class_3222 player, LocalSession s, String[] a) {
        class_2338 o = player.method_24515();
        Map<class_2338, class_2680> clipboard = new LinkedHashMap<>();
        for (class_2338 p : region(s)) {
            clipboard.put(new class_2338(p.method_10263() - o.method_10263(), p.method_10264() - o.method_10264(),
                    p.method_10260() - o.method_10260()), player.method_51469().method_8320(p));
        }
        s.standinClipboard = clipboard;
        return clipboard.size() + " blocks copied.";
    }

    private static String paste(class_3222 player, LocalSession s, String[] a) throws MaxChangedBlocksException {
        boolean skipAir = Arrays.asList(a).contains("-a");
        class_2338 o = player.method_24515();
        Map<class_2338, class_2680> changes = new LinkedHashMap<>();
        for (Map.Entry<class_2338, class_2680> e : clipboard(s).entrySet()) {
            if (skipAir && e.getValue().method_26215()) continue;
            class_2338 d = e.getKey();
            changes.put(new class_2338(o.method_10263() + d.method_10263(), o.method_10264() + d.method_10264(),
                    o.method_10260() + d.method_10260()), e.getValue());
        }
        int changed = edit(player, s, changes);
        return "The clipboard has been pasted at (" + o.method_23854() + "), " + changed + " blocks changed.";
    }

    private static String undo(class_3222 player, LocalSession s, String[] a) {
        // Undoes exactly one edit; WorldEdit's //undo also takes a count.
        EditSession last = s.standinPopHistory();
        if (last == null) throw new IllegalArgumentException("Nothing left to undo.");
        return "Undo successful, " + last.standinUndo() + " blocks changed.";
    }

    /** Turns the clipboard a quarter turn per 90 degrees: offset (x, z) becomes (-z, x), facings turn too. */
    private static String rotate(class_3222 player, LocalSession s, String[] a) {
        Map<class_2338, class_2680> clipboard = clipboard(s);
        String usage = "Usage: /rotate <90|180|270>";
        // Takes one multiple of 90 around the vertical axis only, while WorldEdit's //rotate also
        // accepts other angles and x and z rotations.
        int angle = number(a.length == 1 ? a[0] : "", usage);
        if (angle % 90 != 0) throw new IllegalArgumentException(usage);
        for (int turn = 0; turn < Math.floorMod(angle / 90, 4); turn++) {
            Map<class_2338, class_2680> turned = new LinkedHashMap<>();
            clipboard.forEach((d, state) -> turned.put(new class_2338(-d.method_10260(), d.method_10264(), d.method_10263()), turn(state)));
            clipboard = turned;
        }
        s.standinClipboard = clipboard;
        return "The clipboard copy has been rotated by " + angle + " degrees.";
    }

    private static String schem(class_3222 player, LocalSession s, String[] a) throws Exception {
        if (a.length != 2 || !(a[0].equals("save") || a[0].equals("load"))) throw new IllegalArgumentException("Usage: /schem save|load <name>");
        Path file = FabricLoader.getInstance().getConfigDir().resolve("worldedit/schematics")
                .resolve(a[1].endsWith(".schem") ? a[1] : a[1] + ".schem");
        if (a[0].equals("save")) {
            // Overwrites an existing file, whereas WorldEdit refuses to without the -f flag.
            SpongeSchematic.write(clipboard(s), file);
            return a[1] + " saved.";
        }
        if (!Files.isRegularFile(file)) throw new IllegalArgumentException("Schematic " + a[1] + " does not exist!");
        s.standinClipboard = SpongeSchematic.read(file);
        return a[1] + " loaded. Paste it with /paste";
    }

    private static int edit(class_3222 player, LocalSession s, Map<class_2338, class_2680> changes) throws MaxChangedBlocksException {
        EditSession edit = s.createEditSession(FabricAdapter.adaptPlayer(player));
        for (Map.Entry<class_2338, class_2680> e : changes.entrySet()) {
            class_2338 p = e.getKey();
            edit.setBlock(BlockVector3.at(p.method_10263(), p.method_10264(), p.method_10260()), new BlockState(e.getValue()));
        }
        edit.close();
        s.remember(edit);
        return edit.standinChanged();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static class_2680 turn(class_2680 state) {
        for (class_2769 property : state.method_28501()) {
            if (state.method_11654(property) instanceof class_2350 d && d.standinOffsetY() == 0) {
                class_2350 next = class_2350.standinHorizontalFromVector(-d.method_10165(), d.method_10148());
                if (property.standinValues().contains(next)) state = state.method_11657(property, next);
            }
        }
        return state;
    }

    private static List<class_2338> region(LocalSession s) {
        if (s.standinPos1 == null || s.standinPos2 == null) throw new IllegalArgumentException("Make a region selection first.");
        class_2338 a = s.standinPos1, b = s.standinPos2;
        List<class_2338> blocks = new ArrayList<>();
        for (int y = Math.min(a.method_10264(), b.method_10264()); y <= Math.max(a.method_10264(), b.method_10264()); y++)
            for (int z = Math.min(a.method_10260(), b.method_10260()); z <= Math.max(a.method_10260(), b.method_10260()); z++)
                for (int x = Math.min(a.method_10263(), b.method_10263()); x <= Math.max(a.method_10263(), b.method_10263()); x++)
                    blocks.add(new class_2338(x, y, z));
        return blocks;
    }

    private static Map<class_2338, class_2680> clipboard(LocalSession s) {
        if (s.standinClipboard == null || s.standinClipboard.isEmpty()) throw new IllegalArgumentException("Your clipboard is empty. Use /copy first.");
        return s.standinClipboard;
    }

    private static class_2338 pos(String[] a, String name) {
        String usage = "Usage: " + name + " X,Y,Z";
        String[] c = a.length == 1 ? a[0].split(",") : new String[0];
        if (c.length != 3) throw new IllegalArgumentException(usage);
        return new class_2338(number(c[0], usage), number(c[1], usage), number(c[2], usage));
    }

    private static int number(String text, String usage) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(usage);
        }
    }
}
