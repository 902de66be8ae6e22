// Stand-in for the Fire Extinguisher mod's extinguisher sign item: places its sign block.
package de.markusbordihn.fireextinguisher.blockitem;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;

public class FireExtinguisherSignBlockItem extends class_1747 {
    public FireExtinguisherSignBlockItem(class_2248 block, class_1792.class_1793 settings) {
        super(block, settings);
    }
}
