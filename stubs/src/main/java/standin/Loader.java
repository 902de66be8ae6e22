// Host part of the stand-in game: the mod loader, which starts the other mods and then the entrypoints of each fabric.mod.json.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sk89q.worldedit.fabric.FabricWorldEdit;
import de.markusbordihn.fireextinguisher.FireExtinguisher;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import standin.agent.Agent;

public final class Loader {
    private Loader() {}

    public static void start(Path runDir) {
        FabricLoader.standinSetRunDir(runDir);
        new class_310(runDir.toFile());
        FabricLoader.standinAddMod("fire_extinguisher");
        FabricLoader.standinAddMod("worldedit");
        List<JsonObject> mods = Agent.mods();
        mods.forEach(mod -> FabricLoader.standinAddMod(mod.get("id").getAsString()));
        new FireExtinguisher().onInitialize();
        new FabricWorldEdit().onInitialize();
        for (JsonObject mod : mods) {
            for (Object entry : entrypoints(mod, "main")) ((ModInitializer) entry).onInitialize();
        }
        for (JsonObject mod : mods) {
            for (Object entry : entrypoints(mod, "client")) ((ClientModInitializer) entry).onInitializeClient();
        }
    }

    private static List<Object> entrypoints(JsonObject mod, String kind) {
        JsonObject all = mod.getAsJsonObject("entrypoints");
        if (all == null || !all.has(kind)) return List.of();
        List<Object> found = new ArrayList<>();
        for (JsonElement name : all.getAsJsonArray(kind)) {
            try {
                // Only plain class-name strings are read here; Fabric also accepts object entries
                // with an adapter and method or field references, which this stub does not handle.
                found.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot start entrypoint " + name.getAsString(), e);
            }
        }
        return found;
    }
}
