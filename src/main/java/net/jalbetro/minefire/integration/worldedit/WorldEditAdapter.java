/*
 * Declares an empty public class with no state and no methods.
 */
package net.jalbetro.minefire.integration.worldedit;

public class WorldEditAdapter {
}
