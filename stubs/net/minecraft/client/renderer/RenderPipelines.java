// Stand-in for Minecraft 26.1's RenderPipelines, which no registry here serves.
package net.minecraft.client.renderer;

/** The names of the pipelines that draws go through. */
public final class RenderPipelines {
    /**
     * A string here. Minecraft's is a RenderPipeline.
     */
    public static final String GUI_TEXTURED = "gui_textured";
}
