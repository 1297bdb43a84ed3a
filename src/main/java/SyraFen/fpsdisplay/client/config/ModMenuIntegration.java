package SyraFen.fpsdisplay.client.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.minecraft.client.gui.screens.Screen;

/**
 * Integration with Mod Menu.
 * Allows opening the config screen from the Mods list.
 */
public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<ConfigScreen> getModConfigScreenFactory() {
        return new ConfigScreenFactory<ConfigScreen>() {
            @Override
            public ConfigScreen create(Screen parent) {
                return new ConfigScreen(parent);
            }
        };
    }
}
