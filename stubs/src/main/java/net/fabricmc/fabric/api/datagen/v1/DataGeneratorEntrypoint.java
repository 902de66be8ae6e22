// Stand-in for Fabric API's DataGeneratorEntrypoint: a mod's "fabric-datagen" entrypoint (the stand-in game runs no data generation).
package net.fabricmc.fabric.api.datagen.v1;

public interface DataGeneratorEntrypoint {
    void onInitializeDataGenerator(FabricDataGenerator generator);
}
