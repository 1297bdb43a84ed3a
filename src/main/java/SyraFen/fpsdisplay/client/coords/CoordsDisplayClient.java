/*
 * Shows the player's block coordinates in two places: as a HUD element attached after the vanilla
 * boss bar, and over any PreviewableScreen through a listener added to each screen as it is
 * initialised. Both paths read the shared Config singleton for the enable flags, position, scale
 * and colour, and both get their string from getCoordsText. The HUD path returns while a
 * PreviewableScreen is open, so only the screen listener draws then.
 */
package SyraFen.fpsdisplay.client.coords;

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

public class CoordsDisplayClient implements ClientModInitializer {
	private static final Logger LOGGER = LoggerFactory.getLogger("fpsdisplay");
	private static final String MOD_ID = "fpsdisplay";

	@Override
	public void onInitializeClient() {
		LOGGER.info("[FpsDisplay] Registering Coords renderer");

		// The id under MOD_ID names this element in the registry; the callback runs on each HUD
		// render and decides for itself whether to draw.
		HudElementRegistry.attachElementAfter(
				VanillaHudElements.BOSS_BAR,
				Identifier.fromNamespaceAndPath(MOD_ID, "coords_display"),
				CoordsDisplayClient::renderHudCoords
		);

		// Editor/preview
		ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) ->
				ScreenEvents.afterExtract(screen).register((currentScreen, graphics, mouseX, mouseY, tickProgress) -> {
					// The config is fetched on every draw rather than captured when the listener
					// is registered.
					Config config = Config.getInstance();
					if (!config.modEnabled || !config.coordsEnabled) return;
					if (!(currentScreen instanceof PreviewableScreen)) return;

					RenderHelper.drawScaled(
							graphics,
							client.font,
							getCoordsText(client),
							config.coordsPositionX,
							config.coordsPositionY,
							config.coordsScale,
							config.coordsColor
					);
				})
		);
	}

	private static void renderHudCoords(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
		Config config = Config.getInstance();
		if (!config.modEnabled || !config.coordsEnabled) return;

		Minecraft client = Minecraft.getInstance();
		// Unlike the preview, the HUD draws nothing at all without a player rather than showing
		// placeholder zeros.
		if (client.player == null) return;

		// Prevent double-draw while PreviewableScreen is open
		if (client.gui.screen() instanceof PreviewableScreen) return;

		RenderHelper.drawScaled(
				graphics,
				client.font,
				getCoordsText(client),
				config.coordsPositionX,
				config.coordsPositionY,
				config.coordsScale,
				config.coordsColor
		);
	}

	public static String getCoordsText(Minecraft client) {
		Config config = Config.getInstance();

		if (client.player == null) {
			// With no player the preview still gets placeholder zeros in the same layout, for
			// example "X: 0, Z: 0" when coordsShowY is off.
			return config.coordsShowY ? "X: 0, Y: 0, Z: 0" : "X: 0, Z: 0";
		}

		int x = client.player.getBlockX();
		int y = client.player.getBlockY();
		int z = client.player.getBlockZ();

		// A player at block (12, 64, -5) gives "X: 12, Y: 64, Z: -5", or "X: 12, Z: -5" with
		// coordsShowY off.
		return config.coordsShowY
				? "X: " + x + ", Y: " + y + ", Z: " + z
				: "X: " + x + ", Z: " + z;
	}
}
