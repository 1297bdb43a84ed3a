// Stand-in for Minecraft 26.1's Button, which no registry here serves.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** A button: pressed by a click while active. */
public class Button extends AbstractWidget {
    private final OnPress onPress;

    private Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    @Override
    public void onClick(double mouseX) {
        if (active) {
            onPress.onPress(this);
        }
    }

    /** What a press does. */
    public interface OnPress {
        void onPress(Button button);
    }

    /** Sets a button's box before it is built. */
    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x;
        private int y;
        private int width;
        private int height;

        private Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder pos(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Button build() {
            // An unset size stays 0 here. Minecraft's builder defaults to 150 by 20.
            return new Button(x, y, width, height, message, onPress);
        }
    }
}
