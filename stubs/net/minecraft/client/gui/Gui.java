// Stand-in for Minecraft 26.1's Gui, which no registry here serves.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

/** The window, in GUI pixels, and the open screen. */
public class Gui {
    public int width = 427;
    public int height = 240;
    private Screen screen;

    public Screen screen() {
        return screen;
    }

    /** Opens a screen, initialised at the window size; null closes the open one. */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(Minecraft.getInstance(), width, height);
        }
    }
}
