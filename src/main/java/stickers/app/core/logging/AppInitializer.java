package stickers.app.core.logging;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.emoji2.text.EmojiCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import d.f.d.m.h.c_2;

/**
 * Start-up and logging helpers of the legacy screens. init/initialize/prepareEmojiSearch set up
 * EmojiCompat once (the device's emoji font provider; without one, EmojiCompat ends in its failed
 * state and emojis show as the system draws them). The log helpers write to Crashlytics and
 * Analytics.
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static void init(Context context) {
        if (EmojiCompat.isConfigured()) {
            return;
        }
        if (EmojiCompat.init(context.getApplicationContext()) == null) {
            EmojiCompat.init(new NoFontConfig());
        }
    }

    public static void initialize(Context context) {
        init(context);
    }

    public static void prepareEmojiSearch(Context context) {
        init(context);
    }

    public static void log(String message) {
        c_2.a(message);
    }

    public static void log(String tag, Object value) {
        c_2.g(tag, String.valueOf(value));
    }

    public static void log(String tag, Object value, Object value2) {
        c_2.g(tag, value + " " + value2);
    }

    public static void startTrace(String name) {
        c_2.a("trace " + name);
    }

    public static void logException(Throwable e) {
        FirebaseCrashlytics.getInstance().recordException(e);
    }

    public static void logException(String message, Throwable e) {
        c_2.f(message, e);
    }

    public static void logError(String message, Throwable e) {
        c_2.f(message, e);
    }

    public static void reportError(String message, Throwable e) {
        c_2.f(message, e);
    }

    public static void recordError(String message, Throwable e) {
        c_2.f(message, e);
    }

    public static void logEvent(String name, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, value);
        FirebaseAnalytics.getInstance(c_2.a_6).logEvent(name, bundle);
    }

    /**
     * EmojiCompat without a font: there is no emoji font provider on this device, so loading fails.
     */
    private static final class NoFontConfig extends EmojiCompat.Config {
        NoFontConfig() {
            super(new EmojiCompat.MetadataRepoLoader() {
                @Override
                public void load(@NonNull EmojiCompat.MetadataRepoLoaderCallback callback) {
                    callback.onFailed(new IllegalStateException("No emoji font provider"));
                }
            });
        }
    }
}
