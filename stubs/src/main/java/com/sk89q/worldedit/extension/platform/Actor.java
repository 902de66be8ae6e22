// Stand-in for WorldEdit's Actor: a session owner that acts in a world.
package com.sk89q.worldedit.extension.platform;

import com.sk89q.worldedit.session.SessionOwner;
import net.minecraft.class_3218;

public interface Actor extends SessionOwner {
    class_3218 standinWorld();
}
