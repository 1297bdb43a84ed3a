// The example host: a stand-in that plays Fabric Loader, Mod Menu and Minecraft 26.1 for this mod,
// which no registry here serves. It delivers input and prints what was drawn, and no more.
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;

/** Loads the mod through its fabric.mod.json and runs it, one command a line from standard input. */
public final class ExampleHost {
    private final Minecraft game = Minecraft.getInstance();
    private final JsonObject entrypoints;

    /** Launches the game: the main and client entrypoints, then the title screen with no world. */
    public ExampleHost() throws Exception {
        // A launch starts with nothing registered, also when tests launch again in one JVM.
        ScreenEvents.AFTER_INIT.listeners().clear();
        HudElementRegistry.elements().clear();
        game.player = null;
        game.level = null;
        game.fps = 0;
        game.gui.width = 427;
        game.gui.height = 240;
        try (Reader reader = new InputStreamReader(
                ExampleHost.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        for (ModInitializer entrypoint : create("main", ModInitializer.class)) {
            entrypoint.onInitialize();
        }
        for (ClientModInitializer entrypoint : create("client", ClientModInitializer.class)) {
            entrypoint.onInitializeClient();
        }
        game.gui.setScreen(new TitleScreen());
    }

    public static void main(String[] args) throws Exception {
        ExampleHost host = new ExampleHost();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) {
                System.out.println("> " + line.trim());
                host.run(line).forEach(System.out::println);
            }
        }
    }

    /** Runs one command and returns what it prints. */
    public List<String> run(String command) throws ReflectiveOperationException {
        String[] words = command.trim().split("\\s+");
        Screen screen = game.gui.screen();
        // Without a screen open, the mouse and Escape reach nothing.
        if (screen == null && List.of("click", "drag", "release", "esc").contains(words[0])) {
            return List.of();
        }
        switch (words[0]) {
            case "size" -> {
                game.gui.width = Integer.parseInt(words[1]);
                game.gui.height = Integer.parseInt(words[2]);
                game.gui.setScreen(screen);
            }
            case "world" -> {
                game.player = new LocalPlayer(Double.parseDouble(words[1]), Double.parseDouble(words[2]),
                        Double.parseDouble(words[3]));
                game.level = new ClientLevel(Long.parseLong(words[4]));
            }
            case "leave" -> {
                game.player = null;
                game.level = null;
                game.gui.setScreen(new TitleScreen());
            }
            case "fps" -> game.fps = Integer.parseInt(words[1]);
            case "mods" -> {
                for (ModMenuApi api : create("modmenu", ModMenuApi.class)) {
                    game.gui.setScreen(api.getModConfigScreenFactory().create(screen));
                }
            }
            case "click" -> screen.mouseClicked(leftButton(words), false);
            // Drags pass a delta of 0,0, unlike the game, which passes how far the mouse moved
            // since the last event.
            case "drag" -> screen.mouseDragged(leftButton(words), 0, 0);
            case "release" -> screen.mouseReleased(leftButton(words));
            // onClose is called directly here; in the game Escape reaches a screen through
            // keyPressed, which calls onClose only when shouldCloseOnEsc returns true.
            case "esc" -> screen.onClose();
            case "frame" -> {
                return frame();
            }
            case "datagen" -> {
                return datagen();
            }
            default -> {
                return List.of("unknown command: " + command.trim());
            }
        }
        return List.of();
    }

    /** The HUD while in a world, then the open screen and its after-extract listeners. */
    private List<String> frame() {
        Screen screen = game.gui.screen();
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        graphics.lines.add("screen: " + (screen == null ? "none" : screen.title.getString()));
        if (game.level != null) {
            for (HudElement element : HudElementRegistry.elements()) {
                element.render(graphics, new DeltaTracker());
            }
        }
        if (screen != null) {
            screen.extractBackground(graphics, 0, 0, 0);
            screen.extractRenderState(graphics, 0, 0, 0);
            for (ScreenEvents.AfterExtract listener : ScreenEvents.afterExtract(screen).listeners()) {
                listener.afterExtract(screen, graphics, 0, 0, 0);
            }
        }
        return graphics.lines;
    }

    private List<String> datagen() throws ReflectiveOperationException {
        List<String> printed = new ArrayList<>();
        for (DataGeneratorEntrypoint entrypoint : create("fabric-datagen", DataGeneratorEntrypoint.class)) {
            FabricDataGenerator generator = new FabricDataGenerator();
            entrypoint.onInitializeDataGenerator(generator);
            printed.add("packs made: " + generator.packs.size());
            for (FabricDataGenerator.Pack pack : generator.packs) {
                printed.add("pack providers: " + pack.providers);
            }
        }
        return printed;
    }

    private static MouseButtonEvent leftButton(String[] words) {
        return new MouseButtonEvent(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0);
    }

    /** Creates the entrypoints that fabric.mod.json names under a key, in the file's order. */
    private <T> List<T> create(String key, Class<T> type) throws ReflectiveOperationException {
        List<T> created = new ArrayList<>();
        JsonArray names = entrypoints.getAsJsonArray(key);
        for (JsonElement name : names == null ? new JsonArray() : names) {
            created.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
        }
        return created;
    }

    /** The game's title screen, plain. */
    private static final class TitleScreen extends Screen {
        TitleScreen() {
            super(Component.literal("Title Screen"));
        }
    }
}
