/*
 * Shows the current day number as a HUD element after the vanilla boss bar and, while a
 * PreviewableScreen is open, over that screen instead. The day is the level's default clock time
 * divided by the 24000 ticks of a Minecraft day, truncated by long division. The HUD callback
 * steps aside for preview screens so the two paths do not both draw, and both take their enable
 * flags, position, scale and colour from the shared Config.
 */
package SyraFen.fpsdisplay.client.day;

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

public class DayDisplayClient implements ClientModInitializer {
	private static final Logger LOGGER = LoggerFactory.getLogger("fpsdisplay");
	private static final String MOD_ID = "fpsdisplay";

	@Override
	public void onInitializeClient() {
		LOGGER.info("[FpsDisplay] Registering Day renderer");

		HudElementRegistry.attachElementAfter(
				VanillaHudElements.BOSS_BAR,
				Identifier.fromNamespaceAndPath(MOD_ID, "day_counter"),
				DayDisplayClient::renderHudDay
		);

		// Editor/preview
		ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) ->
				ScreenEvents.afterExtract(screen).register((currentScreen, graphics, mouseX, mouseY, tickProgress) -> {
					Config config = Config.getInstance();
					if (!config.modEnabled || !config.dayEnabled) return;
					if (!(currentScreen instanceof PreviewableScreen)) return;

					// Without a level the preview still draws, showing "Day: 0".
					long day = (client.level != null) ? (client.level.getDefaultClockTime() / 24000L) : 0L;

					RenderHelper.drawScaled(
							graphics,
							client.font,
							"Day: " + day,
							config.dayPositionX,
							config.dayPositionY,
							config.dayScale,
							config.dayColor
					);
				})
		);
	}

	private static void renderHudDay(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
		Config config = Config.getInstance();
		if (!config.modEnabled || !config.dayEnabled) return;

		Minecraft client = Minecraft.getInstance();
		// Prevent double-draw while PreviewableScreen is open (same as FPS/Coords)
		if (client.gui.screen() instanceof PreviewableScreen) return;

		// Unlike the preview, the HUD path draws nothing when no level is loaded.
		if (client.level == null) return;

		// Integer division: a clock time of 50000 gives day 2 and 23999 gives day 0, so the first
		// day counts as 0.
		long day = client.level.getDefaultClockTime() / 24000L;

		RenderHelper.drawScaled(
				graphics,
				client.font,
				"Day: " + day,
				config.dayPositionX,
				config.dayPositionY,
				config.dayScale,
				config.dayColor
		);
	}
}
