// Stand-in for Minecraft's PlayerInventory (net.minecraft.class_1661): 41 slots (hotbar 0-8, main 9-35, armour 36-39, offhand 40).
package net.minecraft;

public class class_1661 {
    private final class_1799[] slots = new class_1799[41];
    public int field_7545;

    public class_1661(class_1657 player) {
        method_5448();
    }

    public int method_5439() {
        return slots.length;
    }

    public class_1799 method_5438(int slot) {
        return slots[slot];
    }

    public void method_5447(int slot, class_1799 stack) {
        slots[slot] = stack;
    }

    public void method_5448() {
        for (int i = 0; i < slots.length; i++) {
            slots[i] = class_1799.standinEmpty();
        }
    }

    // Merges into a stack of the same item, else takes the first empty slot of 0..35.
    public boolean standinInsert(class_1799 stack) {
        for (int i = 0; i < 36; i++) {
            if (!slots[i].method_7960() && slots[i].method_7909() == stack.method_7909()) {
                slots[i].standinDecrement(-stack.standinCount());
                return true;
            }
        }
        for (int i = 0; i < 36; i++) {
            if (slots[i].method_7960()) {
                slots[i] = stack;
                return true;
            }
        }
        return false;
    }
}
