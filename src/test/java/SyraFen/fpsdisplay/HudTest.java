/*
 * Each test starts the mod, loads a world and frame rate through the host's commands, renders one
 * frame and compares the printed text lines; by default the three displays stack at x 5 and y 5,
 * 18 and 31, white at scale 1.
 */
package SyraFen.fpsdisplay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.nio.file.Files;
import java.util.List;

import SyraFen.fpsdisplay.client.config.Config;
import SyraFen.fpsdisplay.client.config.ConfigScreen;

import org.junit.jupiter.api.Test;

/**
 * The start, the three displays on the HUD, the master toggle, the previews and data generation.
 */
class HudTest extends ModTest {
    @Test
    void startRunsTheEntrypointsAndLoadsTheConfigFileKeepingDefaultsForMissingFields() throws Exception {
        Files.createDirectories(configFile().getParent());
        // Only fpsPositionX is in the file, so every other field keeps its default, as the stock
        // Day and coordinate positions show.
        Files.writeString(configFile(), "{\"fpsPositionX\": 40}");
        start();
        List<String> frame = run("world 1 2 3 0", "fps 60", "frame");
        assertEquals(List.of(text("FPS: 60", 40, 5), text("Day: 0", 5, 18), text("X: 1, Y: 2, Z: 3", 5, 31)),
                displays(frame));
        run("mods");
        assertInstanceOf(ConfigScreen.class, screen());
    }

    @Test
    void fpsCounterIsDrawnAtItsPositionSizeAndColour() throws Exception {
        start();
        Config config = Config.getInstance();
        config.fpsPositionX = 30;
        config.fpsScale = 2.0f;
        config.fpsColor = 0xFF00FF00;
        // drawScaled translates before it scales, so the text stays at 30,5 while the printed 2.00
        // is the pose's scale.
        assertEquals(List.of("text \"FPS: 60\" at 30,5 scale 2.00 color FF00FF00"),
                drawn(run("world 0 0 0 0", "fps 60", "frame"), "FPS"));
    }

    @Test
    void inGameOnlyDrawsTheCounterOnTheHudAndAlwaysOnOverEveryScreen() throws Exception {
        start();
        Config config = Config.getInstance();
        assertEquals(List.of(), drawn(run("frame"), "FPS"));
        assertEquals(1, drawn(run("world 0 0 0 0", "frame"), "FPS").size());
        config.alwaysShow = true;
        assertEquals(1, drawn(run("frame"), "FPS").size());
        assertEquals(1, drawn(run("esc", "frame"), "FPS").size());
        // leave clears the world, so frame skips the HUD pass and this one draw must come from the
        // screen side of the frame.
        assertEquals(1, drawn(run("leave", "frame"), "FPS").size());
        config.fpsEnabled = false;
        assertEquals(List.of(), drawn(run("frame"), "FPS"));
    }

    @Test
    void dayCounterShowsWholeDaysOfTheWorldClock() throws Exception {
        start();
        // 47999 ticks is one tick short of two 24000-tick days, so the counter shows 1.
        assertEquals(List.of(text("Day: 1", 5, 18)), drawn(run("world 0 0 0 47999", "frame"), "Day"));
        Config.getInstance().dayEnabled = false;
        assertEquals(List.of(), drawn(run("frame"), "Day"));
    }

    @Test
    void coordinatesShowTheBlockPositionWithTheYAxisShownOrHidden() throws Exception {
        start();
        Config config = Config.getInstance();
        // -0.5 becomes -1 and 10.7 becomes 10: coordinates are floored to the block, not truncated
        // toward zero.
        assertEquals(List.of(text("X: -1, Y: 64, Z: 10", 5, 31)), drawn(run("world -0.5 64 10.7 0", "frame"), "X:"));
        config.coordsShowY = false;
        assertEquals(List.of(text("X: -1, Z: 10", 5, 31)), drawn(run("frame"), "X:"));
        config.coordsEnabled = false;
        assertEquals(List.of(), drawn(run("frame"), "X:"));
    }

    @Test
    void modDisabledHidesAllThreeDisplaysUntilEnabledAgain() throws Exception {
        start();
        Config.getInstance().alwaysShow = true;
        // 240,55 turns the master toggle off, and the displays vanish at once, before any save.
        run("world 0 0 0 0", "mods", "click 240 55");
        assertEquals(List.of(), displays(run("frame")));
        run("click 240 250", "esc", "esc");
        assertEquals(List.of(), displays(run("frame")));
        run("mods", "click 240 55", "click 240 250", "esc");
        assertEquals(3, displays(run("frame")).size());
    }

    @Test
    void previewDrawsEachEnabledDisplayOnceOverTheConfigAndSettingsScreens() throws Exception {
        start();
        // Without a world the preview still draws, with FPS 0 from the host's reset and the day
        // and coordinates at zero.
        assertEquals(List.of(text("FPS: 0", 5, 5), text("Day: 0", 5, 18), text("X: 0, Y: 0, Z: 0", 5, 31)),
                displays(run("mods", "frame")));
        Config.getInstance().alwaysShow = true;
        assertEquals(List.of(text("FPS: 0", 5, 5), text("Day: 1", 5, 18), text("X: 1, Y: 2, Z: 3", 5, 31)),
                displays(run("world 1 2 3 24000", "click 240 125", "frame")));
    }

    @Test
    void dataGenerationMakesOnePackWithNoProviders() throws Exception {
        start();
        assertEquals(List.of("packs made: 1", "pack providers: []"), run("datagen"));
    }
}
