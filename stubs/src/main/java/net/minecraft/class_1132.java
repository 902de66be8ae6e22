// Stand-in for Minecraft's IntegratedServer (net.minecraft.class_1132): the single-player server.
package net.minecraft;

import java.nio.file.Path;
import net.minecraft.server.MinecraftServer;

public class class_1132 extends MinecraftServer {
    public class_1132(Path runDir, String worldName) {
        super(runDir, worldName);
    }
}
