// Stand-in for the Fire Extinguisher mod's extinguisher item: puts out fire at, beside or above the clicked block.
package de.markusbordihn.fireextinguisher.blockitem;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_4770;

/**
 * Looks for a class_4770 block at the clicked position, its four side neighbours, then above; the
 * first found is removed on a class_3218 world, and placing is skipped.
 */
public class FireExtinguisherBlockItem extends class_1747 {
    public FireExtinguisherBlockItem(class_2248 block, class_1792.class_1793 settings) {
        super(block, settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 clicked = context.method_8037();
        class_2338[] candidates = {clicked, clicked.standinOffset(class_2350.field_11043), clicked.standinOffset(class_2350.field_11035),
                clicked.standinOffset(class_2350.field_11039), clicked.standinOffset(class_2350.field_11034), clicked.method_10084()};
        for (class_2338 pos : candidates) {
            if (world.method_8320(pos).method_26204() instanceof class_4770) {
                if (world instanceof class_3218 serverWorld) {
                    // The stand-in's interaction always uses the main hand.
                    stopFire(serverWorld, context.method_8036(), class_1268.field_5808, pos, context.standinStack());
                }
                return class_1269.field_5812;
            }
        }
        return super.method_7884(context);
    }

    public static void stopFire(class_3218 world, class_1657 player, class_1268 hand, class_2338 pos, class_1799 stack) {
        world.method_8650(pos, false);
    }
}
