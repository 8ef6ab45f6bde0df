package stickers.app.core;

/**
 * Switches of the legacy screens. purchased stays false: the billing stand-in answers unpaid; only a
 * test may set it. adsDisabled/adsHidden follow it (no ads for a paid user). showPopular is the
 * default of the "show_popular" preference (Remote Config writes the preference).
 */
public final class AppFlags {
    public static boolean purchased = false;
    public static boolean adsDisabled = false;
    public static boolean adsHidden = false;
    public static boolean showPopular = false;

    private AppFlags() {
    }
}
