package SyraFen.fpsdisplay;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import host.ExampleHost;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the mod in the example host with a game folder of its own, at a 480 x 270 window, and
 * reads back what a frame draws.
 */
abstract class ModTest {
    @TempDir
    Path gameDir;
    private ExampleHost host;

    void start() throws Exception {
        // Set before the host exists, because the entrypoints load the config while it starts; the
        // temporary folder keeps each test's file apart.
        System.setProperty("gameDir", gameDir.toString());
        host = new ExampleHost();
        // Every click position in the tests assumes this window size.
        host.run("size 480 270");
    }

    /** Runs the commands and returns what the last one printed. */
    List<String> run(String... commands) throws Exception {
        // With no commands, nothing was printed.
        List<String> printed = List.of();
        for (String command : commands) {
            printed = host.run(command);
        }
        return printed;
    }

    Path configFile() {
        return gameDir.resolve("config/fpsdisplay.json");
    }

    static Screen screen() {
        return Minecraft.getInstance().gui.screen();
    }

    /** The texts drawn in a frame that begin with one of the prefixes. */
    static List<String> drawn(List<String> frame, String... prefixes) {
        return frame.stream()
                .filter(line -> Arrays.stream(prefixes).anyMatch(prefix -> line.startsWith("text \"" + prefix)))
                .toList();
    }

    static List<String> displays(List<String> frame) {
        return drawn(frame, "FPS: ", "Day: ", "X: ");
    }

    static String text(String text, int x, int y) {
        // A display at its default scale and opaque white.
        return "text \"" + text + "\" at " + x + "," + y + " scale 1.00 color FFFFFFFF";
    }

    boolean active(String label) throws Exception {
        return run("frame").stream()
                .filter(line -> line.startsWith("widget \"" + label + "\""))
                .findFirst().orElseThrow().endsWith(" active");
    }
}
