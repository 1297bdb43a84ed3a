// Stand-in for Minecraft 26.1's Screen, which no registry here serves.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** A screen: its widgets, which get the left button where the cursor is, the first added winning. */
public abstract class Screen {
    public static final Identifier HEADER_SEPARATOR = Identifier.fromNamespaceAndPath("minecraft", "textures/gui/header_separator.png");
    public static final Identifier FOOTER_SEPARATOR = Identifier.fromNamespaceAndPath("minecraft", "textures/gui/footer_separator.png");

    public final Component title;
    public int width;
    public int height;
    protected Font font;
    private final List<AbstractWidget> widgets = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    /** Sets the screen up at a size, as the game does when it opens or resizes it. */
    public void init(Minecraft client, int width, int height) {
        ScreenEvents.afterExtract(this).listeners().clear();
        this.width = width;
        this.height = height;
        this.font = client.font;
        rebuildWidgets();
        for (ScreenEvents.AfterInit listener : ScreenEvents.AFTER_INIT.listeners()) {
            listener.afterInit(client, this, width, height);
        }
    }

    protected void init() {
    }

    protected void rebuildWidgets() {
        widgets.clear();
        init();
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : widgets) {
            widget.extractRenderState(graphics);
        }
    }

    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        AbstractWidget widget = widgetAt(event);
        if (widget != null) {
            widget.onClick(event.x());
        }
        return widget != null;
    }

    /**
     * The widget under the cursor gets the drag in this stub, and only a slider reacts to it; in
     * Minecraft a drag goes to the widget where the press began, even after the cursor has left
     * it.
     */
    public boolean mouseDragged(MouseButtonEvent event, double deltaX, double deltaY) {
        AbstractWidget widget = widgetAt(event);
        if (widget instanceof AbstractSliderButton) {
            widget.onClick(event.x());
        }
        return widget != null;
    }

    public boolean mouseReleased(MouseButtonEvent event) {
        return widgetAt(event) != null;
    }

    private AbstractWidget widgetAt(MouseButtonEvent event) {
        if (event.button() == 0) {
            for (AbstractWidget widget : widgets) {
                if (widget.isMouseOver(event.x(), event.y())) {
                    return widget;
                }
            }
        }
        return null;
    }

    public void onClose() {
        Minecraft.getInstance().gui.setScreen(null);
    }
}
