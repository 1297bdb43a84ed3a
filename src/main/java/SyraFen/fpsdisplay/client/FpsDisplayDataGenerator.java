package SyraFen.fpsdisplay.client;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

/**
 * Data generator for FPS Display mod.
 * Only creates an empty pack; no providers are registered.
 */
public class FpsDisplayDataGenerator implements DataGeneratorEntrypoint {
	@Override
	public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
		// The pack is created with no providers added, so generation writes nothing.
		fabricDataGenerator.createPack();
	}
}
