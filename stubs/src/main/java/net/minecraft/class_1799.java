// Stand-in for Minecraft's ItemStack (net.minecraft.class_1799): an item and a count.
package net.minecraft;

/**
 * Holds only an item and a count, without the data components Minecraft's stack carries.
 */
public class class_1799 {
    private final class_1792 item;
    private int count;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item.method_8389();
        this.count = count;
    }

    public static class_1799 standinEmpty() {
        return new class_1799(class_1802.field_8162, 0);
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public boolean method_7960() {
        return item == class_1802.field_8162 || count <= 0;
    }

    public int standinCount() {
        return count;
    }

    public void standinDecrement(int amount) {
        count -= amount;
    }

    @Override
    public String toString() {
        return class_7923.field_41178.method_10221(method_7909()) + " x" + count;
    }
}
