// Stand-in for the Fire Extinguisher mod's fire alarm block holder (registered by FireExtinguisher).
package de.markusbordihn.fireextinguisher.block;

import net.minecraft.class_2248;
import net.minecraft.class_4970;

public class FireAlarmBlocks {
    public static final class_2248 FIRE_ALARM_BELL = new FireAlarmBellBlock(class_4970.class_2251.standinCreate());
}
