// Stand-in for Minecraft's ItemUsageContext (net.minecraft.class_1838): who used which hand on which block.
package net.minecraft;

public class class_1838 {
    final class_1657 player;
    final class_1268 hand;
    final class_1937 world;
    final class_2338 clickedPos;

    public class_1838(class_1657 player, class_1268 hand, class_1937 world, class_2338 clickedPos) {
        this.player = player;
        this.hand = hand;
        this.world = world;
        this.clickedPos = clickedPos;
    }

    public class_1937 method_8045() {
        return world;
    }

    public class_1657 method_8036() {
        return player;
    }

    public class_2338 method_8037() {
        return clickedPos;
    }

    /**
     * Facing is derived from where the player stands relative to the block's centre, not from the
     * player's look direction as in Minecraft.
     */
    public class_2350 method_8042() {
        return class_2350.standinHorizontalFromVector(clickedPos.method_10263() + 0.5 - player.method_23317(),
                clickedPos.method_10260() + 0.5 - player.method_23321());
    }

    public class_1799 standinStack() {
        return player == null ? class_1799.standinEmpty() : player.method_5998(hand);
    }
}
