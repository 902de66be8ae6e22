// Stand-in for Minecraft's Block (net.minecraft.class_2248): a block type with its table of states.
package net.minecraft;

import java.util.List;

public class class_2248 extends class_4970 implements class_1935 {
    private class_2769<?>[] props;
    private int[] strides;
    private List<class_2680> states;

    public class_2248(class_4970.class_2251 settings) { super(settings); }

    /**
     * The default is the first table state, each property at its first value, unless a subclass
     * overrides this; Minecraft blocks set theirs explicitly.
     */
    public class_2680 method_9564() { return standinStates().get(0); }

    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {}

    @Override
    public class_1792 method_8389() { return class_1792.standinForBlock(this); }

    /** Every combination of property values, built once; the first property varies fastest. */
    public List<class_2680> standinStates() {
        if (states == null) {
            class_2769<?>[] p = standinProperties();
            int[] s = new int[p.length];
            int total = 1;
            for (int i = 0; i < p.length; i++) {
                s[i] = total;
                total *= p[i].standinValues().size();
            }
            class_2680[] table = new class_2680[total];
            for (int n = 0; n < total; n++) {
                int[] idx = new int[p.length];
                for (int i = 0; i < p.length; i++) idx[i] = n / s[i] % p[i].standinValues().size();
                table[n] = new class_2680(this, n, idx);
            }
            props = p;
            strides = s;
            states = List.of(table);
        }
        return states;
    }

    class_2769<?>[] standinProps() {
        standinStates();
        return props;
    }

    class_2680 standinState(int index) { return states.get(index); }

    int standinStride(int property) { return strides[property]; }
}
