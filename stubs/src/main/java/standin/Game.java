// Host part of the stand-in game: the integrated server and its client, ticked 20 times a second and driven by typed commands.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1132;
import net.minecraft.class_1542;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_286;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_3675;
import net.minecraft.class_4184;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_746;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public final class Game {
    public static final String PLAYER_NAME = "Player";
    private static final UUID PLAYER_ID = UUID.nameUUIDFromBytes(("OfflinePlayer:" + PLAYER_NAME).getBytes(StandardCharsets.UTF_8));
    private static Path runDir;
    private static String worldName = "world";
    private static class_1132 server;
    private static class_3222 serverPlayer;
    /** After an action two ticks run, so a client request and the server's answer both arrive. */
    private static final int ACTION_TICKS = 2;
    private static long lastTick;

    private Game() {
    }

    public static void main(String[] args) throws Exception {
        Path dir = Path.of("run-dir");
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--run-dir")) dir = Path.of(args[++i]);
            else if (args[i].equals("--world")) worldName = args[++i];
        }
        start(dir);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
            command(line);
        }
        command("quit");
        System.exit(0);
    }

    /** Starts the mods, then the integrated server, and joins its world with the one player. */
    public static void start(Path dir) throws Exception {
        runDir = dir.toAbsolutePath().normalize();
        Files.createDirectories(runDir);
        Loader.start(runDir);
        join();
    }

    public static class_1132 server() {
        return server;
    }

    public static class_3222 serverPlayer() {
        return serverPlayer;
    }

    /** Runs one typed command and answers the lines it printed. */
    public static List<String> command(String line) {
        int from = Out.LOG.size();
        Out.line("> " + line);
        try {
            run(line.trim());
        } catch (RuntimeException exception) {
            Out.line("[error] " + exception);
        }
        return new ArrayList<>(Out.LOG.subList(from + 1, Out.LOG.size()));
    }

    private static void run(String line) {
        String[] w = line.split("\\s+", 2);
        String rest = w.length > 1 ? w[1] : "";
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        if (player == null && !Set.of("join", "quit", "tick", "").contains(w[0])) {
            Out.line("Not in a world: type join");
            return;
        }
        switch (w[0]) {
            case "" -> { }
            case "key" -> key(client, rest);
            case "slot" -> {
                player.method_31548().field_7545 = Integer.parseInt(rest.trim());
                Out.line("Selected slot " + rest.trim());
                tick(ACTION_TICKS);
            }
            case "inv" -> inventory(player.method_31548());
            case "status" -> Out.line(String.format(Locale.US, "Player at %.2f, %.2f, %.2f health %.1f food %d mode %s",
                    player.method_23317(), player.method_23318(), player.method_23321(), player.method_6032(),
                    player.method_7344().standinFood(), serverPlayer.standinGameMode));
            case "use" -> {
                Interaction.use(client, pos(rest), rest.endsWith("sneak"));
                tick(ACTION_TICKS);
            }
            case "attack" -> {
                Interaction.attack(client, pos(rest));
                tick(ACTION_TICKS);
            }
            case "goto" -> {
                String[] c = rest.split("\\s+");
                player.standinSetPos(Double.parseDouble(c[0]), Double.parseDouble(c[1]), Double.parseDouble(c[2]));
                tick(ACTION_TICKS);
            }
            case "cmd" -> {
                client.method_1562().method_45730(rest);
                tick(ACTION_TICKS);
            }
            case "screen" -> printScreen(client.field_1755);
            case "click" -> click(client.field_1755, rest);
            case "rclick" -> {
                if (client.field_1755 != null) client.field_1755.method_25402(1, 1, 1);
                tick(ACTION_TICKS);
            }
            case "type" -> type(client.field_1755, rest);
            case "esc" -> {
                // Escape reaches the screen only as a key press, with no release after it.
                if (client.field_1755 != null) client.field_1755.method_25404(256, 0, 0);
                tick(ACTION_TICKS);
            }
            case "block" -> Out.line(server.method_30002().method_8320(pos(rest)).toString());
            case "items" -> items(player);
            case "creative" -> {
                // Opening the creative inventory builds the Ingredients tab afresh.
                FabricItemGroupEntries entries = new FabricItemGroupEntries();
                // The entry list starts empty, so only items added by listeners are printed; in
                // Minecraft the tab's vanilla items are already in it.
                ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).invoker().modifyEntries(entries);
                for (class_1792 item : entries.standinItems()) Out.line("[creative] " + class_7923.field_41178.method_10221(item));
            }
            case "render" -> render(player);
            case "tick" -> tick(rest.isBlank() ? 1 : Integer.parseInt(rest.trim()));
            case "leave" -> leave();
            case "join" -> join();
            case "quit" -> {
                if (server != null) leave();
            }
            default -> Out.line("Unknown typed command: " + w[0]);
        }
    }

    private static class_2338 pos(String text) {
        String[] c = text.split("\\s+");
        return new class_2338(Integer.parseInt(c[0]), Integer.parseInt(c[1]), Integer.parseInt(c[2]));
    }

    /** "key B", "key ctrl+z" or "key ctrl+z 5" (held for 5 ticks). The key goes to the open screen, if any. */
    private static void key(class_310 client, String rest) {
        String[] parts = rest.trim().split("\\s+");
        int ticks = parts.length > 1 ? Integer.parseInt(parts[1]) : ACTION_TICKS;
        List<Integer> codes = new ArrayList<>();
        int modifiers = 0;
        for (String name : parts[0].toLowerCase(Locale.ROOT).split("\\+")) {
            switch (name) {
                case "ctrl" -> {
                    codes.add(341);
                    modifiers |= 2;
                }
                case "shift" -> {
                    codes.add(340);
                    modifiers |= 1;
                }
                case "esc" -> codes.add(256);
                default -> codes.add((int) Character.toUpperCase(name.charAt(0)));
            }
        }
        int main = codes.get(codes.size() - 1);
        class_3675.standinHeldKeys.addAll(codes);
        if (client.field_1755 != null) {
            // Only the last key of a combination is delivered, as a press with no release, and the
            // modifiers are merely held; Minecraft's client sends press and release events for
            // every key.
            client.field_1755.method_25404(main, 0, modifiers);
        } else {
            class_304.standinPress(main);
        }
        tick(ticks);
        class_3675.standinHeldKeys.removeAll(codes);
    }

    private static void inventory(class_1661 inventory) {
        for (int slot = 0; slot < 9; slot++) {
            class_1799 stack = inventory.method_5438(slot);
            Out.line((slot == inventory.field_7545 ? "*" : " ") + "slot " + slot + ": "
                    + (stack.method_7960() ? "empty" : stack.toString()));
        }
        class_1799 offhand = inventory.method_5438(40);
        if (!offhand.method_7960()) Out.line(" offhand: " + offhand);
    }

    private static void printScreen(class_437 screen) {
        if (screen == null) {
            Out.line("No screen open");
            return;
        }
        Out.line("Screen: " + screen.standinTitle().getString());
        class_332 context = new class_332();
        screen.method_25394(context, 0, 0, 0f);
        for (String text : context.standinTexts()) Out.line("  text: " + text);
        int field = 0;
        for (class_364 child : screen.standinChildren()) {
            if (child instanceof class_342 textField) {
                Out.line("  field " + field++ + ": " + textField.method_1882());
            } else if (child instanceof class_339 widget) {
                Out.line("  button: " + widget.method_25369().getString() + (widget.field_22763 ? "" : " (inactive)"));
            }
        }
    }

    private static void click(class_437 screen, String label) {
        if (screen == null) {
            Out.line("No screen open");
            return;
        }
        // "click Paste #2" picks the second button labelled Paste.
        boolean numbered = label.matches(".* #\\d+");
        int skip = numbered ? Integer.parseInt(label.substring(label.lastIndexOf('#') + 1)) - 1 : 0;
        String name = numbered ? label.substring(0, label.lastIndexOf(" #")) : label;
        for (class_364 child : screen.standinChildren()) {
            if (child instanceof class_4185 button && Out.strip(button.method_25369().getString()).equals(name) && skip-- == 0) {
                if (!button.field_22763) {
                    Out.line("Button " + label + " is inactive");
                    return;
                }
                screen.method_25402(button.standinX() + 1, button.standinY() + 1, 0);
                tick(ACTION_TICKS);
                return;
            }
        }
        Out.line("No button " + label);
    }

    private static void type(class_437 screen, String rest) {
        String[] parts = rest.split(" ", 2);
        int index = Integer.parseInt(parts[0]);
        if (screen != null) {
            for (class_364 child : screen.standinChildren()) {
                if (child instanceof class_342 field && index-- == 0) {
                    field.method_1852(parts.length > 1 ? parts[1] : "");
                    screen.standinSetFocused(field);
                    Out.line("Field " + parts[0] + ": " + field.method_1882());
                    return;
                }
            }
        }
        Out.line("No field " + parts[0]);
    }

    private static void items(class_746 player) {
        int found = 0;
        for (Object entity : server.method_30002().standinEntities()) {
            if (entity instanceof class_1542 item && Math.abs(item.method_23317() - player.method_23317()) <= 16
                    && Math.abs(item.method_23321() - player.method_23321()) <= 16) {
                Out.line(String.format(Locale.US, "item %s x%d at %.2f, %.2f, %.2f",
                        class_7923.field_41178.method_10221(item.method_6983().method_7909()), item.method_6983().standinCount(),
                        item.method_23317(), item.method_23318(), item.method_23321()));
                found++;
            }
        }
        if (found == 0) Out.line("No items near the player");
    }

    private static void render(class_746 player) {
        // Eye height is always 1.62 here, even while sneaking, where Minecraft lowers it.
        class_243 eyes = new class_243(player.method_23317(), player.method_23318() + 1.62, player.method_23321());
        class_286.standinCamera = eyes;
        class_4587 matrices = new class_4587();
        class_4184 camera = new class_4184(eyes);
        int before = Out.LOG.size();
        // Only AFTER_TRANSLUCENT fires, and the context overrides just the matrix stack and the
        // camera.
        WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(new WorldRenderContext() {
            @Override
            public class_4587 matrixStack() {
                return matrices;
            }

            @Override
            public class_4184 camera() {
                return camera;
            }
        });
        if (Out.LOG.size() == before) Out.line("Nothing drawn");
    }

    /** Runs N ticks of 50 ms: the server (its tasks, players, END_SERVER_TICK), then the client. */
    public static void tick(int count) {
        for (int i = 0; i < count; i++) {
            long wait = lastTick + 50 - System.currentTimeMillis();
            if (wait > 0) {
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException exception) {
                    Thread.currentThread().interrupt();
                }
            }
            lastTick = System.currentTimeMillis();
            // Server and client tick one after the other on this one thread, where Minecraft runs
            // the integrated server on its own thread.
            if (server != null) {
                server.standinTick();
                class_310.method_1551().field_1687.standinReceiveChunks(serverPlayer.method_24515());
            }
            class_310.method_1551().standinTick();
        }
    }

    private static void join() {
        if (server != null) {
            Out.line("Already in a world");
            return;
        }
        server = new class_1132(runDir, worldName);
        server.standinStart();
        serverPlayer = server.standinJoin(PLAYER_NAME, PLAYER_ID);
        class_310.method_1551().standinJoin(server, serverPlayer);
        Out.line("Joined world " + worldName + " as " + PLAYER_NAME);
        tick(ACTION_TICKS);
    }

    private static void leave() {
        class_310.method_1551().standinLeave();
        server.standinLeave(serverPlayer);
        server.standinStop();
        server = null;
        serverPlayer = null;
        Out.line("Left the world (saved)");
        tick(ACTION_TICKS);
    }
}
