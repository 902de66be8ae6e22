// Host part of the stand-in game: the vanilla commands the mod sends (setblock, item, clear, tp, gamemode, effect, gamerule).
package standin;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Locale;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

public final class VanillaCommands {
    private VanillaCommands() { }

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        add(dispatcher, "setblock", VanillaCommands::setblock);
        add(dispatcher, "item", VanillaCommands::item);
        add(dispatcher, "clear", VanillaCommands::clear);
        add(dispatcher, "tp", VanillaCommands::tp);
        add(dispatcher, "gamemode", VanillaCommands::gamemode);
        add(dispatcher, "effect", VanillaCommands::effect);
        add(dispatcher, "gamerule", VanillaCommands::gamerule);
    }

    private static void add(CommandDispatcher<class_2168> dispatcher, String name, Command<class_2168> command) {
        // Each command is a bare literal that splits its raw input by hand, so Minecraft's
        // argument parsing, suggestions and error positions do not exist here.
        dispatcher.register(LiteralArgumentBuilder.<class_2168>literal(name).requires(s -> s.method_9259(2)).executes(command));
    }

    // setblock X Y Z id[prop=value,...]
    private static int setblock(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        String[] a = args(ctx, 5, 5);
        class_2338 pos = new class_2338(integer(a[1]), integer(a[2]), integer(a[3]));
        class_2680 state = class_2680.standinParse(a[4]);
        if (state == null) throw new CommandSyntaxException("Unknown block state: " + a[4]);
        if (!ctx.getSource().method_9225().method_8652(pos, state, 3)) throw new CommandSyntaxException("Could not set the block");
        return feedback(ctx, "Changed the block at " + pos.method_23854());
    }

    // item replace entity TARGET hotbar.N with ID [count]
    private static int item(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        String[] a = args(ctx, 7, 8);
        // Only "replace entity TARGET hotbar.N" is accepted, unlike Minecraft, which also takes
        // block targets, other slots and the modify form.
        if (!a[1].equals("replace") || !a[2].equals("entity") || !a[5].equals("with") || !a[4].startsWith("hotbar.")) {
            throw incomplete(ctx);
        }
        int slot = integer(a[4].substring("hotbar.".length()));
        if (slot < 0 || slot > 8) throw new CommandSyntaxException("Unknown slot '" + a[4] + "'");
        class_3222 player = player(ctx.getSource(), a[3]);
        class_2960 id = class_2960.standinParse(a[6]);
        if (id == null || !class_7923.field_41178.standinContains(id)) throw new CommandSyntaxException("Unknown item '" + a[6] + "'");
        class_1799 stack = new class_1799(class_7923.field_41178.method_63535(id), a.length > 7 ? integer(a[7]) : 1);
        player.method_31548().method_5447(slot, stack);
        return feedback(ctx, "Replaced a slot on " + name(player) + " with " + stack);
    }

    // clear [TARGET]
    private static int clear(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        String[] a = args(ctx, 1, 2);
        class_3222 player = player(ctx.getSource(), a.length > 1 ? a[1] : "@s");
        class_1661 inventory = player.method_31548();
        int removed = 0;
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (!stack.method_7960()) removed += stack.standinCount();
        }
        if (removed == 0) throw new CommandSyntaxException("No items were found on player " + name(player));
        inventory.method_5448();
        return feedback(ctx, "Removed " + removed + " item(s) from player " + name(player));
    }

    // tp TARGET X Y Z (whole x and z numbers mean the block's centre)
    private static int tp(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        String[] a = args(ctx, 5, 5);
        class_3222 player = player(ctx.getSource(), a[1]);
        double x = decimal(a[2], true), y = decimal(a[3], false), z = decimal(a[4], true);
        player.standinSetPos(x, y, z);
        return feedback(ctx, String.format(Locale.ROOT, "Teleported %s to %.2f, %.2f, %.2f", name(player), x, y, z));
    }

    // gamemode survival|creative [TARGET]
    private static int gamemode(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        String[] a = args(ctx, 2, 3);
        // Only survival and creative are accepted, unlike Minecraft, which also takes adventure
        // and spectator.
        if (!a[1].equals("survival") && !a[1].equals("creative")) throw new CommandSyntaxException("Unknown game mode: " + a[1]);
        class_3222 player = player(ctx.getSource(), a.length > 2 ? a[2] : "@s");
        player.standinGameMode = a[1];
        String mode = a[1].equals("survival") ? "Survival Mode" : "Creative Mode";
        boolean own = player == ctx.getSource().standinPlayer();
        return feedback(ctx, own ? "Set own game mode to " + mode : "Set " + name(player) + "'s game mode to " + mode);
    }

    // effect give TARGET minecraft:instant_health [seconds] [amplifier] [hideParticles] | effect clear [TARGET]
    private static int effect(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        String[] a = args(ctx, 2, 7);
        if (a[1].equals("clear") && a.length <= 3) {
            class_3222 player = player(ctx.getSource(), a.length > 2 ? a[2] : "@s");
            // Only instant effects exist here, so a player never has one left to remove.
            throw new CommandSyntaxException("No effects to remove from " + name(player));
        }
        if (!a[1].equals("give") || a.length < 4) throw incomplete(ctx);
        class_3222 player = player(ctx.getSource(), a[2]);
        class_2960 id = class_2960.standinParse(a[3]);
        // Only minecraft:instant_health is known here, while Minecraft accepts every registered
        // effect.
        if (id == null || !id.equals(class_2960.method_60655("minecraft", "instant_health"))) {
            throw new CommandSyntaxException("Unknown effect: " + a[3]);
        }
        // The seconds and hideParticles arguments are counted but ignored; amplifier 1 heals 4 <<
        // 1 = 8 health, as in Minecraft.
        int amplifier = a.length > 5 ? integer(a[5]) : 0;
        player.standinSetHealth(player.method_6032() + (4 << amplifier));
        return feedback(ctx, "Applied effect Instant Health to " + name(player));
    }

    // gamerule NAME VALUE
    private static int gamerule(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        String[] a = args(ctx, 3, 3);
        // Any name and value are stored unchecked, unlike Minecraft, which rejects unknown rules
        // and values of the wrong type.
        ctx.getSource().method_9211().standinGameRules().put(a[1], a[2]);
        return feedback(ctx, "Gamerule " + a[1] + " is now set to: " + a[2]);
    }

    private static String[] args(CommandContext<class_2168> ctx, int min, int max) throws CommandSyntaxException {
        String[] a = ctx.getInput().trim().split("\\s+");
        if (a.length < min || a.length > max) throw incomplete(ctx);
        return a;
    }

    private static CommandSyntaxException incomplete(CommandContext<class_2168> ctx) {
        return new CommandSyntaxException("Unknown or incomplete command: " + ctx.getInput());
    }

    private static class_3222 player(class_2168 source, String target) throws CommandSyntaxException {
        // Only "@s" or an exact player name is matched, unlike Minecraft, which also takes
        // selectors such as @p and @a.
        if (target.equals("@s")) return source.method_9207();
        for (class_3222 player : source.method_9211().method_3760().standinPlayers()) {
            if (name(player).equals(target)) return player;
        }
        throw new CommandSyntaxException("No player was found");
    }

    private static String name(class_3222 player) {
        return player.method_7334().getName();
    }

    private static int integer(String text) throws CommandSyntaxException {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Expected integer: " + text);
        }
    }

    private static double decimal(String text, boolean centreWhole) throws CommandSyntaxException {
        try {
            double value = Double.parseDouble(text);
            return centreWhole && !text.contains(".") ? value + 0.5 : value;
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Expected double: " + text);
        }
    }

    private static int feedback(CommandContext<class_2168> ctx, String message) {
        ctx.getSource().method_9226(() -> class_2561.method_43470(message), true);
        return 1;
    }
}
