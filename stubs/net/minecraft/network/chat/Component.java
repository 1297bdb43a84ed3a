// Stand-in for Minecraft 26.1's Component, which no registry here serves.
package net.minecraft.network.chat;

/** A piece of text to show. */
public final class Component {
    private final String text;

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public static Component empty() {
        return literal("");
    }

    public String getString() {
        return text;
    }
}
