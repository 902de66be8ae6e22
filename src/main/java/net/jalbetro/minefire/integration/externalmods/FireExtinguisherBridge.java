/*
 * Declares an empty public class that holds no state or behavior.
 */
package net.jalbetro.minefire.integration.externalmods;

public class FireExtinguisherBridge {
}
