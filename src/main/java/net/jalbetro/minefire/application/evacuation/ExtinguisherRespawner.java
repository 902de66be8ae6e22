/*
 * Puts fire extinguisher items back at extinguisher signs in the server world. For each given
 * position, respawnAtSigns checks that the block there is still the sign and works out a drop
 * position from it with method_10074. It then spawns one item entity with zeroed velocity there,
 * unless hasExtinguisherAt already finds an extinguisher item nearby. Repeated calls therefore do
 * not pile up items at a sign.
 */
package net.jalbetro.minefire.application.evacuation;

import java.util.List;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;

public class ExtinguisherRespawner {

    private static final class_2960 FIRE_EXTINGUISHER_ID = class_2960.method_60655("fire_extinguisher", "fire_extinguisher");
    private static final class_2960 FIRE_EXTINGUISHER_SIGN_ID = class_2960.method_60655("fire_extinguisher", "fire_extinguisher_sign");

    public static void respawnAtSigns(class_3218 world, List<class_2338> signPositions) {
        for (class_2338 signPos : signPositions) {
            // A position whose block is no longer the sign is skipped but stays in the caller's
            // list.
            if (!class_7923.field_41175.method_10221(world.method_8320(signPos).method_26204()).equals(FIRE_EXTINGUISHER_SIGN_ID)) {
                continue;
            }

            class_2338 dropPos = signPos.method_10074();
            if (hasExtinguisherAt(world, dropPos)) {
                continue;
            }

            // The stack is built from the registry lookup for the extinguisher id; the empty check
            // below skips the spawn when that stack comes out empty.
            class_1799 dropStack = new class_1799(class_7923.field_41178.method_63535(FIRE_EXTINGUISHER_ID), 1);

            if (dropStack.method_7960()) {
                continue;
            }

            // The item is centered on the block horizontally and placed 0.2 above its lower face;
            // for example, drop position (4, 70, 8) gives (4.5, 70.2, 8.5).
            class_1542 entity = new class_1542(
                world,
                dropPos.method_10263() + 0.5D,
                dropPos.method_10264() + 0.2D,
                dropPos.method_10260() + 0.5D,
                dropStack
            );

            entity.method_18800(0.0D, 0.0D, 0.0D);
            entity.method_6988();
            world.method_8649(entity);
        }
    }

    private static boolean hasExtinguisherAt(class_3218 world, class_2338 pos) {
        // The search box is the drop block grown by 0.75 on every side; for position (4, 70, 8) it
        // spans x 3.25 to 5.75, so an item spawned at 4.5 is found on the next call.
        class_238 searchBox = new class_238(pos).method_1014(0.75D);
        return !world.method_8390(
            class_1542.class,
            searchBox,
            entity -> class_7923.field_41178.method_10221(entity.method_6983().method_7909()).equals(FIRE_EXTINGUISHER_ID)
        ).isEmpty();
    }
}
