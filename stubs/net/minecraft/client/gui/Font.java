// Stand-in for Minecraft 26.1's Font, which no registry here serves.
package net.minecraft.client.gui;

/** A fixed-width font: 6 pixels a character. */
public class Font {
    /**
     * Minecraft's font measures each glyph, so real widths vary.
     */
    public int width(String text) {
        return text.length() * 6;
    }
}
