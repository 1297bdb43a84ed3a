package SyraFen.fpsdisplay.client.config;

/**
 * Marker interface for screens that show the enabled displays as a preview.
 */
public interface PreviewableScreen {
}
