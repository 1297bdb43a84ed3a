// Stand-in for Minecraft 26.1's AbstractSliderButton, which no registry here serves.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** A slider: its value, 0 to 1 over its width, moves to the cursor when clicked or dragged. */
public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    @Override
    public void onClick(double mouseX) {
        value = Math.clamp((mouseX - x) / width, 0.0, 1.0);
        // Applies even when unchanged. Minecraft applies only changes.
        applyValue();
        updateMessage();
    }
}
