// Stand-in for Mod Menu's ModMenuApi, which no registry here serves.
package com.terraformersmc.modmenu.api;

/** A "modmenu" entrypoint: gives Mod Menu the mod's config screen. */
public interface ModMenuApi {
    /**
     * Unlike Mod Menu, this has no default body.
     */
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
