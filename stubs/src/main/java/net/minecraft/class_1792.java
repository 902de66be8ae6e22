// Stand-in for Minecraft's Item (net.minecraft.class_1792): an item type with its mining and use-on-block behaviour.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1792 implements class_1935 {
    // Filled by class_1747's constructor: the item that places each block.
    static final Map<class_2248, class_1792> standinBlockItems = new HashMap<>();

    public class_1792(class_1793 settings) {
    }

    public static class_1792 standinForBlock(class_2248 block) {
        return standinBlockItems.getOrDefault(block, class_1802.field_8162);
    }

    public boolean method_7885(class_2680 state, class_1937 world, class_2338 pos, class_1657 miner) {
        return true;
    }

    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    // Stand-in for Item.Settings.
    public static class class_1793 {
        public class_1793 method_63686(class_5321<class_1792> key) {
            return this;
        }
    }
}
