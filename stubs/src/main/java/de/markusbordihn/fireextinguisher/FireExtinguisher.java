// Stand-in for the Fire Extinguisher mod's entry point: registers its blocks and items under fire_extinguisher.
package de.markusbordihn.fireextinguisher;

import java.util.function.BiFunction;

import de.markusbordihn.fireextinguisher.block.FireAlarmBlocks;
import de.markusbordihn.fireextinguisher.blockitem.FireAlarmSwitchBlockItem;
import de.markusbordihn.fireextinguisher.blockitem.FireExtinguisherBlockItem;
import de.markusbordihn.fireextinguisher.blockitem.FireExtinguisherSignBlockItem;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2769;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Registers five blocks under the fire_extinguisher namespace and block items for four of them,
 * the bell getting none. The alarm switch flips its boolean standinPOWERED property when used in a
 * class_3218 world.
 */
public class FireExtinguisher implements ModInitializer {
    @Override
    public void onInitialize() {
        item("fire_extinguisher", FireExtinguisherBlockItem::new, block("fire_extinguisher", new class_2248(class_4970.class_2251.standinCreate())));
        item("fire_extinguisher_sign", FireExtinguisherSignBlockItem::new, block("fire_extinguisher_sign", new class_2248(class_4970.class_2251.standinCreate())));
        item("fire_alarm_switch", FireAlarmSwitchBlockItem::new, block("fire_alarm_switch", new class_2248(class_4970.class_2251.standinCreate()) {
            @Override
            protected class_2769<?>[] standinProperties() {
                return new class_2769<?>[] {class_2741.standinPOWERED};
            }

            @Override
            public class_1269 standinUse(class_2680 state, class_1937 world, class_2338 pos, class_1657 player) {
                if (world instanceof class_3218) {
                    world.method_8652(pos, state.method_11657(class_2741.standinPOWERED, !state.method_11654(class_2741.standinPOWERED)), 3);
                }
                return class_1269.field_5812;
            }
        }));
        block("fire_alarm_bell", FireAlarmBlocks.FIRE_ALARM_BELL);
        item("exit_sign", class_1747::new, block("exit_sign", new class_2248(class_4970.class_2251.standinCreate())));
    }

    private static class_2248 block(String name, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("fire_extinguisher", name), block);
    }

    private static void item(String name, BiFunction<class_2248, class_1792.class_1793, class_1747> factory, class_2248 block) {
        class_2960 id = class_2960.method_60655("fire_extinguisher", name);
        class_2378.method_10230(class_7923.field_41178, id, factory.apply(block, new class_1792.class_1793().method_63686(class_5321.method_29179(class_7924.field_41197, id))));
    }
}
