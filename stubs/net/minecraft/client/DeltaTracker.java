// Stand-in for Minecraft 26.1's DeltaTracker, which no registry here serves.
package net.minecraft.client;

/** The frame's tick progress; the mod reads nothing of it. */
public final class DeltaTracker {
}
