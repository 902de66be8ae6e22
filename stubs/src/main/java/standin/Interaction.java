// Host part of the stand-in game: the player's right-click (use) and left-click (attack) on a block, client side then server side.
package standin;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_746;

public final class Interaction {
    private Interaction() {
    }

    public static void use(class_310 client, class_2338 pos, boolean sneak) {
        class_746 player = client.field_1724;
        class_3222 serverPlayer = player.standinServerPlayer();
        player.standinSetSneaking(sneak);
        try {
            use(player, client.field_1687, pos, "client");
            use(serverPlayer, serverPlayer.method_51469(), pos, "server");
        } finally {
            player.standinSetSneaking(false);
        }
    }

    private static void use(class_1657 player, class_1937 world, class_2338 pos, String side) {
        class_1269 result = UseBlockCallback.EVENT.invoker().interact(player, world, class_1268.field_5808,
                new class_3965(pos));
        if (result != class_1269.field_5811) {
            refused(result, "[use] " + side + ": refused by a UseBlockCallback");
            return;
        }
        class_2680 state = world.method_8320(pos);
        // The block's use runs whatever the sneak flag and the held items are, where Minecraft
        // skips it for a sneaking player holding an item.
        if (state.method_26204().standinUse(state, world, pos, player).method_23665()) {
            return;
        }
        class_1799 stack = player.method_6047();
        if (!stack.method_7960()) {
            result = stack.method_7909().method_7884(new class_1838(player, class_1268.field_5808, world, pos));
            refused(result, "[use] " + side + ": " + stack + " refused");
        }
    }

    public static void attack(class_310 client, class_2338 pos) {
        class_746 player = client.field_1724;
        class_1937 clientWorld = client.field_1687;
        if (AttackBlockCallback.EVENT.invoker().interact(player, clientWorld, class_1268.field_5808, pos,
                class_2350.field_11036) != class_1269.field_5811) {
            Out.line("[attack] client: refused by an AttackBlockCallback");
            return;
        }
        player.method_6047().method_7909().method_7885(clientWorld.method_8320(pos), clientWorld, pos, player);

        class_3222 serverPlayer = player.standinServerPlayer();
        class_3218 world = serverPlayer.method_51469();
        if (AttackBlockCallback.EVENT.invoker().interact(serverPlayer, world, class_1268.field_5808, pos,
                class_2350.field_11036) != class_1269.field_5811) {
            Out.line("[attack] server: refused by an AttackBlockCallback");
            return;
        }
        class_2680 state = world.method_8320(pos);
        class_1799 stack = serverPlayer.method_6047();
        if (!stack.method_7909().method_7885(state, world, pos, serverPlayer)) {
            Out.line("[attack] server: " + stack + " cannot mine " + state);
            return;
        }
        if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, serverPlayer, pos, state, null)) {
            Out.line("[attack] server: breaking " + state + " refused by PlayerBlockBreakEvents.BEFORE");
            return;
        }
        // The block breaks at once and drops nothing, and PlayerBlockBreakEvents.AFTER never
        // fires, unlike a survival break in Minecraft.
        world.method_22352(pos, false);
    }

    private static void refused(class_1269 result, String message) {
        if (result instanceof class_1269.class_9857) {
            Out.line(message);
        }
    }
}
