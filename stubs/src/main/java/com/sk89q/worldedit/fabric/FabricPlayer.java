// Stand-in for WorldEdit's FabricPlayer: a server player seen as a WorldEdit actor.
package com.sk89q.worldedit.fabric;

import com.sk89q.worldedit.extension.platform.Actor;
import java.util.UUID;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class FabricPlayer implements Actor {
    private final class_3222 player;

    FabricPlayer(class_3222 player) {
        this.player = player;
    }

    @Override
    public UUID standinUuid() {
        return player.method_5667();
    }

    @Override
    public class_3218 standinWorld() {
        return player.method_51469();
    }
}
