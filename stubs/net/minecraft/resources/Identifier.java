// Stand-in for Minecraft 26.1's Identifier, which no registry here serves.
package net.minecraft.resources;

/** A namespaced id, such as minecraft:boss_bar. */
public record Identifier(String namespace, String path) {
    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        // No character check here. Minecraft throws on invalid ids.
        return new Identifier(namespace, path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
