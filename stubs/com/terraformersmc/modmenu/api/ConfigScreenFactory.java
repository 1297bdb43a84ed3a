// Stand-in for Mod Menu's ConfigScreenFactory, which no registry here serves.
package com.terraformersmc.modmenu.api;

import net.minecraft.client.gui.screens.Screen;

/** Makes the config screen, with the screen to return to. */
public interface ConfigScreenFactory<S extends Screen> {
    S create(Screen parent);
}
