package stickers.app.core;

/**
 * Fixed limits of the older maker. maxImageSizeKb: the largest image, in KiB, the editor opens.
 */
public final class AppConfig {
    public static Integer maxImageSizeKb = 1024;

    private AppConfig() {
    }
}
