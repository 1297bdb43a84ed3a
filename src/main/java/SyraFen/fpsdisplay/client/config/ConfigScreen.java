/*
 * Builds the main settings menu, which edits the shared Config instance in place and lets the
 * sub-screens and the position editor do the same, passing itself as their parent so they come
 * back here. A copy of the config, taken on construction and after each save, holds the last-saved
 * state. Save writes the live config to disk and takes a fresh copy, and the Save button is active
 * only while the live values differ from that copy. Closing copies the saved values back over the
 * live config, so changes left unsaved are dropped when the screen closes.
 */
package SyraFen.fpsdisplay.client.config;

import SyraFen.fpsdisplay.client.config.subscreens.CoordsSettingsScreen;
import SyraFen.fpsdisplay.client.config.subscreens.DaySettingsScreen;
import SyraFen.fpsdisplay.client.config.subscreens.FpsSettingsScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.NonNull;

/**
 * Main configuration screen for FPS Display mod.
 * Opens when clicking the config button in Mod Menu, stores in Config as Json.
 */
public class ConfigScreen extends Screen implements PreviewableScreen {
    /**
     * Screen shown again when this one closes.
     */
    private final Screen parent;
    private Button saveButton;
    /**
     * Values as of construction or the last save. They are compared with the live config to enable
     * Save and restored on close. It must be a separate object, because comparing the live
     * instance with itself would always match.
     */
    private Config savedSnapshot;

    /**
     * Creates a new config screen.
     * @param parent The screen to return to when closed
     */
    public ConfigScreen(Screen parent) {
        super(Component.literal("FPS Display Mod Settings"));
        this.parent = parent;
        this.savedSnapshot = snapshot();
    }

    /**
     * Copies into a fresh Config rather than keeping the live reference, so later edits to the
     * instance do not also change the snapshot.
     */
    private Config snapshot() {
        Config snap = new Config();
        snap.copyFrom(Config.getInstance());
        return snap;
    }

    @Override
    protected void init() {
        Config config = Config.getInstance();

        // Mod enable toggle
        this.addRenderableWidget(
            Button.builder(
                Component.literal("Mod: " + (config.modEnabled ? "Enabled" : "Disabled")),
                button -> {
                    // Flips the live value at once. The label is reset by hand because the button
                    // text was built only once, in init.
                    config.modEnabled = !config.modEnabled;
                    button.setMessage(Component.literal("Mod: " + (config.modEnabled ? "Enabled" : "Disabled")));
                    updateSaveButton();
                }
            )
            .pos(this.width / 2 - 100, 49)
            .size(200, 20)
            .build()
        );

        // Position editor
        this.addRenderableWidget(
            Button.builder(
                Component.literal("Position"),
                button -> Minecraft.getInstance().gui.setScreen(new PositionEditorScreen(this))
            )
            .pos(this.width / 2 - 100, 74)
            .size(200, 20)
            .build()
        );

        // Settings sub-screens
        this.addRenderableWidget(
            Button.builder(
                Component.literal("FPS Settings..."),
                button -> Minecraft.getInstance().gui.setScreen(new FpsSettingsScreen(this))
            )
            .pos(this.width / 2 - 100, 120)
            .size(200, 20)
            .build()
        );

        this.addRenderableWidget(
            Button.builder(
                Component.literal("Day Settings..."),
                button -> Minecraft.getInstance().gui.setScreen(new DaySettingsScreen(this))
            )
            .pos(this.width / 2 - 100, 145)
            .size(200, 20)
            .build()
        );

        this.addRenderableWidget(
            Button.builder(
                Component.literal("Coords Settings..."),
                button -> Minecraft.getInstance().gui.setScreen(new CoordsSettingsScreen(this))
            )
            .pos(this.width / 2 - 100, 170)
            .size(200, 20)
            .build()
        );

        // Reset all to default button
        this.addRenderableWidget(
            Button.builder(
                Component.literal("Reset to Default"),
                button -> {
                    // Resets the live instance in place. The change is unsaved until Save, and
                    // closing without saving restores the snapshot instead.
                    Config.resetToDefault();
                    // Rebuild widgets to update all button labels
                    this.rebuildWidgets();
                    updateSaveButton();
                }
            )
            .pos(this.width / 2 - 152, this.height - 27)
            .size(100, 20)
            .build()
        );

        // Save button (disabled when no changes)
        this.saveButton = Button.builder(
            Component.literal("Save"),
            button -> {
                // Writes the whole live instance, including any position or sub-screen edits made
                // since the last save. It then takes a new snapshot, so the Save button greys out.
                Config.save();
                this.savedSnapshot = snapshot();
                updateSaveButton();
            }
        )
        .pos(this.width / 2 - 50, this.height - 27)
        .size(100, 20)
        .build();
        this.addRenderableWidget(this.saveButton);
        // Sets the initial state each time init builds the widgets, so edits made on other screens
        // are reflected in the Save button then.
        updateSaveButton();

        // Close button
        this.addRenderableWidget(
            Button.builder(
                Component.literal("Close"),
                button -> this.onClose()
            )
            .pos(this.width / 2 + 52, this.height - 27)
            .size(100, 20)
            .build()
        );
    }

    /**
     * The null check covers a call made before saveButton has been built. The button is active
     * exactly when at least one field differs from the snapshot.
     */
    private void updateSaveButton() {
        if (this.saveButton != null) {
            this.saveButton.active = !Config.getInstance().matches(savedSnapshot);
        }
    }

    @Override
    public void extractRenderState(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        // Each heading sits just above the first button of its group: General at 38 above the
        // toggle at 49, and Elements at 109 above the FPS button at 120. The §7 code turns the
        // text grey.
        graphics.centeredText(this.font, Component.literal("§7General"), this.width / 2, 38, 0xFFFFFFFF);
        graphics.centeredText(this.font, Component.literal("§7Elements"), this.width / 2, 109, 0xFFFFFFFF);
    }

    @Override
    public void extractBackground(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Draws the default background first. The fill that follows uses the same start and end
        // colour, giving a flat translucent band from y 32 to height - 36 between the separators
        // at 30 and height - 36.
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        // Draw a semi-transparent dark background
        graphics.fillGradient(0, 32, this.width, this.height - 36, 0x68000000, 0x68000000);
        
        // Draw header separator (scaled to screen width)
        graphics.blit(
            RenderPipelines.GUI_TEXTURED,
            HEADER_SEPARATOR,
            0, 30,
            0.0F, 0.0F,
            this.width, 2,
            32, 2
        );
        
        // Draw footer separator (scaled to screen width)
        graphics.blit(
            RenderPipelines.GUI_TEXTURED,
            FOOTER_SEPARATOR,
            0, this.height - 36,
            0.0F, 0.0F,
            this.width, 2,
            32, 2
        );
    }

    @Override
    public void onClose() {
        // Restoring the snapshot discards unsaved edits made here, in the sub-screens and in the
        // position editor, while saved values already equal the snapshot. This runs for the Close
        // button and for any other route into onClose.
        Config.getInstance().copyFrom(savedSnapshot);
        Minecraft.getInstance().gui.setScreen(this.parent);
    }
}
