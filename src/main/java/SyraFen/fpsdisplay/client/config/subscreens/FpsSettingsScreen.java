/*
 * Provides the FPS counter's settings screen: on/off, the Mode toggle between Always On and In
 * Game Only, a scale, and an RGB color, each written into the shared Config as soon as a widget
 * changes. The constructor records the four FPS fields as a snapshot; updateSaveButton keeps Save
 * enabled only while Config differs from it. Save calls Config.save and records a new snapshot;
 * onClose restores the snapshot; Reset calls Config.resetFps and rebuilds every widget from
 * Config.
 */
package SyraFen.fpsdisplay.client.config.subscreens;

import SyraFen.fpsdisplay.client.config.Config;
import SyraFen.fpsdisplay.client.config.PreviewableScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.NonNull;

public class FpsSettingsScreen extends Screen implements PreviewableScreen {

    private final Screen parent;
    private Button saveButton;
    /**
     * Snapshot fields hold the last saved or initial FPS settings; they only change in the
     * constructor and the Save callback.
     */
    private boolean savedFpsEnabled;
    private boolean savedAlwaysShow;
    private float savedScale;
    private int savedColor;

    /**
     * Reading the snapshot here, not in init, keeps it fixed across the init re-runs caused by
     * resizing and Reset.
     */
    public FpsSettingsScreen(Screen parent) {
        super(Component.literal("FPS Settings"));
        this.parent = parent;
        Config config = Config.getInstance();
        this.savedFpsEnabled = config.fpsEnabled;
        this.savedAlwaysShow = config.alwaysShow;
        this.savedScale = config.fpsScale;
        this.savedColor = config.fpsColor;
    }

    @Override
    protected void init() {
        // Labels and slider positions come from the live Config so a rebuild shows unsaved edits
        // rather than the snapshot.
        Config config = Config.getInstance();

        this.addRenderableWidget(Button.builder(
            Component.literal("Show FPS: " + (config.fpsEnabled ? "On" : "Off")),
            button -> {
                config.fpsEnabled = !config.fpsEnabled;
                button.setMessage(Component.literal("Show FPS: " + (config.fpsEnabled ? "On" : "Off")));
                updateSaveButton();
            }
        ).pos(this.width / 2 - 100, 49)
        .size(200, 20)
        .build());

        this.addRenderableWidget(Button.builder(
            Component.literal("Mode: " + (config.alwaysShow ? "Always On" : "In Game Only")),
            button -> {
                // Flips the live alwaysShow flag and relabels the button between Always On and In
                // Game Only.
                config.alwaysShow = !config.alwaysShow;
                button.setMessage(Component.literal("Mode: " + (config.alwaysShow ? "Always On" : "In Game Only")));
                updateSaveButton();
            }
        ).pos(this.width / 2 - 100, 74)
        .size(200, 20)
        .build());
        
        // The y values leave an 11-pixel gap for each section header, e.g. Display drawn at 109
        // above this slider at 120.
        this.addRenderableWidget(new ScaleSlider(this.width / 2 - 100, 120, 200, 20));

        // Three sliders, one per byte of fpsColor, 25 pixels apart.
        this.addRenderableWidget(new ColorSlider(this.width / 2 - 100, 166, 200, 20, ColorSlider.Channel.RED));
        this.addRenderableWidget(new ColorSlider(this.width / 2 - 100, 191, 200, 20, ColorSlider.Channel.GREEN));
        this.addRenderableWidget(new ColorSlider(this.width / 2 - 100, 216, 200, 20, ColorSlider.Channel.BLUE));

        this.addRenderableWidget(Button.builder(
            Component.literal("Reset fps"),
            button -> {
                Config.resetFps();
                // rebuildWidgets calls init again, so the toggles and sliders read whatever Config
                // holds after resetFps.
                this.rebuildWidgets();
                updateSaveButton();
            }
        ).pos(this.width / 2 - 152, this.height - 27)
        .size(100, 20)
        .build());

        this.saveButton = Button.builder(
            Component.literal("Save"),
            button -> {
                Config.save();
                Config c = Config.getInstance();
                // Copying Config back into the snapshot after the save makes Save inactive and
                // sets the rollback point for onClose.
                this.savedFpsEnabled = c.fpsEnabled;
                this.savedAlwaysShow = c.alwaysShow;
                this.savedScale = c.fpsScale;
                this.savedColor = c.fpsColor;
                updateSaveButton();
            }
        ).pos(this.width / 2 - 50, this.height - 27)
        .size(100, 20)
        .build();
        // Compared against the snapshot, since init also runs on resize with edits unsaved.
        updateSaveButton();
        this.addRenderableWidget(this.saveButton);

        this.addRenderableWidget(Button.builder(
            Component.literal("Back"),
            button -> Minecraft.getInstance().gui.setScreen(parent)
        ).pos(this.width / 2 + 52, this.height - 27)
        .size(100, 20)
        .build());
    }

    private void updateSaveButton() {
        // Returns without change when the save button has not been built yet.
        if (this.saveButton != null) {
            Config c = Config.getInstance();
            // Any single differing field is enough to enable Save; scale is compared as an exact
            // float.
            this.saveButton.active = c.fpsEnabled != savedFpsEnabled 
                    || c.alwaysShow != savedAlwaysShow
                    || c.fpsScale != savedScale
                    || c.fpsColor != savedColor;
        }
    }

