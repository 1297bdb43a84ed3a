// Stand-in for Minecraft 26.1's ClientLevel, which no registry here serves.
package net.minecraft.client.multiplayer;

/** The joined world, with its world clock in ticks. */
public record ClientLevel(long clockTime) {
    public long getDefaultClockTime() {
        return clockTime;
    }
}
