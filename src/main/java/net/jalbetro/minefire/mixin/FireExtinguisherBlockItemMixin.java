/*
 * Runs after the base block item placement method returns, so it fires for every block item and
 * filters by item type, placement result and side before touching the world. The sign branch and
 * the switch branch are independent checks on the same placed position taken from the context.
 */
package net.jalbetro.minefire.mixin;

import de.markusbordihn.fireextinguisher.block.FireAlarmBellBlock;
import de.markusbordihn.fireextinguisher.block.FireAlarmBlocks;
import de.markusbordihn.fireextinguisher.blockitem.FireAlarmSwitchBlockItem;
import de.markusbordihn.fireextinguisher.blockitem.FireExtinguisherSignBlockItem;

import net.jalbetro.minefire.domain.evacuation.EvacuationStorage;
import net.minecraft.class_1269;
import net.minecraft.class_1542;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2738;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 Mixin for block item placement.
 After a Fire Extinguisher sign is placed, records it and drops an extinguisher below it;
 after a fire alarm switch is placed, puts a bell above it if that spot is empty.
 */
@Mixin(class_1747.class)
public class FireExtinguisherBlockItemMixin {

    /**
     * Looked up in the item registry each time a sign is placed.
     */
    private static final class_2960 FIRE_EXTINGUISHER_ID =
            class_2960.method_60655("fire_extinguisher", "fire_extinguisher");

    @Inject(method = "method_7712(Lnet/minecraft/class_1750;)Lnet/minecraft/class_1269;", at = @At("RETURN"))
    private void minefire$afterBlockItemPlaced(
            class_1750 context,
            CallbackInfoReturnable<class_1269> cir
    ) {
        // A rejected placement returns early, so failed attempts neither store a sign nor spawn
        // anything.
        if (!cir.getReturnValue().method_23665()) {
            return;
        }
        // Casting through Object lets the mixin test the runtime type of the item class it is
        // merged into.
        if (!((Object) this instanceof FireExtinguisherSignBlockItem)
                && !((Object) this instanceof FireAlarmSwitchBlockItem)) {
            return;
        }

        class_1937 world = context.method_8045();
        // Everything below changes the world or storage, so it runs only on the server side.
        if (world.method_8608()) {
            return;
        }

        class_2338 placedPos = context.method_8037();
        if ((Object) this instanceof FireExtinguisherSignBlockItem) {
            if (world instanceof class_3218 serverWorld) {
                EvacuationStorage.addExtinguisherSign(serverWorld, placedPos);
            }

            class_2338 dropPos = placedPos.method_10074();
            // If the id is not registered, the lookup yields the registry's default. The stack is
            // then empty and the check below skips spawning.
            class_1799 dropStack = new class_1799(
                    class_7923.field_41178.method_63535(FIRE_EXTINGUISHER_ID),
                    1
            );
            if (!dropStack.method_7960()) {
                // The item is centered on the block below the sign, 0.2 above that block's floor:
                // a sign at (4, 70, 9) drops its item at (4.5, 69.2, 9.5).
                class_1542 entity = new class_1542(
                        world,
                        dropPos.method_10263() + 0.5,
                        dropPos.method_10264() + 0.2,
                        dropPos.method_10260() + 0.5,
                        dropStack
                );
                // Clearing the velocity keeps the item from drifting off the spot where it was
                // spawned.
                entity.method_18800(0.0, 0.0, 0.0);
                entity.method_6988();
                world.method_8649(entity);
            }
        }

        if ((Object) this instanceof FireAlarmSwitchBlockItem) {
            class_2338 bellPos = placedPos.method_10084();
            // The bell is placed only into air, so an existing block above the switch is never
            // replaced.
            if (world.method_8320(bellPos).method_26215()) {
                // Its facing is the opposite of the player's horizontal facing, so the bell turns
                // toward the player who placed the switch.
                class_2680 bellState = FireAlarmBlocks.FIRE_ALARM_BELL.method_9564()
                        .method_11657(
                                FireAlarmBellBlock.field_11007,
                                class_2738.field_12471
                        )
                        .method_11657(
                                class_2741.field_12481,
                                context.method_8042().method_10153()
                        );
                world.method_8501(bellPos, bellState);
            }
        }
    }

    /**
     * A second handler on the same return point; its body is empty, so it changes nothing.
     */
    @Inject(method = "method_7712(Lnet/minecraft/class_1750;)Lnet/minecraft/class_1269;", at = @At("RETURN"))
    private void minefire$markAlarmSwitchPlaced(
            class_1750 context,
            CallbackInfoReturnable<class_1269> cir
    ) {
    }
}
