// Stand-in for Minecraft's PlayerEntity (net.minecraft.class_1657): profile, inventory, hunger, game mode, messages.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_1657 extends class_1309 {
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661(this);
    private final class_1702 hunger = new class_1702();
    public final class_1723 field_7498 = new class_1723();
    public String standinGameMode = "creative";

    public class_1657(class_1937 world, GameProfile profile) {
        super(world);
        this.profile = profile;
    }

    @Override
    public java.util.UUID method_5667() {
        return profile.getId();
    }

    public GameProfile method_7334() {
        return profile;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1702 method_7344() {
        return hunger;
    }

    public String standinGameMode() {
        return standinGameMode;
    }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        class_1661 inv = method_31548();
        return inv.method_5438(hand == class_1268.field_5808 ? inv.field_7545 : 40);
    }

    /**
     * Shows the text on the one local client's HUD whichever player this is, where Minecraft's
     * server player sends it over that player's connection.
     */
    public void method_7353(class_2561 text, boolean overlay) {
        if (overlay) {
            class_310.method_1551().standinActionBar(text);
        } else {
            class_310.method_1551().standinChatHud().method_44811(text, null, class_7591.method_47391());
        }
    }
}
