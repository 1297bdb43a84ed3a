/*
 * Lets the user drag the enabled on-screen elements to new positions, writing each move straight
 * into the shared Config instance. A left press picks the first enabled element whose outlined box
 * contains the cursor and records where inside the element the grab happened. Drag events then
 * move that element, clamped to the screen, and release ends the drag. Each frame draws every
 * enabled element with its outline and live text at its current position. Confirm returns to the
 * parent keeping the new positions, while Cancel and closing put back the positions captured when
 * this screen was created.
 */
package SyraFen.fpsdisplay.client.config;

import SyraFen.fpsdisplay.client.RenderHelper;
import SyraFen.fpsdisplay.client.coords.CoordsDisplayClient;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.NonNull;

/**
 * Screen for positioning the FPS, Day and Coords displays by dragging.
 */
public class PositionEditorScreen extends Screen {
    /**
     * Screen returned to on Confirm, Cancel or close.
     */
    private final Screen parent;
    
    // Original positions to revert on cancel
    private final int originalFpsX, originalFpsY;
    /**
     * Positions copied when this editor is constructed. revertAll writes them back, so a revert
     * undoes only the moves made while this editor was open.
     */
    private final int originalDayX, originalDayY;
    private final int originalCoordsX, originalCoordsY;

    /**
     * Element being moved, or null when no drag is active. Only a left-button release clears it.
     */
    private Config.ElementType dragging = null;
    /**
     * Cursor offset from the element's top-left corner at the press. It is kept so the element
     * does not jump to put its corner under the cursor.
     */
    private int dragOffsetX = 0;
    private int dragOffsetY = 0;

    public PositionEditorScreen(Screen parent) {
        super(Component.literal("Choose Position"));
        this.parent = parent;

        Config c = Config.getInstance();
        this.originalFpsX = c.fpsPositionX;
        this.originalFpsY = c.fpsPositionY;
        this.originalDayX = c.dayPositionX;
        this.originalDayY = c.dayPositionY;
        this.originalCoordsX = c.coordsPositionX;
        this.originalCoordsY = c.coordsPositionY;
    }

    @Override
    protected void init() {
        // Confirm button
        this.addRenderableWidget(
            Button.builder(
                Component.literal("Confirm"),
                button -> Minecraft.getInstance().gui.setScreen(parent)
            )
            .pos(this.width / 2 - 102, this.height - 27)
            .size(100, 20)
            .build()
        );

        // Cancel button
        this.addRenderableWidget(
            Button.builder(
                Component.literal("Cancel"),
                button -> {
                    revertAll();
                    Minecraft.getInstance().gui.setScreen(parent);
                }
            )
            .pos(this.width / 2 + 2, this.height - 27)
            .size(100, 20)
            .build()
        );
    }

    /**
     * Restores only the six position fields and leaves every other setting alone.
     */
    private void revertAll() {
        Config c = Config.getInstance();
        c.fpsPositionX = originalFpsX;
        c.fpsPositionY = originalFpsY;
        c.dayPositionX = originalDayX;
        c.dayPositionY = originalDayY;
        c.coordsPositionX = originalCoordsX;
        c.coordsPositionY = originalCoordsY;
    }

    private boolean isEnabled(Config.ElementType type) {
        Config c = Config.getInstance();
        return switch (type) {
            case FPS -> c.fpsEnabled;
            case DAY -> c.dayEnabled;
            case COORDS -> c.coordsEnabled;
        };
    }

    /**
     * These switch helpers map each element type to its own Config fields, so the drag and draw
     * code can loop over all types. Adding an ElementType needs a case in each of them.
     */
    private int getX(Config.ElementType type) {
        Config c = Config.getInstance();
        return switch (type) {
            case FPS -> c.fpsPositionX;
            case DAY -> c.dayPositionX;
            case COORDS -> c.coordsPositionX;
        };
    }

    private int getY(Config.ElementType type) {
        Config c = Config.getInstance();
        return switch (type) {
            case FPS -> c.fpsPositionY;
            case DAY -> c.dayPositionY;
            case COORDS -> c.coordsPositionY;
        };
    }

    private void setX(Config.ElementType type, int x) {
        Config c = Config.getInstance();
        switch (type) {
            case FPS -> c.fpsPositionX = x;
            case DAY -> c.dayPositionX = x;
            case COORDS -> c.coordsPositionX = x;
        }
    }

    private void setY(Config.ElementType type, int y) {
        Config c = Config.getInstance();
        switch (type) {
            case FPS -> c.fpsPositionY = y;
            case DAY -> c.dayPositionY = y;
            case COORDS -> c.coordsPositionY = y;
        }
    }

    private float getScale(Config.ElementType type) {
        Config c = Config.getInstance();
        return switch (type) {
            case FPS -> c.fpsScale;
            case DAY -> c.dayScale;
            case COORDS -> c.coordsScale;
        };
    }

    private int getColor(Config.ElementType type) {
        Config c = Config.getInstance();
        return switch (type) {
            case FPS -> c.fpsColor;
            case DAY -> c.dayColor;
            case COORDS -> c.coordsColor;
        };
    }

    /**
     * Builds the same text the element shows, so the box fits its current size. The day count
     * divides the clock time by 24000 with integer division, so 50000 gives 2, and it falls back
     * to 0 when no level is loaded.
     */
    private String getText(Config.ElementType type) {
        Minecraft client = Minecraft.getInstance();
        return switch (type) {
            case FPS -> "FPS: " + client.getFps();
            case DAY -> "Day: " + (client.level != null ? client.level.getDefaultClockTime() / 24000L : 0L);
            case COORDS -> CoordsDisplayClient.getCoordsText(client);
        };
    }

