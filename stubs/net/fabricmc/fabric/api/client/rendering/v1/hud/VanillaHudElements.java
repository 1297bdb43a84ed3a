// Stand-in for Fabric API's VanillaHudElements, which no registry here serves.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import net.minecraft.resources.Identifier;

/** Ids of the game's own HUD elements, used as anchors. */
public final class VanillaHudElements {
    public static final Identifier BOSS_BAR = Identifier.fromNamespaceAndPath("minecraft", "boss_bar");
}
