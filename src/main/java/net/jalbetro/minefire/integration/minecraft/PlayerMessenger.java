/*
 * Declares an empty public class that has no members at all.
 */
package net.jalbetro.minefire.integration.minecraft;

public class PlayerMessenger {
}
