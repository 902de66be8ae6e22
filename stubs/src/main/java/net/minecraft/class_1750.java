// Stand-in for Minecraft's ItemPlacementContext (net.minecraft.class_1750): where a block item puts its block.
package net.minecraft;

public class class_1750 extends class_1838 {
    private final class_2338 placePos;

    public class_1750(class_1838 context) {
        super(context.player, context.hand, context.world, context.clickedPos);
        // Decided once, before anything is placed: the clicked block if it is air, else the one above.
        placePos = world.method_8320(clickedPos).method_26215() ? clickedPos : clickedPos.method_10084();
    }

    @Override
    public class_2338 method_8037() {
        return placePos;
    }
}
