// Stand-in for Minecraft's BlockItem (net.minecraft.class_1747): an item that places its block.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        standinBlockItems.put(block, this);
    }

    public class_2248 standinBlock() {
        return block;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        return method_7712(new class_1750(context));
    }

    // Places the block facing the player; the client world only answers, the server writes.
    public class_1269 method_7712(class_1750 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        // Only air is replaced here, where Minecraft also places into blocks marked replaceable.
        if (!world.method_8320(pos).method_26215()) {
            return class_1269.field_5814;
        }
        if (world.method_8608()) {
            return class_1269.field_5812;
        }
        class_2680 state = block.method_9564();
        // Only this one property is set from the context here, where Minecraft asks the block for
        // its placement state.
        if (state.method_28501().contains(class_2741.field_12481)) {
            state = state.method_11657(class_2741.field_12481, context.method_8042().method_10153());
        }
        class_1657 player = context.method_8036();
        class_1799 stack = context.standinStack();
        world.method_8652(pos, state, 3);
        block.method_9567(world, pos, state, player, stack);
        if (player == null || !"creative".equals(player.standinGameMode())) {
            stack.standinDecrement(1);
        }
        return class_1269.field_5812;
    }
}
