/*
 * Asks each of two fixed whitelist content providers, in array order, whether a pack identifier of
 * this app is whitelisted, and stops at the first yes. isAddedToWhatsApp and isPackAdded are plain
 * aliases of isPackInstalled. Each check is a synchronous ContentResolver query that blocks the
 * calling thread until the provider answers. Every failure path gives false rather than an
 * exception.
 */
package stickers.app.core;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Whether WhatsApp (or WhatsApp Business) has added a pack: its sticker whitelist provider
 * answers "is_whitelisted" for this app's authority and the pack's identifier. Without WhatsApp
 * the answer is false.
 */
public final class PackInstallChecker {
    /**
     * Sent as the authority query parameter, so the provider looks up packs served by this app's
     * own sticker provider.
     */
    private static final String AUTHORITY = "com.pelridex.stickerapp.stickercontentprovider";
    private static final String[] PROVIDERS = {
            "com.whatsapp.provider.sticker_whitelist_check",
            "com.whatsapp.w4b.provider.sticker_whitelist_check"};

    private PackInstallChecker() {
    }

    public static boolean isPackInstalled(Context context, String identifier) {
        for (String provider : PROVIDERS) {
            if (isWhitelisted(context, provider, identifier)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAddedToWhatsApp(Context context, String identifier) {
        return isPackInstalled(context, identifier);
    }

    public static boolean isPackAdded(Context context, String identifier) {
        return isPackInstalled(context, identifier);
    }

    private static boolean isWhitelisted(Context context, String provider, String identifier) {
        // When no installed app declares this provider authority, the answer is false without any
        // query.
        if (context.getPackageManager().resolveContentProvider(provider, 0) == null) {
            return false;
        }
        Uri uri = new Uri.Builder().scheme("content").authority(provider).appendPath("is_whitelisted")
                .appendQueryParameter("authority", AUTHORITY)
                .appendQueryParameter("identifier", identifier).build();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            // The result is true only when a first row exists and its result column equals 1; a
            // null cursor, an empty result or any other value gives false. A missing result column
            // makes getColumnIndexOrThrow throw, and the catch below turns that into false.
            return cursor != null && cursor.moveToFirst()
                    && cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1;
        } catch (Exception e) {
            // Any exception from building or running the query counts as not whitelisted.
            return false;
        }
    }
}
