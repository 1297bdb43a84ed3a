/*
 * Edits the coordinate overlay's settings directly in the shared Config instance, so changes show
 * while the screen is open: on or off, Y axis visibility, a scale and an RGB color. The
 * constructor snapshots the four coords fields. Every toggle and slider writes straight into
 * Config and then calls updateSaveButton, which enables Save only while Config differs from that
 * snapshot. Save calls Config.save and re-takes the snapshot, and onClose writes the snapshot back
 * before returning to the parent.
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

public class CoordsSettingsScreen extends Screen implements PreviewableScreen {
    
    private final Screen parent;
    private Button saveButton;
    /**
     * Snapshot of the coords fields from construction or the last Save; it is both the baseline
     * for updateSaveButton and what onClose restores.
     */
    private boolean savedCoordsEnabled;
    private float savedScale;
    private int savedColor;
    private boolean savedShowY;
    
    /**
     * The snapshot is taken here rather than in init, since init runs again on resize and after
     * Reset and would otherwise overwrite the baseline with unsaved edits.
     */
    public CoordsSettingsScreen(Screen parent) {
        super(Component.literal("Coords Settings"));
        this.parent = parent;
        Config config = Config.getInstance();
        this.savedCoordsEnabled = config.coordsEnabled;
        this.savedScale = config.coordsScale;
        this.savedColor = config.coordsColor;
        this.savedShowY = config.coordsShowY;
    }
    
    @Override
    protected void init() {
        // Widgets read the live Config, not the snapshot, so a rebuild keeps showing the current
        // edits.
        Config config = Config.getInstance();
        
        this.addRenderableWidget(Button.builder(
            Component.literal("Show Coords: " + (config.coordsEnabled ? "On" : "Off")),
            button -> {
                config.coordsEnabled = !config.coordsEnabled;
                button.setMessage(Component.literal("Show Coords: " + (config.coordsEnabled ? "On" : "Off")));
                updateSaveButton();
            }
        ).pos(this.width / 2 - 100, 49)
        .size(200, 20)
        .build());
        
        this.addRenderableWidget(Button.builder(
            Component.literal("Y Axis: " + (config.coordsShowY ? "Shown" : "Hidden")),
            button -> {
                config.coordsShowY = !config.coordsShowY;
                button.setMessage(Component.literal("Y Axis: " + (config.coordsShowY ? "Shown" : "Hidden")));
                updateSaveButton();
            }
        ).pos(this.width / 2 - 100, 74)
        .size(200, 20)
        .build());
        
        this.addRenderableWidget(new ScaleSlider(this.width / 2 - 100, 120, 200, 20));
        
        // Each slider owns one 8-bit channel of coordsColor and rewrites only that byte.
        this.addRenderableWidget(new ColorSlider(this.width / 2 - 100, 166, 200, 20, ColorSlider.Channel.RED));
        this.addRenderableWidget(new ColorSlider(this.width / 2 - 100, 191, 200, 20, ColorSlider.Channel.GREEN));
        this.addRenderableWidget(new ColorSlider(this.width / 2 - 100, 216, 200, 20, ColorSlider.Channel.BLUE));
        
        this.addRenderableWidget(Button.builder(
            Component.literal("Reset Coords"),
            button -> {
                Config.resetCoords();
                // rebuildWidgets re-runs init, so labels and slider positions are read again from
                // whatever Config holds after resetCoords.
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
                // Re-snapshotting after the save makes Save go inactive and makes a later onClose
                // restore these saved values rather than older ones.
                this.savedCoordsEnabled = c.coordsEnabled;
                this.savedScale = c.coordsScale;
                this.savedColor = c.coordsColor;
                this.savedShowY = c.coordsShowY;
                updateSaveButton();
            }
        ).pos(this.width / 2 - 50, this.height - 27)
        .size(100, 20)
        .build();
        // Active only while a value differs from the snapshot; init also runs on resize, when
        // edits may be unsaved.
        updateSaveButton();
        this.addRenderableWidget(this.saveButton);
        
        // Back goes straight to the parent without restoring the snapshot, so unsaved edits stay
        // in the live Config; only onClose rolls them back.
        this.addRenderableWidget(Button.builder(
            Component.literal("Back"),
            button -> Minecraft.getInstance().gui.setScreen(parent)
        ).pos(this.width / 2 + 52, this.height - 27)
        .size(100, 20)
        .build());
    }
    
    private void updateSaveButton() {
        // Skipped until init has built the save button.
        if (this.saveButton != null) {
            Config c = Config.getInstance();
            this.saveButton.active = c.coordsEnabled != savedCoordsEnabled 
                    || c.coordsScale != savedScale 
                    || c.coordsColor != savedColor
                    || c.coordsShowY != savedShowY;
        }
    }
    
    @Override
    public void extractRenderState(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        graphics.centeredText(this.font, this.title, this.width / 2, 11, 0xFFFFFFFF);
        // §7 is Minecraft's gray formatting code, so the header text renders gray.
        graphics.centeredText(this.font, Component.literal("§7General"), this.width / 2, 38, 0xFFFFFFFF);
        graphics.centeredText(this.font, Component.literal("§7Display"), this.width / 2, 109, 0xFFFFFFFF);
        graphics.centeredText(this.font, Component.literal("§7Color"), this.width / 2, 155, 0xFFFFFFFF);
    }
    
    @Override
    public void extractBackground(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        // Equal start and end colors make this a flat translucent dark band between the header
        // separator at y 30 and the footer separator at height minus 36.
        graphics.fillGradient(0, 32, this.width, this.height - 36, 0x68000000, 0x68000000);
        graphics.blit(RenderPipelines.GUI_TEXTURED, Screen.HEADER_SEPARATOR, 0, 30, 0.0F, 0.0F, this.width, 2, 32, 2);
        graphics.blit(RenderPipelines.GUI_TEXTURED, Screen.FOOTER_SEPARATOR, 0, this.height - 36, 0.0F, 0.0F, this.width, 2, 32, 2);
    }
    
    @Override
    public void onClose() {
        // Restores every snapshot field before leaving, so edits made since the last Save are
        // discarded from Config.
        Config c = Config.getInstance();
        c.coordsEnabled = savedCoordsEnabled;
        c.coordsScale = savedScale;
        c.coordsColor = savedColor;
        c.coordsShowY = savedShowY;
        Minecraft.getInstance().gui.setScreen(parent);
    }
    
    /**
     * Maps the slider's 0 to 1 value linearly onto a scale from 0.5 to 3.0; it is an inner class
     * so applyValue can call the screen's updateSaveButton.
     */
    private class ScaleSlider extends AbstractSliderButton {
        private static final float MIN_SCALE = 0.5f;
        private static final float MAX_SCALE = 3.0f;
        
        public ScaleSlider(int x, int y, int width, int height) {
            // Inverse of the mapping, e.g. a stored scale of 1.0 gives (1.0 - 0.5) / 2.5 = 0.2.
            super(x, y, width, height, Component.empty(), (Config.getInstance().coordsScale - MIN_SCALE) / (MAX_SCALE - MIN_SCALE));
            updateMessage();
        }
        
        @Override
        protected void updateMessage() {
            float scale = MIN_SCALE + (float) value * (MAX_SCALE - MIN_SCALE);
            // String.format uses the default locale, so some locales show a comma, e.g. Size:
            // 1,00x.
            setMessage(Component.literal(String.format("Size: %.2fx", scale)));
        }
        
        @Override
        protected void applyValue() {
            // Same mapping as updateMessage, e.g. value 0.2 gives 0.5 + 0.2 * 2.5 = 1.0.
            Config.getInstance().coordsScale = MIN_SCALE + (float) value * (MAX_SCALE - MIN_SCALE);
            updateSaveButton();
        }
    }
    
    private class ColorSlider extends AbstractSliderButton {
        enum Channel { RED, GREEN, BLUE }
        private final Channel channel;
        
        public ColorSlider(int x, int y, int width, int height, Channel channel) {
            // getChannelValue is static because it runs inside the super call, before channel or
            // any instance state can be used.
            super(x, y, width, height, Component.empty(), getChannelValue(channel) / 255.0);
            this.channel = channel;
            // Called only after channel is set, since updateMessage switches on it.
            updateMessage();
        }
        
        private static int getChannelValue(Channel channel) {
            int color = Config.getInstance().coordsColor;
            return switch (channel) {
                case RED -> (color >> 16) & 0xFF;
                case GREEN -> (color >> 8) & 0xFF;
                case BLUE -> color & 0xFF;
            };
        }
        
        @Override
        protected void updateMessage() {
            // Truncates rather than rounds: value 0.5 shows 127, while 1.0 shows 255.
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
            int color = Config.getInstance().coordsColor;
            // Reads the current color each time so the other two channels keep whatever their
            // sliders last wrote.
            int r = (color >> 16) & 0xFF;
            int g = (color >> 8) & 0xFF;
            int b = color & 0xFF;
            
            switch (channel) {
                case RED -> r = val;
                case GREEN -> g = val;
                case BLUE -> b = val;
            }
            
            // Repacks with alpha forced to 0xFF, e.g. 0xFF00FF00 with Red at 0.5 becomes
            // 0xFF7FFF00.
            Config.getInstance().coordsColor = (0xFF << 24) | (r << 16) | (g << 8) | b;
            updateSaveButton();
        }
    }
}
