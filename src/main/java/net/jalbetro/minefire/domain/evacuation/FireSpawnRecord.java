/*
 * Declares an empty class with no fields or methods.
 */
package net.jalbetro.minefire.domain.evacuation;

public class FireSpawnRecord {

}
