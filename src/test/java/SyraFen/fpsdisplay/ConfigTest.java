/*
 * Each test starts the mod through the host in a fresh temporary game folder, clicks fixed points
 * of the 480 x 270 config screen, and checks both the shared Config instance and the JSON written
 * to disk.
 */
package SyraFen.fpsdisplay;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import com.google.gson.Gson;

import SyraFen.fpsdisplay.client.config.Config;
import net.minecraft.client.gui.screens.Screen;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * The config file and the config screen.
 */
class ConfigTest extends ModTest {
    @Test
    void missingFileIsWrittenWithDefaults() throws Exception {
        start();
        assertTrue(new Gson().fromJson(Files.readString(configFile()), Config.class).matches(new Config()));
    }

    @ParameterizedTest
    @ValueSource(strings = {"", "{\"fpsPositionX\": "})
    void emptyOrBrokenFileGivesDefaultsAndIsRewritten(String content) throws Exception {
        Files.createDirectories(configFile().getParent());
        Files.writeString(configFile(), content);
        // Config.getInstance() outlives a start, so a stale 99 is put in first, and only a real
        // reset to defaults lets the next assertions pass.
        Config.getInstance().fpsPositionX = 99;
        start();
        assertTrue(Config.getInstance().matches(new Config()));
        assertTrue(new Gson().fromJson(Files.readString(configFile()), Config.class).matches(new Config()));
    }

    @Test
    void saveWritesReadableJsonThatTheNextStartReadsBack() throws Exception {
        start();
        // 240,55 toggles modEnabled to false and 240,250 saves it.
        run("mods", "click 240 55", "click 240 250");
        // Matching a whole line with two-space indent checks that the JSON is pretty-printed, one
        // field a line.
        assertTrue(Files.readAllLines(configFile()).contains("  \"modEnabled\": false,"));
        start();
        assertFalse(Config.getInstance().modEnabled);
    }

    @Test
    void saveIsActiveOnlyWhileSomethingDiffersFromTheSavedValues() throws Exception {
        start();
        run("mods");
        assertFalse(active("Save"));
        run("click 240 55");
        assertTrue(active("Save"));
        run("click 240 55");
        assertFalse(active("Save"));
        // After a toggle and Save the edited value equals the saved one again, so Save turns
        // inactive.
        run("click 240 55", "click 240 250");
        assertFalse(active("Save"));
        // The button at 100,250 puts back the default true, which now differs from the saved
        // false.
        run("click 100 250");
        assertTrue(Config.getInstance().modEnabled);
        assertTrue(active("Save"));
    }

    @Test
    void closeAndEscapeDropUnsavedChangesAndReturnToTheParent() throws Exception {
        start();
        Screen title = screen();
        run("mods", "click 240 55", "click 300 250");
        assertSame(title, screen());
        assertTrue(Config.getInstance().modEnabled);
        run("mods", "click 240 55", "esc");
        assertSame(title, screen());
        assertTrue(Config.getInstance().modEnabled);
    }
}
