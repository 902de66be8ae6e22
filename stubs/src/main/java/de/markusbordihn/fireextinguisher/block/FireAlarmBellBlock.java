// Stand-in for the Fire Extinguisher mod's fire alarm bell: a wall-mounted block with a face and a facing.
package de.markusbordihn.fireextinguisher.block;

import net.minecraft.class_2341;
import net.minecraft.class_2741;
import net.minecraft.class_2769;
import net.minecraft.class_4970;

public class FireAlarmBellBlock extends class_2341 {
    public FireAlarmBellBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected class_2769<?>[] standinProperties() {
        return new class_2769<?>[] {field_11007, class_2741.field_12481};
    }
}
