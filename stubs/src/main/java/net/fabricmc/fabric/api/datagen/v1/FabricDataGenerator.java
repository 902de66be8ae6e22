// Stand-in for Fabric API's FabricDataGenerator: the data generator handed to a datagen entrypoint.
package net.fabricmc.fabric.api.datagen.v1;

public final class FabricDataGenerator {
}
