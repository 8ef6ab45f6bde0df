package com.pelridex.stickerapp;

import android.content.Context;

import app.stickers.core.AdManager;
import app.stickers.core.AdManagerListener;
import app.stickers.core.ImageRequestListener;
import app.stickers.core.StickerPackManager;
import app.stickers.core.startup.AppInitializer;

import b.b0.t;
import b.u.a_2;
import b.u.b_2;

import d.d.g_2;
import d.e.k0.e.k_2;
import d.e.k0.k.e_2;
import d.f.b.b.a.i_2;
import d.f.d.m.h.c_2;

import java.util.HashSet;

/**
 * Setup steps inside the outer try are each caught so that one failure does not stop the next.
 * StickerPackManager and the ad setup come after it and run unguarded.
 */
public class UILApplication extends b_2 {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        a_2.f(this);
    }

    @Override
    public void onCreate() {

        super.onCreate();
        try {
            try {
                g_2.b_2 configbuilder = new g_2.b_2();
                // Both of these values are 30 * 1000 = 30000.
                configbuilder.a = 30 * 1000;
                configbuilder.e = false;
                configbuilder.b = 30 * 1000;
                g_2 configuration = configbuilder.a();
                t.A0(getApplicationContext(), configuration);

            }catch (Exception ex){
                ex.printStackTrace();
            }
            HashSet<e_2> listeners = new HashSet<>();
            listeners.add(new ImageRequestListener());
            k_2.a_2 imagePipelineConfigBuilder = k_2.a(this.getApplicationContext());
            imagePipelineConfigBuilder.e=listeners;
            imagePipelineConfigBuilder.b=true;
            k_2 imagePipelineConfig = imagePipelineConfigBuilder.a();
            com.facebook.drawee.b.a.b_2.b(getApplicationContext(),imagePipelineConfig);
            try {
                d.e.k0.m.a_2.a();
            } catch (UnsatisfiedLinkError e) {
                // Native code unavailable: reinitialize with the builder's fallback flag set
                com.facebook.drawee.b.a.b_2.d();
                // The config is rebuilt from the same builder, so the request listeners and other
                // settings carry over. Only this flag changes.
                imagePipelineConfigBuilder.h.j=true;
                k_2 imagePipelineConfig2 = imagePipelineConfigBuilder.a();
                com.facebook.drawee.b.a.b_2.b(getApplicationContext(),imagePipelineConfig2);
                e.printStackTrace();
            }
            try {
                AppInitializer.log("UILApplication", "migrateDatabase");
                c_2.P(getApplicationContext());
            } catch (Exception ander2) {
                AppInitializer.logException(ander2);
                c_2.f("Error", ander2);
                ander2.printStackTrace();
            }
            b.i.j.a_2 fontRequest = new b.i.j.a_2(
                    "com.google.android.gms.fonts",
                    "com.google.android.gms",
                    "Noto Color Emoji Compat",
                    R.array.com_google_android_gms_fonts_certs);

            b.l.b.a_2.c_2 config = new b.l.b.e_2(getApplicationContext(), fontRequest);
            config.b_4 = false;
            b.l.b.a_2.d_2 i = new b.l.b.a_2.d_2() {
                @Override
                public void a(Throwable throwable) {
                    c_2.g("EmojiCompat initialization failed", throwable.getMessage());
                }

                @Override
                public void b() {
                    c_2.a("EmojiCompat initialized");
                }
            };
            // The callback must be on the config before the singleton is built, or it is never
            // called.
            a.a.a.a.a_2.k(i, "initCallback cannot be null");
            if (config.e == null) {
                config.e = new b.f.c_2<>(0);
            }
            config.e.add(i);
            // Create the emoji singleton once
            if (b.l.b.a_2.n == null) {
                // The field is checked again under the lock so two threads cannot both construct.
                // If it was already set, this config and its callback are ignored.
                synchronized (b.l.b.a_2.m) {
                    if (b.l.b.a_2.n == null) {
                        b.l.b.a_2.n = new b.l.b.a_2(config);
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        StickerPackManager.instance.init(this.getApplicationContext());
        c_2.a_6=this.getApplicationContext();

        AdManager adManager = AdManager.instance;
        Context applicationContext = getApplicationContext().getApplicationContext();
        adManager.context = applicationContext;
        if (applicationContext != null) {
            adManager.interstitialAd = new i_2(applicationContext);
            adManager.interstitialAd.d("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            adManager.interstitialAd.c(new AdManagerListener(adManager));
            adManager.loadInterstitial();
        }
        c_2.a("onCreate App");

    }
}
