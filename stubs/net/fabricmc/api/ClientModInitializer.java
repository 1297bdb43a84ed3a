// Stand-in for Fabric Loader's ClientModInitializer, which no registry here serves.
package net.fabricmc.api;

/** A "client" entrypoint: run once when the client starts, after the "main" ones. */
public interface ClientModInitializer {
    void onInitializeClient();
}
