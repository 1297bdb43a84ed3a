/*
 * Each test opens the editor with a click at 240,80 on the config screen, grabs a display by
 * pressing on its text, moves it with the host's drag commands and reads the result from Config;
 * widths follow the stub font's 6 pixels a character plus one pixel of shadow.
 */
package SyraFen.fpsdisplay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import SyraFen.fpsdisplay.client.config.Config;
import SyraFen.fpsdisplay.client.config.ConfigScreen;

import org.junit.jupiter.api.Test;

/**
 * The position editor, opened from the config screen at 480 x 270.
 */
class PositionEditorTest extends ModTest {
    @Test
    void dragKeepsTheGrabOffsetConfirmKeepsThePositionAndSaveWritesIt() throws Exception {
        start();
        // Pressing 10,8 grabs the FPS text at 5,5 with an offset of 5,3, so dragging to 110,58
        // gives 105,55; 150,250 falls inside the Confirm button at 138,243.
        run("mods", "click 240 80", "click 10 8", "drag 110 58", "release 110 58", "click 150 250");
        assertInstanceOf(ConfigScreen.class, screen());
        assertEquals(105, Config.getInstance().fpsPositionX);
        assertEquals(55, Config.getInstance().fpsPositionY);
        run("click 240 250", "esc");
        start();
        assertEquals(105, Config.getInstance().fpsPositionX);
    }

    @Test
    void dragKeepsTheDisplayTwoPixelsInsideTheScreenEvenWhenItIsWider() throws Exception {
        start();
        Config config = Config.getInstance();
        run("mods", "click 240 80", "click 10 8", "drag 1000 1000");
        // "FPS: 0" is 6 characters, 36 pixels plus one of shadow, so the right edge clamps x to
        // 480 - 37 - 2 = 441.
        assertEquals(480 - 37 - 2, config.fpsPositionX);
        assertEquals(270 - 10 - 2, config.fpsPositionY);
        run("drag -50 -50");
        assertEquals(2, config.fpsPositionX);
        config.coordsScale = 3.0f;
        // At size 3 the coordinates text is wider than the 284-pixel window, so no x keeps both
        // edges inside and the left two-pixel margin wins.
        run("release 0 0", "size 284 160", "click 10 35", "drag 200 100");
        assertEquals(2, config.coordsPositionX);
    }

    @Test
    void disabledDisplaysCannotBeGrabbedAndCancelAndEscapeRestorePositions() throws Exception {
        start();
        Config config = Config.getInstance();
        config.fpsEnabled = false;
        run("mods", "click 240 80", "click 10 8", "drag 100 100");
        assertEquals(5, config.fpsPositionX);
        // With FPS off the press at 10,8 moved nothing; 10,20 grabs the Day text at 5,18 and
        // 290,250 cancels the move.
        run("release 100 100", "click 10 20", "drag 200 120", "release 200 120", "click 290 250");
        assertInstanceOf(ConfigScreen.class, screen());
        assertEquals(18, config.dayPositionY);
        run("click 240 80", "click 10 20", "drag 200 120", "release 200 120", "esc");
        assertInstanceOf(ConfigScreen.class, screen());
        assertEquals(18, config.dayPositionY);
    }

    @Test
    void editorShowsTheSameDayAsTheHud() throws Exception {
        start();
        List<String> frame = run("world 0 0 0 50000", "mods", "click 240 80", "frame");
        assertEquals(List.of(text("Day: 2", 5, 18), text("Day: 2", 5, 18)), drawn(frame, "Day"));
        assertTrue(frame.contains("widget \"Confirm\" at 138,243 size 100x20 active"));
    }
}
