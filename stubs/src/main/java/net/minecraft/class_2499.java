// Stand-in for Minecraft's NbtList (net.minecraft.class_2499): an NBT list of tags of one type.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> tags = new ArrayList<>();

    @Override
    public byte standinType() { return 9; }

    @Override
    public class_2520 get(int i) { return tags.get(i); }

    @Override
    public int size() { return tags.size(); }

    /**
     * Takes any tag type; Minecraft's NbtList throws when the type differs from its elements'.
     */
    @Override
    public void add(int i, class_2520 tag) { tags.add(i, tag); }

    @Override
    public class_2520 set(int i, class_2520 tag) { return tags.set(i, tag); }

    @Override
    public class_2520 remove(int i) { return tags.remove(i); }

    public class_2487 method_10602(int i) {
        return i >= 0 && i < tags.size() && tags.get(i) instanceof class_2487 c ? c : new class_2487();
    }
}