    @Override
    public void extractRenderState(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        graphics.centeredText(this.font, this.title, this.width / 2, 11, 0xFFFFFFFF);

        // §7 turns the header text gray; each header is drawn 11 pixels above its section's first
        // widget.
        graphics.centeredText(this.font, Component.literal("§7General"), this.width / 2, 38, 0xFFFFFFFF);

        graphics.centeredText(this.font, Component.literal("§7Display"), this.width / 2, 109, 0xFFFFFFFF);

        graphics.centeredText(this.font, Component.literal("§7Color"), this.width / 2, 155, 0xFFFFFFFF);
    }
    
    @Override
    public void extractBackground(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        // A flat, translucent dark fill between the header separator at y 30 and the footer
        // separator at height minus 36.
        graphics.fillGradient(0, 32, this.width, this.height - 36, 0x68000000, 0x68000000);
        graphics.blit(RenderPipelines.GUI_TEXTURED, Screen.HEADER_SEPARATOR, 0, 30, 0.0F, 0.0F, this.width, 2, 32, 2);
        graphics.blit(RenderPipelines.GUI_TEXTURED, Screen.FOOTER_SEPARATOR, 0, this.height - 36, 0.0F, 0.0F, this.width, 2, 32, 2);
    }

    /**
     * Escape reverts unsaved FPS edits to the snapshot; the Back button navigates directly without
     * this rollback.
     */
    @Override
    public void onClose() {
        Config c = Config.getInstance();
        c.fpsEnabled = savedFpsEnabled;
        c.alwaysShow = savedAlwaysShow;
        c.fpsScale = savedScale;
        c.fpsColor = savedColor;
        Minecraft.getInstance().gui.setScreen(parent);
    }

    /**
     * Converts between the slider's 0 to 1 position and an FPS scale from 0.5 to 3.0.
     */
    private class ScaleSlider extends AbstractSliderButton {
        private static final float MIN_SCALE = 0.5f;
        private static final float MAX_SCALE = 3.0f;
        
        public ScaleSlider(int x, int y, int width, int height) {
            // e.g. a stored fpsScale of 2.0 starts the slider at (2.0 - 0.5) / 2.5 = 0.6.
            super(x, y, width, height, Component.empty(), (Config.getInstance().fpsScale - MIN_SCALE) / (MAX_SCALE - MIN_SCALE));
            updateMessage();
        }
        
        @Override
        protected void updateMessage() {
            // The same linear formula as applyValue, so the label always matches the value
            // written, e.g. 0.6 shows Size: 2.00x.
            float scale = MIN_SCALE + (float) value * (MAX_SCALE - MIN_SCALE);
            setMessage(Component.literal(String.format("Size: %.2fx", scale)));
        }
        
        @Override
        protected void applyValue() {
            // Stored on each slider change, then Save is re-evaluated against the snapshot.
            Config.getInstance().fpsScale = MIN_SCALE + (float) value * (MAX_SCALE - MIN_SCALE);
            updateSaveButton();
        }
    }
    
    private class ColorSlider extends AbstractSliderButton {
        enum Channel { RED, GREEN, BLUE }
        private final Channel channel;
        
        public ColorSlider(int x, int y, int width, int height, Channel channel) {
            // getChannelValue is static since it is called within the super arguments, before this
            // instance can be used.
            super(x, y, width, height, Component.empty(), getChannelValue(channel) / 255.0);
            this.channel = channel;
            // Must follow the channel assignment, because updateMessage switches on channel.
            updateMessage();
        }
        
        private static int getChannelValue(Channel channel) {
            int color = Config.getInstance().fpsColor;
            return switch (channel) {
                // Each case shifts the chosen byte down to bits 0 to 7 and masks it, e.g. green of
                // 0xFF336699 is 0x66.
                case RED -> (color >> 16) & 0xFF;
                case GREEN -> (color >> 8) & 0xFF;
                case BLUE -> color & 0xFF;
            };
        }
        
        @Override
        protected void updateMessage() {
            // Truncating cast: a position of 0.5 displays 127.
            int val = (int)(value * 255);
            String name = switch (channel) {
                case RED -> "Red";
                case GREEN -> "Green";
                case BLUE -> "Blue";
            };
            setMessage(Component.literal(name + ": " + val));
        }
        
        @Override
        protected void applyValue() {
            // Only the channel this slider owns is replaced; the other two are taken from the
            // current fpsColor.
            int val = (int)(value * 255);
            int color = Config.getInstance().fpsColor;
            int r = (color >> 16) & 0xFF;
            int g = (color >> 8) & 0xFF;
            int b = color & 0xFF;
            
            switch (channel) {
                case RED -> r = val;
                case GREEN -> g = val;
                case BLUE -> b = val;
            }
            
            // Alpha is rebuilt as 0xFF, e.g. 0xFF336699 with Blue at 1.0 becomes 0xFF3366FF.
            Config.getInstance().fpsColor = (0xFF << 24) | (r << 16) | (g << 8) | b;
            updateSaveButton();
        }
    }
}
