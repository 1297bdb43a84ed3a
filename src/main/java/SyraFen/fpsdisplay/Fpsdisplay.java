package SyraFen.fpsdisplay;

import net.fabricmc.api.ModInitializer;

/**
 * Main entrypoint for the FPS Display mod.
 */
public class Fpsdisplay implements ModInitializer {

    /**
     * Does nothing at startup; all display and config work lives in the client classes.
     */
    @Override
    public void onInitialize() {
    }
}
