// Stand-in for Minecraft 26.1's AbstractWidget, which no registry here serves.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

/** A widget: its box, its label and whether it is active. */
public abstract class AbstractWidget {
    public boolean active = true;
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    /**
     * Right and bottom edges count here, and active is ignored. Minecraft excludes both.
     */
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    /** The left button, pressed over this widget. */
    public abstract void onClick(double mouseX);

    public void extractRenderState(GuiGraphicsExtractor graphics) {
        graphics.lines.add(String.format("widget \"%s\" at %d,%d size %dx%d %s",
                message.getString(), x, y, width, height, active ? "active" : "inactive"));
    }
}
