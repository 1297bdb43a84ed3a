// Stand-in for Fabric API's HudElementRegistry, which no registry here serves.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

/** The HUD's elements in drawing order; the mod's follow the vanilla one they are attached after. */
public final class HudElementRegistry {
    private static final List<HudElement> ELEMENTS = new ArrayList<>();

    public static void attachElementAfter(Identifier anchor, Identifier id, HudElement element) {
        // Ignores the anchor, which Fabric API follows.
        ELEMENTS.add(element);
    }

    public static List<HudElement> elements() {
        return ELEMENTS;
    }
}
