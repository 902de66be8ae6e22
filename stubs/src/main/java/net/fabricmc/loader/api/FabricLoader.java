// Stand-in for Fabric Loader's FabricLoader: the run directory's config folder and the loaded mods.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private static final Set<String> MODS = new HashSet<>();
    private static Path runDir = Path.of(".");

    private FabricLoader() {}

    public static FabricLoader getInstance() { return INSTANCE; }

    public Path getConfigDir() { return runDir.resolve("config"); }

    /**
     * Knows only ids added with standinAddMod, where Fabric reports the mods it loaded.
     */
    public boolean isModLoaded(String id) { return MODS.contains(id); }

    public static void standinSetRunDir(Path dir) { runDir = dir; }

    public static void standinAddMod(String id) { MODS.add(id); }
}
