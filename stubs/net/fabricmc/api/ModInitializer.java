// Stand-in for Fabric Loader's ModInitializer, which no registry here serves.
package net.fabricmc.api;

/** A "main" entrypoint: run once when the game starts. */
public interface ModInitializer {
    void onInitialize();
}
