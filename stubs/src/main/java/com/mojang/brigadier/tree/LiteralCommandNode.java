// Stand-in for Brigadier's LiteralCommandNode: a registered command word, who may run it, and what it runs.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import java.util.function.Predicate;

public record LiteralCommandNode<S>(String name, Predicate<S> requirement, Command<S> command) { }
