// Stand-in for Minecraft 26.1's Minecraft client, which no registry here serves.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

/** The game: its GUI, font and frame rate, and the player and world while one is joined. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Gui gui = new Gui();
    public final Font font = new Font();
    /** Null outside a world. */
    public LocalPlayer player;
    /** Null outside a world. */
    public ClientLevel level;
    /** The frame rate that the game measures. */
    public int fps;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public int getFps() {
        return fps;
    }
}
