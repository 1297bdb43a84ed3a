package SyraFen.fpsdisplay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import com.google.gson.Gson;

import SyraFen.fpsdisplay.client.config.Config;
import net.minecraft.client.gui.screens.Screen;

import org.junit.jupiter.api.Test;

/**
 * The FPS, Day and Coords settings screens, opened from the config screen at 480 x 270: each
 * control, Save, Reset, Back, and Escape dropping what is unsaved.
 */
class SettingsScreensTest extends ModTest {
    @Test
    void fpsSettingsEditTheCounterAndEscapeDropsWhatIsUnsaved() throws Exception {
        start();
        Config config = Config.getInstance();
        // An alpha of 0 here shows the colour controls make the saved colour opaque.
        config.fpsColor = 0x00123456;
        run("mods");
        Screen configScreen = screen();
        // Show FPS: Off, Mode: Always On, Size at its right end, Blue at its left end, Save.
        run("click 240 125", "click 240 55", "click 240 80", "click 340 125", "click 140 221", "click 240 250");
        assertFalse(config.fpsEnabled);
        assertTrue(config.alwaysShow);
        assertEquals(3.0f, config.fpsScale);
        // Blue at its left end clears the low byte and the alpha is set: 0x00123456 becomes
        // 0xFF123400.
        assertEquals(0xFF123400, config.fpsColor);
        assertEquals(0xFF123400, new Gson().fromJson(Files.readString(configFile()), Config.class).fpsColor);
        assertFalse(active("Save"));
        // 140,125 is the Size slider's left end, 0.5; its right end at 340,125 gave 3.0.
        run("click 140 125");
        assertEquals(0.5f, config.fpsScale);
        // Escape drops the unsaved 0.5 and brings back the saved 3.0.
        run("esc");
        assertSame(configScreen, screen());
        assertEquals(3.0f, config.fpsScale);
        // Reset at 100,250 and then Back at 300,250 keep the defaults live, unlike Escape.
        run("click 240 125", "click 100 250", "click 300 250");
        assertSame(configScreen, screen());
        assertTrue(config.fpsEnabled);
        assertEquals(0xFFFFFFFF, config.fpsColor);
    }

    @Test
    void daySettingsEditTheDayCounterAndEscapeDropsWhatIsUnsaved() throws Exception {
        start();
        Config config = Config.getInstance();
        run("mods");
        Screen configScreen = screen();
        // Show Day: Off, Size at its left end, Red and Green at their left ends, Save.
        run("click 240 150", "click 240 55", "click 140 100", "click 140 146", "click 140 171", "click 240 250");
        assertFalse(config.dayEnabled);
        assertEquals(0.5f, config.dayScale);
        assertEquals(0xFF0000FF, config.dayColor);
        // 140,196 is Blue's left end, and Escape drops it, so the colour stays.
        run("click 140 196", "esc");
        assertSame(configScreen, screen());
        assertEquals(0xFF0000FF, config.dayColor);
        run("click 240 150", "click 100 250", "click 300 250");
        assertSame(configScreen, screen());
        assertTrue(config.dayEnabled);
        // Reset sets the size back to 1.0.
        assertEquals(1.0f, config.dayScale);
    }

    @Test
    void coordsSettingsEditTheCoordinatesAndEscapeDropsWhatIsUnsaved() throws Exception {
        start();
        Config config = Config.getInstance();
        run("mods");
        Screen configScreen = screen();
        // 240,175 opens the Coords settings and 240,80 hides Y, which the preview shows before
        // anything is saved.
        assertEquals(List.of(text("X: 0, Z: 0", 5, 31)), drawn(run("click 240 175", "click 240 80", "frame"), "X:"));
        // Show Coords: Off, Size at its right end, Blue at its left end, Save.
        run("click 240 55", "click 340 125", "click 140 221", "click 240 250");
        assertFalse(config.coordsEnabled);
        assertFalse(config.coordsShowY);
        assertEquals(3.0f, config.coordsScale);
        // White with blue at 0 gives 0xFFFFFF00.
        assertEquals(0xFFFFFF00, config.coordsColor);
        // Show Y is turned back on and then dropped by Escape.
        run("click 240 80", "esc");
        assertSame(configScreen, screen());
        assertFalse(config.coordsShowY);
        run("click 240 175", "click 100 250", "click 300 250");
        assertSame(configScreen, screen());
        assertTrue(config.coordsEnabled);
        assertTrue(config.coordsShowY);
    }
}
