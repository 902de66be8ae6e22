// Stand-in for Minecraft's CommandManager (net.minecraft.class_2170): the server's command dispatcher.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.server.MinecraftServer;
import standin.VanillaCommands;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170(MinecraftServer server) {
        VanillaCommands.register(dispatcher);
        // Callbacks receive null for both registry access and environment, where Minecraft passes
        // real values.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public void method_44252(class_2168 source, String command) {
        standinExecute(source, command.startsWith("/") ? command.substring(1) : command);
    }

    public void standinExecute(class_2168 source, String command) {
        try {
            if (dispatcher.standinExecute(command, source) < 0) {
                source.standinError("Unknown or incomplete command: " + command);
            }
        } catch (CommandSyntaxException e) {
            source.standinError(e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            source.standinError("An unexpected error occurred trying to execute that command");
        }
    }

    // Stand-in for CommandManager.RegistrationEnvironment (net.minecraft.class_2170$class_5364).
    public enum class_5364 { }
}
