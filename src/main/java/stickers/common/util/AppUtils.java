/*
 * Static pass-throughs that give the legacy screens readable names for c_2 calls, with several
 * names sharing one call. The code of its own filters packs by identifier, builds the unpacking
 * folder under the cache directory, and joins or prefixes log text before handing it on.
 */
package stickers.common.util;

import d.f.d.m.h.c_2;

import android.app.Activity;
import android.content.Context;

import com.pelridex.stickerapp.StickerPack;
import com.pelridex.stickerapp.db.AppDatabase;

import stickers.app.core.PackType;
import stickers.app.core.logging.AppInitializer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Named helpers of the legacy screens over c_2 (preferences, logging, the legacy database, pack
 * folders, theme and transitions).
 */
public final class AppUtils {

    /**
     * No instances are made; the class is used only through its static methods.
     */
    private AppUtils() {
    }

    // ==================== SCREENS ====================

    public static void applyTheme(Activity activity) {
        // applyTheme, setupActivity and prepareActivity make the same c_2.K0 call, so any of them
        // can stand in for another.
        c_2.K0(activity);
    }

    public static void setupActivity(Activity activity) {
        c_2.K0(activity);
    }

    public static void prepareActivity(Activity activity) {
        c_2.K0(activity);
    }

    public static void afterStartActivity(Activity activity) {
        c_2.L0(activity);
    }

    /**
     * goBack and navigateBack make the same c_2.w0 call.
     */
    public static void goBack(Activity activity) {
        c_2.w0(activity);
    }

    public static void navigateBack(Activity activity) {
        c_2.w0(activity);
    }

    public static String newFragmentTag() {
        return c_2.b0();
    }

    // ==================== DATA ====================

    public static AppDatabase getDatabase(Context context) {
        return c_2.P(context);
    }

    /**
     * The packs of one kind whose identifier is the given one.
     */
    public static List<StickerPack> getStickerPacks(Context context, PackType type, String identifier) throws IOException {
        // Keeps every pack from c_2.C0 whose identifier equals the argument, in the order given
        // and with duplicates kept; a null or unmatched identifier gives an empty list, and an
        // IOException from the read reaches the caller.
        List<StickerPack> packs = new ArrayList<>();
        for (StickerPack pack : c_2.C0(context, type)) {
            if (pack.identifier.equals(identifier)) {
                packs.add(pack);
            }
        }
        return packs;
    }

    public static File getPackDirectory(Context context, String identifier) {
        return c_2.Y(context, identifier);
    }

    public static File getPackDir(Context context, String identifier) {
        return c_2.Y(context, identifier);
    }

    /**
     * The folder a shared pack archive is unpacked into (cache/stickers/<identifier>), apart from the
     * pack's own folder that its files are then copied to.
     */
    public static File getStickerDir(Context context, String identifier) {
        // For identifier "abc" this gives <cache>/stickers/abc. The mkdirs result is not checked,
        // so an existing folder is returned as it is.
        File dir = new File(context.getCacheDir(), "stickers/" + identifier);
        dir.mkdirs();
        return dir;
    }

    public static File getZipFile(Context context) {
        return c_2.c0(context);
    }

    // ==================== PREFERENCES ====================

    public static boolean getBooleanPref(String key, boolean defValue) {
        return c_2.L(key, defValue);
    }

    public static void setBooleanPref(String key, boolean value) {
        c_2.G0(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        c_2.G0(key, value);
    }

    public static void putInt(String key, int value) {
        c_2.H0(key, value);
    }

    /**
     * A Remote Config switch, as AppStartupService stored it in the preferences.
     */
    public static boolean getConfigBoolean(String key, boolean defValue) {
        // This is the same c_2.L call as getBooleanPref, so it reads whatever that key holds in
        // the preferences.
        return c_2.L(key, defValue);
    }

    // ==================== LOGGING ====================

    public static void log(Object... parts) {
        StringBuilder text = new StringBuilder();
        for (Object part : parts) {
            // The separator goes before each part except the first one that adds text. log("a", 3,
            // null) gives "a: 3: null", but log("", "x") gives just "x" because the empty part
            // leaves the builder empty; no parts at all gives "".
            if (text.length() > 0) {
                text.append(": ");
            }
            text.append(part);
        }
        c_2.a(text.toString());
    }

    public static void logValue(String tag, String value) {
        c_2.g(tag, value);
    }

    public static void logDeleted(String name, boolean deleted) {
        // The name gets the prefix "deleted ", so logDeleted("pack1", true) sends "deleted pack1"
        // together with true.
        c_2.h("deleted " + name, deleted);
    }

    public static void logError(String message, Throwable e) {
        c_2.f(message, e);
    }

    public static void logEvent(String name, String value) {
        AppInitializer.logEvent(name, value);
    }
}
