// Stand-in for Minecraft's NbtCompound (net.minecraft.class_2487): named NBT tags.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import standin.Nbt;

public class class_2487 implements class_2520 {
    private final Map<String, class_2520> tags = new LinkedHashMap<>();

    @Override
    public byte standinType() { return 10; }

    public Set<String> standinKeys() { return tags.keySet(); }

    public class_2520 standinGet(String key) { return tags.get(key); }

    public class_2520 method_10566(String key, class_2520 tag) { return tags.put(key, tag); }

    public void method_10569(String key, int value) { tags.put(key, new Nbt.Value((byte) 3, value)); }

    public void method_10549(String key, double value) { tags.put(key, new Nbt.Value((byte) 6, value)); }

    /** Type 99 matches any numeric tag. */
    public boolean method_10573(String key, int type) {
        class_2520 tag = tags.get(key);
        return tag != null && (type == 99 ? tag.standinType() >= 1 && tag.standinType() <= 6 : tag.standinType() == type);
    }

    public class_2487 method_10562(String key) {
        return tags.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    public class_2499 method_10554(String key, int type) {
        return tags.get(key) instanceof class_2499 l && (l.isEmpty() || l.get(0).standinType() == type) ? l : new class_2499();
    }

    public int method_10550(String key) { return number(key).intValue(); }

    public double method_10574(String key) { return number(key).doubleValue(); }

    private Number number(String key) {
        return tags.get(key) instanceof Nbt.Value v && v.value() instanceof Number n ? n : 0;
    }
}
