package net.jalbetro.minefire.util;

import net.fabricmc.loader.api.FabricLoader;
import net.jalbetro.minefire.MineFire;

public final class WorldEditHook {
    private WorldEditHook() {}

    // The builder jobs drive WorldEdit, so its absence is reported once at start-up.
    public static void init() {
        if (!FabricLoader.getInstance().isModLoaded("worldedit")) {
            MineFire.LOGGER.warn("WorldEdit is not loaded; the Builder tools need it.");
        }
    }
}
