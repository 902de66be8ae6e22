/*
 * Intercepts the pressed checks of one key binding during client input handling, limited by the
 * slice to the calls between reads of two option key fields. With a BuilderToolItem in the main
 * hand, the key triggers MineFireClient.triggerSetBlockAction instead of its normal action;
 * otherwise the original result passes through.
 */
package net.jalbetro.minefire.mixin;

import net.jalbetro.minefire.MineFireClient;
import net.jalbetro.minefire.item.BuilderToolItem;
import net.minecraft.class_304;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.Slice;

/**
 Mixin for the `MinecraftClient` class.
 Redirects key press detection; allows custom handling when the main hand is occupied with the BuilderToolItem.
 */
@Mixin(class_310.class)
public class MinecraftClientMixin {

    @Redirect(
            method = "method_1508()V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_304;method_1436()Z"),
            slice = @Slice(
                    from = @At(value = "FIELD", target = "Lnet/minecraft/class_315;field_1831:Lnet/minecraft/class_304;"),
                    to = @At(value = "FIELD", target = "Lnet/minecraft/class_315;field_1869:Lnet/minecraft/class_304;")
            )
    )
    private boolean minefire$disableSwapHandsWhileHoldingBuilderTool(class_304 swapHandsKey) {

        class_310 client = class_310.method_1551();

        if (client.field_1724 != null && client.field_1724.method_6047().method_7909() instanceof BuilderToolItem) {


            // Each call consumes one queued press, so this first call decides whether the action
            // runs this tick.
            boolean pressed = swapHandsKey.method_1436();
            if (pressed) {
                MineFireClient.triggerSetBlockAction(client);

                // drain the remaining queued presses and release the key
                while (swapHandsKey.method_1436()) {}
                swapHandsKey.method_23481(false);

            }
            // This is false while the tool is held, so the normal action never runs, and several
            // queued presses still trigger the set-block action only once.
            return false;
        }

        return swapHandsKey.method_1436();
    }
}
