/*
 * Draws the client's frame rate, and its initializer also loads the saved Config before
 * registering either renderer. A HUD element after the vanilla boss bar draws the counter during
 * play, and a listener added to each screen draws it over screens. Which path draws depends on
 * alwaysShow: with it off, the listener draws only on a PreviewableScreen and the HUD path covers
 * everything else; with it on, the listener draws over every screen and the HUD path draws only
 * when no screen is open.
 */
package SyraFen.fpsdisplay.client.fps;

import SyraFen.fpsdisplay.client.RenderHelper;
import SyraFen.fpsdisplay.client.config.Config;
import SyraFen.fpsdisplay.client.config.PreviewableScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FpsDisplayClient implements ClientModInitializer {
	private static final Logger LOGGER = LoggerFactory.getLogger("fpsdisplay");
	private static final String MOD_ID = "fpsdisplay";

	@Override
	public void onInitializeClient() {
		// Load saved config
		Config.load();

		LOGGER.info("[FpsDisplay] Registering renderers");

		HudElementRegistry.attachElementAfter(
				VanillaHudElements.BOSS_BAR,
				Identifier.fromNamespaceAndPath(MOD_ID, "fps_counter"),
				FpsDisplayClient::renderHudFps
		);

		// Editor/preview rendering (in-screen preview)
		ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) ->
				ScreenEvents.afterExtract(screen).register((currentScreen, graphics, mouseX, mouseY, tickProgress) -> {
					Config config = Config.getInstance();
					if (!config.modEnabled || !config.fpsEnabled) return;

					// For example, with alwaysShow off and a screen that is not a
					// PreviewableScreen open, this returns and the HUD path is left to draw; with
					// it on, the counter is drawn here over that screen.
					boolean shouldShow = config.alwaysShow || (currentScreen instanceof PreviewableScreen);
					if (!shouldShow) return;

					RenderHelper.drawScaled(
							graphics,
							client.font,
							"FPS: " + client.getFps(),
							config.fpsPositionX,
							config.fpsPositionY,
							config.fpsScale,
							config.fpsColor
					);
				})
		);
	}

	private static void renderHudFps(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
		Config config = Config.getInstance();
		// The HUD element is registered whatever these flags say, so turning them off takes effect
		// on the next frame.
		if (!config.modEnabled || !config.fpsEnabled) return;

		Minecraft client = Minecraft.getInstance();

		// If alwaysShow is on, the screen hook draws the counter while any screen is open.
		if (config.alwaysShow && client.gui.screen() != null) return;

		// Prevent double-draw while PreviewableScreen is open
		if (client.gui.screen() instanceof PreviewableScreen) return;

		// getFps is read fresh on each call, so the text follows the client's current frame rate.
		RenderHelper.drawScaled(
				graphics,
				client.font,
				"FPS: " + client.getFps(),
				config.fpsPositionX,
				config.fpsPositionY,
				config.fpsScale,
				config.fpsColor
		);
	}
}
