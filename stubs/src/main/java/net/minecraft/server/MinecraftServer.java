// Stand-in for Minecraft's MinecraftServer (net.minecraft.server.MinecraftServer): the game server, its task queue and tick.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;
import net.minecraft.class_4770;
import net.minecraft.class_5218;

public class MinecraftServer {
    private static final int MAX_TASKS_PER_TICK = 10000;
    private final Path runDir;
    private final String worldName;
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final class_3324 playerManager = new class_3324();
    private final Map<String, String> gameRules = new HashMap<>(Map.of("doFireTick", "true", "naturalRegeneration", "true"));
    private class_3218 overworld;
    private class_2170 commandManager;
    private long ticks;

    public MinecraftServer(Path runDir, String worldName) {
        this.runDir = runDir;
        this.worldName = worldName;
    }

    public class_3218 method_30002() { return overworld; }

    public class_3324 method_3760() { return playerManager; }

    public class_2170 method_3734() { return commandManager; }

    public class_2168 method_3739() { return new class_2168(this, overworld, null, 4, false); }

    public Path method_27050(class_5218 savePath) {
        return worldDir().resolve(savePath.standinRelativePath()).normalize();
    }

    public void execute(Runnable task) { tasks.add(task); }

    public void method_3735() {
        overworld = new class_3218(this, worldDir());
        overworld.standinLoad();
    }

    public void standinStart() {
        method_3735();
        commandManager = new class_2170(this);
    }

    public void standinTick() {
        ticks++;
        Runnable task;
        for (int n = 0; n < MAX_TASKS_PER_TICK && (task = tasks.poll()) != null; n++) {
            try {
                task.run();
            } catch (RuntimeException e) {
                System.err.println("[server] task failed:");
                e.printStackTrace();
            }
        }
        tickItems();
        for (class_3222 player : new ArrayList<>(playerManager.standinPlayers())) {
            tickPlayer(player);
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    private void tickItems() {
        for (Iterator<class_1297> it = overworld.standinEntities().iterator(); it.hasNext(); ) {
            if (!(it.next() instanceof class_1542 item)) continue;
            if (item.standinPickupDelay > 0) {
                item.standinPickupDelay--;
                continue;
            }
            for (class_3222 player : playerManager.standinPlayers()) {
                double dx = player.method_23317() - item.method_23317(), dy = player.method_23318() - item.method_23318(),
                        dz = player.method_23321() - item.method_23321();
                if (player.method_37908() == overworld && dx * dx + dy * dy + dz * dz <= 1.5 * 1.5
                        && player.method_31548().standinInsert(item.method_6983())) {
                    it.remove();
                    break;
                }
            }
        }
    }

    private void tickPlayer(class_3222 player) {
        // A survival player standing in a fire block loses 1 health every 10 ticks, and only while
        // in it; Minecraft instead sets the player on fire, which keeps hurting after they leave
        // the block.
        if ("survival".equals(player.standinGameMode) && ticks % 10 == 0
                && player.method_37908().method_8320(player.method_24515()).method_26204() instanceof class_4770) {
            player.standinSetHealth(player.method_6032() - 1);
        }
        // Regeneration here heals 1 health every 80 ticks at food 18 or more without adding
        // exhaustion, which Minecraft's hunger adds on each heal.
        if ("true".equals(gameRules.get("naturalRegeneration")) && ticks % 80 == 0 && player.method_5805()
                && player.method_7344().standinFood() >= 18 && player.method_6032() < 20) {
            player.standinSetHealth(player.method_6032() + 1);
        }
    }

    public void standinStop() {
        overworld.standinSave();
        // Only SERVER_STOPPED fires here; Fabric's SERVER_STOPPING is never invoked.
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
    }

    public Map<String, String> standinGameRules() { return gameRules; }

    public class_3222 standinJoin(String name, UUID uuid) {
        class_3222 player = new class_3222(this, overworld, new GameProfile(uuid, name));
        player.standinSetPos(0.5, -60, 0.5);
        player.standinGameMode = "creative";
        playerManager.standinPlayers().add(player);
        overworld.standinPlayers().add(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), null, this);
        return player;
    }

    public void standinLeave(class_3222 player) {
        playerManager.standinPlayers().remove(player);
        overworld.standinPlayers().remove(player);
    }

    private Path worldDir() { return runDir.resolve("saves").resolve(worldName); }
}
