// Stand-in for Minecraft 26.1's LocalPlayer, which no registry here serves.
package net.minecraft.client.player;

/** The player at its position; the block it stands in is that position rounded down. */
public record LocalPlayer(double x, double y, double z) {
    public int getBlockX() {
        return (int) Math.floor(x);
    }

    public int getBlockY() {
        return (int) Math.floor(y);
    }

    public int getBlockZ() {
        return (int) Math.floor(z);
    }
}
