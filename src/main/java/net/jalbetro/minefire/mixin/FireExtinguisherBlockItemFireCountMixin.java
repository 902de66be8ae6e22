/*
 * Redirects the block-removal call inside the extinguisher item's stopFire method. It makes that
 * same call itself and reports each successful removal, with its world and position, to
 * EvacuationSessionManager.
 */
package net.jalbetro.minefire.mixin;

import de.markusbordihn.fireextinguisher.blockitem.FireExtinguisherBlockItem;

import net.jalbetro.minefire.domain.evacuation.EvacuationSessionManager;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Counts fire removals made by the Fire Extinguisher mod's extinguisher item.
 */
@Mixin(FireExtinguisherBlockItem.class)
public class FireExtinguisherBlockItemFireCountMixin {
    @Redirect(
            method = "stopFire(Lnet/minecraft/class_3218;Lnet/minecraft/class_1657;Lnet/minecraft/class_1268;Lnet/minecraft/class_2338;Lnet/minecraft/class_1799;)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_3218;method_8650(Lnet/minecraft/class_2338;Z)Z"
            )
    )
    private static boolean minefire$countFireRemoved(
            class_3218 world,
            class_2338 pos,
            boolean move
    ) {
        boolean removed = world.method_8650(pos, move);
        // Only a true result counts, so positions where nothing was removed never reach the
        // session manager.
        if (removed) {
            EvacuationSessionManager.handleTrackedFireRemoved(world, pos);
        }
        // Returning the original result leaves stopFire's own logic unchanged.
        return removed;
    }
}
