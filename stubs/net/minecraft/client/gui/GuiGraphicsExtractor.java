// Stand-in for Minecraft 26.1's GuiGraphicsExtractor, which no registry here serves. It renders
// nothing: it keeps each draw as a line.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

/** Collects a frame's draws: what is drawn, its position and scale after the pose, its colour. */
public class GuiGraphicsExtractor {
    public final List<String> lines = new ArrayList<>();
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    public Matrix3x2fStack pose() {
        return pose;
    }

    /**
     * The shadow flag is ignored here; the game draws a one-pixel shadow when it is true.
     */
    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        draw("text \"" + text + "\"", x, y, color);
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        text(font, text.getString(), x - font.width(text.getString()) / 2, y, color, true);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        draw("fill " + (x2 - x1) + "x" + (y2 - y1), x1, y1, color);
    }

    public void fillGradient(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        draw("gradient " + (x2 - x1) + "x" + (y2 - y1), x1, y1, colorFrom);
    }

    public void blit(String pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) {
        draw("blit " + texture + " " + width + "x" + height, x, y, 0xFFFFFFFF);
    }

    private void draw(String what, int x, int y, int color) {
        Vector2f at = pose.transformPosition(x, y, new Vector2f());
        lines.add(String.format(Locale.ROOT, "%s at %d,%d scale %.2f color %08X",
                what, Math.round(at.x), Math.round(at.y), pose.m00(), color));
    }
}