    private int getWidth(Config.ElementType type) {
        Minecraft client = Minecraft.getInstance();
        // Scaled pixel width, rounded up. Text 40 wide at scale 1.5 gives (40 + 1) * 1.5 = 61.5,
        // which becomes 62.
        return (int) Math.ceil((client.font.width(getText(type)) + 1) * getScale(type));
    }

    private int getHeight(Config.ElementType type) {
        // Treats a line as 9 pixels tall before scaling, plus one. At scale 1.5, 9 * 1.5 + 1 =
        // 14.5, which becomes 15.
        return (int) Math.ceil(9.0F * getScale(type) + 1.0F);
    }

    @Override
    public boolean mouseClicked(@NonNull MouseButtonEvent event, boolean doubleClick) {
        // Button 0 is the left button, and other buttons fall through to the default handling.
        if (event.button() == 0) {
            // Checks types in enum order (FPS, DAY, COORDS) and takes the first hit, so where
            // boxes overlap the earlier type is grabbed.
            for (Config.ElementType type : Config.ElementType.values()) {
                if (!isEnabled(type)) continue;
                
                int x = getX(type);
                int y = getY(type);
                int w = getWidth(type);
                int h = getHeight(type);
                
                // The hit area is the element box grown by 2 pixels on each side, the same extent
                // as the drawn outline.
                if (event.x() >= x - 2 && event.x() <= x + w + 2 &&
                    event.y() >= y - 2 && event.y() <= y + h + 2) {
                    dragging = type;
                    // For example, an element at x 5 clicked at x 12 gives an offset of 7.
                    // Dragging the cursor to 50 then puts the element at 43.
                    dragOffsetX = (int) (event.x() - x);
                    dragOffsetY = (int) (event.y() - y);
                    // Returning true consumes the click, so the superclass handling is skipped for
                    // it.
                    return true;
                }
            }
        }
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseDragged(@NonNull MouseButtonEvent event, double deltaX, double deltaY) {
        // Moves the element only during a left-button drag that started on an element. The new
        // position comes from the cursor minus the grab offset, not from the deltas.
        if (dragging != null && event.button() == 0) {
            int w = getWidth(dragging);
            int h = getHeight(dragging);
            // Keeps the element and its 2 pixel outline fully on screen; one wider or taller than
            // the screen stays at the 2 pixel margin.
            setX(dragging, Math.clamp((long) (event.x() - dragOffsetX), 2, Math.max(2, this.width - w - 2)));
            // For example, a screen height of 240 and an element height of 15 allow y from 2 to
            // 223.
            setY(dragging, Math.clamp((long) (event.y() - dragOffsetY), 2, Math.max(2, this.height - h - 2)));
            return true;
        }
        return super.mouseDragged(event, deltaX, deltaY);
    }

    @Override
    public boolean mouseReleased(@NonNull MouseButtonEvent event) {
        if (dragging != null && event.button() == 0) {
            // Ending the drag drops the yellow highlight, and the position written by the last
            // drag event stays in Config.
            dragging = null;
            return true;
        }
        return super.mouseReleased(event);
    }

    @Override
    public void extractBackground(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        // Same backdrop as the main settings screen: a flat translucent band between the header
        // separator at 30 and the footer separator at height - 36.
        graphics.fillGradient(0, 32, this.width, this.height - 36, 0x68000000, 0x68000000);
        
        graphics.blit(
            RenderPipelines.GUI_TEXTURED,
            HEADER_SEPARATOR,
            0, 30,
            0.0F, 0.0F,
            this.width, 2,
            32, 2
        );
        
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
    public void extractRenderState(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        graphics.centeredText(this.font, this.title, this.width / 2, 11, 0xFFFFFFFF);
        graphics.centeredText(this.font, Component.literal("§7Drag elements to position them"), this.width / 2, 45, 0xFFFFFFFF);

        Minecraft client = Minecraft.getInstance();
        
        // Draws every enabled element, including the one being dragged, at its current Config
        // position, so the preview follows the drag each frame.
        for (Config.ElementType type : Config.ElementType.values()) {
            if (!isEnabled(type)) continue;
            
            int x = getX(type);
            int y = getY(type);
            int w = getWidth(type);
            int h = getHeight(type);
            
            // Outline box, highlighted while dragging
            int boxColor = (dragging == type) ? 0xFFFFFF00 : 0xFF888888;
            // Four 1-pixel strips, top, bottom, left and right, form a frame 2 pixels out from the
            // element box, leaving a 1-pixel gap around it.
            graphics.fill(x - 2, y - 2, x + w + 2, y - 1, boxColor);
            graphics.fill(x - 2, y + h + 1, x + w + 2, y + h + 2, boxColor);
            graphics.fill(x - 2, y - 2, x - 1, y + h + 2, boxColor);
            graphics.fill(x + w + 1, y - 2, x + w + 2, y + h + 2, boxColor);
            
            // The text is drawn with the element's configured colour and with the same scale that
            // getWidth and getHeight use.
            RenderHelper.drawScaled(graphics, client.font, getText(type), x, y, getScale(type), getColor(type));
        }
    }

    @Override
    public void onClose() {
        // Escape and any other call to onClose count as Cancel and revert the positions.
        revertAll();
        Minecraft.getInstance().gui.setScreen(parent);
    }
}
