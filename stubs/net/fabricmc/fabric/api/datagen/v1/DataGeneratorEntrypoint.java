// Stand-in for Fabric API's DataGeneratorEntrypoint, which no registry here serves.
package net.fabricmc.fabric.api.datagen.v1;

/** A "fabric-datagen" entrypoint: run by a data-generation launch. */
public interface DataGeneratorEntrypoint {
    void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator);
}
