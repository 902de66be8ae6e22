// Stand-in for Brigadier's CommandDispatcher: the registered literal commands, run by their first word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.LiteralCommandNode;
import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final Map<String, LiteralCommandNode<S>> commands = new HashMap<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        commands.put(node.name(), node);
        return node;
    }

    public int standinExecute(String input, S source) throws CommandSyntaxException {
        int space = input.indexOf(' ');
        LiteralCommandNode<S> node = commands.get(space < 0 ? input : input.substring(0, space));
        // Unknown or refused input returns -1 here, where Brigadier throws CommandSyntaxException
        // instead.
        if (node == null || node.command() == null || !node.requirement().test(source)) return -1;
        return node.command().run(new CommandContext<>(source, input));
    }
}
