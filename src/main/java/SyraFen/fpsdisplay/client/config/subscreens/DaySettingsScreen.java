/*
 * Lets the user change the day overlay's on/off state, scale and RGB color, writing each change
 * into the shared Config at once. A snapshot of dayEnabled, dayScale and dayColor, taken in the
 * constructor and again after each Save, is the baseline that updateSaveButton compares against
 * and what onClose restores. Reset calls Config.resetDay and then rebuilds the widgets so they
 * reflect Config again.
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

public class DaySettingsScreen extends Screen implements PreviewableScreen {

    private final Screen parent;
    private Button saveButton;
    /**
     * Baseline values: set at construction and after Save, read by updateSaveButton and onClose.
     */
    private boolean savedDayEnabled;
    private float savedScale;
    private int savedColor;

    /**
     * Captured once per screen instance; init does not touch these, so resizing keeps the original
     * baseline.
     */
    public DaySettingsScreen(Screen parent) {
        super(Component.literal("Day Settings"));
        this.parent = parent;
        Config config = Config.getInstance();
        this.savedDayEnabled = config.dayEnabled;
        this.savedScale = config.dayScale;
        this.savedColor = config.dayColor;
    }
    
    @Override
    protected void init() {
        Config config = Config.getInstance();

        this.addRenderableWidget(Button.builder(
            Component.literal("Show Day: " + (config.dayEnabled ? "On" : "Off")),
            button -> {
                // Writes the live field immediately and updates only this button's label.
                config.dayEnabled = !config.dayEnabled;
                button.setMessage(Component.literal("Show Day: " + (config.dayEnabled ? "On" : "Off")));
                updateSaveButton();
            }
        ).pos(this.width / 2 - 100, 49)
        .size(200, 20)
        .build());

        // With a single toggle, the Display and Color sections start higher than on the other
        // settings screens: header at 84 above the slider at 95, and header at 130 above the first
        // color slider at 141.
        this.addRenderableWidget(new ScaleSlider(this.width / 2 - 100, 95, 200, 20));

        // Red, green and blue each edit their own byte of dayColor, spaced 25 pixels apart.
        this.addRenderableWidget(new ColorSlider(this.width / 2 - 100, 141, 200, 20, ColorSlider.Channel.RED));
        this.addRenderableWidget(new ColorSlider(this.width / 2 - 100, 166, 200, 20, ColorSlider.Channel.GREEN));
        this.addRenderableWidget(new ColorSlider(this.width / 2 - 100, 191, 200, 20, ColorSlider.Channel.BLUE));

        this.addRenderableWidget(Button.builder(
            Component.literal("Reset day"),
            button -> {
                Config.resetDay();
                // Re-running init here is what moves the sliders and relabels the toggle to the
                // values left in Config by resetDay.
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
                // The snapshot now equals Config, so updateSaveButton disables Save until the next
                // edit.
                this.savedDayEnabled = c.dayEnabled;
                this.savedScale = c.dayScale;
                this.savedColor = c.dayColor;
                updateSaveButton();
            }
        ).pos(this.width / 2 - 50, this.height - 27)
        .size(100, 20)
        .build();
        // Compared against the snapshot, since init also runs on resize with edits unsaved.
        updateSaveButton();
        this.addRenderableWidget(this.saveButton);

        // Leaves without restoring the snapshot, unlike onClose, so unsaved values remain in
        // Config.
        this.addRenderableWidget(Button.builder(
            Component.literal("Back"),
            button -> Minecraft.getInstance().gui.setScreen(parent)
        ).pos(this.width / 2 + 52, this.height - 27)
        .size(100, 20)
        .build());
    }

    private void updateSaveButton() {
        // Slider and button callbacks can reach here; the check skips the comparison until the
        // save button exists.
        if (this.saveButton != null) {
            Config c = Config.getInstance();
            this.saveButton.active = c.dayEnabled != savedDayEnabled 
                    || c.dayScale != savedScale 
                    || c.dayColor != savedColor;
        }
    }

    @Override
    public void extractRenderState(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        graphics.centeredText(this.font, this.title, this.width / 2, 11, 0xFFFFFFFF);

        // The §7 prefix renders each section header in gray.
        graphics.centeredText(this.font, Component.literal("§7General"), this.width / 2, 38, 0xFFFFFFFF);

        graphics.centeredText(this.font, Component.literal("§7Display"), this.width / 2, 84, 0xFFFFFFFF);

        graphics.centeredText(this.font, Component.literal("§7Color"), this.width / 2, 130, 0xFFFFFFFF);
    }
    
    @Override
    public void extractBackground(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        // Darkens the area between the two separator strips, each 2 pixels tall and tiled from a
        // 32 by 2 texture.
        graphics.fillGradient(0, 32, this.width, this.height - 36, 0x68000000, 0x68000000);
        graphics.blit(RenderPipelines.GUI_TEXTURED, Screen.HEADER_SEPARATOR, 0, 30, 0.0F, 0.0F, this.width, 2, 32, 2);
        graphics.blit(RenderPipelines.GUI_TEXTURED, Screen.FOOTER_SEPARATOR, 0, this.height - 36, 0.0F, 0.0F, this.width, 2, 32, 2);
    }

    @Override
    public void onClose() {
        // Copies the snapshot back into Config, dropping edits since the last Save, then shows the
        // parent.
        Config c = Config.getInstance();
        c.dayEnabled = savedDayEnabled;
        c.dayScale = savedScale;
        c.dayColor = savedColor;
        Minecraft.getInstance().gui.setScreen(parent);
    }

    private class ScaleSlider extends AbstractSliderButton {
        private static final float MIN_SCALE = 0.5f;
        private static final float MAX_SCALE = 3.0f;
        
        public ScaleSlider(int x, int y, int width, int height) {
            // Converts dayScale into the slider's 0 to 1 position, e.g. 3.0 gives (3.0 - 0.5) /
            // 2.5 = 1.0.
            super(x, y, width, height, Component.empty(), (Config.getInstance().dayScale - MIN_SCALE) / (MAX_SCALE - MIN_SCALE));
            updateMessage();
        }
        
        @Override
        protected void updateMessage() {
            // e.g. position 0.5 shows Size: 1.75x, since 0.5 + 0.5 * 2.5 = 1.75.
            float scale = MIN_SCALE + (float) value * (MAX_SCALE - MIN_SCALE);
            setMessage(Component.literal(String.format("Size: %.2fx", scale)));
        }
        
        @Override
        protected void applyValue() {
            // Writes the scale on every slider change, so the setting takes effect while dragging.
            Config.getInstance().dayScale = MIN_SCALE + (float) value * (MAX_SCALE - MIN_SCALE);
            updateSaveButton();
        }
    }
    
    private class ColorSlider extends AbstractSliderButton {
        enum Channel { RED, GREEN, BLUE }
        private final Channel channel;
        
        public ColorSlider(int x, int y, int width, int height, Channel channel) {
            // The channel byte is divided by 255.0 to get a 0 to 1 slider position;
            // getChannelValue must be static because this runs before the instance exists.
            super(x, y, width, height, Component.empty(), getChannelValue(channel) / 255.0);
            this.channel = channel;
            updateMessage();
        }
        
        private static int getChannelValue(Channel channel) {
            int color = Config.getInstance().dayColor;
            return switch (channel) {
                // Shifts pick the byte for each channel: bits 16 to 23 red, 8 to 15 green, 0 to 7
                // blue.
                case RED -> (color >> 16) & 0xFF;
                case GREEN -> (color >> 8) & 0xFF;
                case BLUE -> color & 0xFF;
            };
        }
        
        @Override
        protected void updateMessage() {
            // The cast truncates, so a position of 0.999 shows 254, not 255.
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
            int val = (int)(value * 255);
            int color = Config.getInstance().dayColor;
            // Unpacks the other channels from the current dayColor so only this slider's byte
            // changes.
            int r = (color >> 16) & 0xFF;
            int g = (color >> 8) & 0xFF;
            int b = color & 0xFF;
            
            switch (channel) {
                case RED -> r = val;
                case GREEN -> g = val;
                case BLUE -> b = val;
            }
            
            // The top byte is always set to 0xFF, so any alpha stored in dayColor is replaced by
            // fully opaque.
            Config.getInstance().dayColor = (0xFF << 24) | (r << 16) | (g << 8) | b;
            updateSaveButton();
        }
    }
}
