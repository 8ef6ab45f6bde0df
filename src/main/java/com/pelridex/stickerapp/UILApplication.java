/*
 * Initializes the process-wide libraries once when the application starts, before any activity
 * runs. Steps run in order: the download library with 30-second timeouts, Fresco with a request
 * listener and a fallback without native code, the step logged as migrateDatabase, and emoji
 * support through a downloadable font. The sticker pack manager and the ad manager follow outside
 * the main try. Inner try blocks let the downloader and migration steps fail without skipping the
 * rest, while an exception elsewhere in the main try skips only its remaining steps.
 */
package com.pelridex.stickerapp;

import android.content.Context;

import androidx.core.provider.FontRequest;
import androidx.core.util.Preconditions;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.nativecode.ImagePipelineNativeLoader;

import stickers.app.core.AdManager;
import stickers.app.core.AdManagerListener;
import stickers.app.core.ImageRequestListener;
import stickers.app.core.StickerPackManager;
import stickers.app.core.logging.AppInitializer;

import d.f.d.m.h.c_2;

import java.util.HashSet;

public class UILApplication extends MultiDexApplication {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs multidex support as soon as the base context is attached, before onCreate or
        // any class loading that depends on it.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {

        super.onCreate();
        try {
            try {
                PRDownloaderConfig.Builder configbuilder = PRDownloaderConfig.newBuilder();
                // Both timeouts are 30 * 1000 = 30000 ms, and the download library's database is
                // turned off.
                configbuilder.setReadTimeout(30 * 1000);
                configbuilder.setDatabaseEnabled(false);
                configbuilder.setConnectTimeout(30 * 1000);
                PRDownloaderConfig configuration = configbuilder.build();
                PRDownloader.initialize(getApplicationContext(), configuration);

            }catch (Exception ex){
                ex.printStackTrace();
            }
            HashSet<RequestListener> listeners = new HashSet<>();
            listeners.add(new ImageRequestListener());
            ImagePipelineConfig.Builder imagePipelineConfigBuilder = ImagePipelineConfig.newBuilder(this.getApplicationContext());
            // Every Fresco image request reports to this single ImageRequestListener. Downsampling
            // is enabled in the same config.
            imagePipelineConfigBuilder.setRequestListeners(listeners);
            imagePipelineConfigBuilder.setDownsampleEnabled(true);
            ImagePipelineConfig imagePipelineConfig = imagePipelineConfigBuilder.build();
            Fresco.initialize(getApplicationContext(),imagePipelineConfig);
            try {
                // UnsatisfiedLinkError is an Error, not an Exception, so this catch is the only
                // place it is handled. The outer catch would miss it.
                ImagePipelineNativeLoader.load();
            } catch (UnsatisfiedLinkError e) {
                // Native code unavailable: reinitialize with the builder's fallback flag set
                Fresco.shutDown();
                // Reusing the builder keeps the request listener and downsampling and only adds
                // the native-code-disabled flag before Fresco is initialized again.
                imagePipelineConfigBuilder.experiment().setNativeCodeDisabled(true);
                ImagePipelineConfig imagePipelineConfig2 = imagePipelineConfigBuilder.build();
                Fresco.initialize(getApplicationContext(),imagePipelineConfig2);
                e.printStackTrace();
            }
            try {
                AppInitializer.log("UILApplication", "migrateDatabase");
                // A failure here is logged three ways and does not stop the emoji setup that
                // follows.
                c_2.P(getApplicationContext());
            } catch (Exception ander2) {
                AppInitializer.logException(ander2);
                c_2.f("Error", ander2);
                ander2.printStackTrace();
            }
            // Requests the emoji font from the Google Play services font provider, which the
            // certificate array verifies.
            FontRequest fontRequest = new FontRequest(
                    "com.google.android.gms.fonts",
                    "com.google.android.gms",
                    "Noto Color Emoji Compat",
                    R.array.com_google_android_gms_fonts_certs);

            EmojiCompat.Config config = new FontRequestEmojiCompatConfig(getApplicationContext(), fontRequest);
            // With replaceAll off, EmojiCompat replaces only emoji the system font cannot render.
            config.setReplaceAll(false);
            EmojiCompat.InitCallback i = new EmojiCompat.InitCallback() {
                @Override
                public void onFailed(Throwable throwable) {
                    c_2.g("EmojiCompat initialization failed", throwable.getMessage());
                }

                @Override
                public void onInitialized() {
                    c_2.a("EmojiCompat initialized");
                }
            };
            Preconditions.checkNotNull(i, "initCallback cannot be null");
            config.registerInitCallback(i);
            // Create the emoji singleton once. If it was already set, this config and its callback
            // are ignored.
            if (!EmojiCompat.isConfigured()) {
                EmojiCompat.init(config);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        // These run after the main try, so the sticker pack manager, c_2.a_6 and the ad manager
        // are set up even if an earlier step threw.
        StickerPackManager.instance.init(this.getApplicationContext());
        c_2.a_6=this.getApplicationContext();

        AdManager adManager = AdManager.instance;
        Context applicationContext = getApplicationContext().getApplicationContext();
        adManager.context = applicationContext;
        // The listener is attached and the first interstitial requested only when a context is
        // available.
        if (applicationContext != null) {
            adManager.listener = new AdManagerListener(adManager);
            adManager.loadInterstitial();
        }
        c_2.a("onCreate App");

    }
}
