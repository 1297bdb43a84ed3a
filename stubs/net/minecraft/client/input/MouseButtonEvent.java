// Stand-in for Minecraft 26.1's MouseButtonEvent, which no registry here serves.
package net.minecraft.client.input;

/** A mouse button at a point, in GUI pixels; button 0 is the left one. */
public record MouseButtonEvent(double x, double y, int button) {
}
