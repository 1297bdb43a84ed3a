package SyraFen.fpsdisplay.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * Draws a display's text scaled about its top-left corner, shared by the HUD, the previews and the
 * position editor.
 */
public final class RenderHelper {
	private RenderHelper() {
	}

	public static void drawScaled(GuiGraphicsExtractor graphics, Font font, String text, int x, int y, float scale, int color) {
		graphics.pose().pushMatrix();
		// Translating before scaling keeps x and y in unscaled GUI pixels, so only the text grows,
		// out from that corner.
		graphics.pose().translate(x, y);
		graphics.pose().scale(scale);
		// The shadow adds one pixel to the width and height, which the position editor's box allows for.
		graphics.text(font, text, 0, 0, color, true);
		// Popping restores the pose for whatever draws next.
		graphics.pose().popMatrix();
	}
}
