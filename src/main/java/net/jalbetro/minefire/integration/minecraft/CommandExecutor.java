/*
 * Declares an empty public class; nothing here runs or stores state.
 */
package net.jalbetro.minefire.integration.minecraft;

public class CommandExecutor {
}
