package com.pelridex.stickerapp;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import d.f.b.b.o.e_2;
import d.f.b.b.o.i_2;
import d.f.b.b.o.k_2;
import d.f.d.d_2;
import d.f.d.e0.a_2;
import d.f.d.e0.f_2;
import d.f.d.e0.g_2;
import d.f.d.e0.l_2;
import d.f.d.e0.p;
import stickers.app.core.SignInFailureListener;
import stickers.app.core.SignInSuccessListener;
import stickers.app.core.logging.AppInitializer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import l.a.b_2;
import l.a.c_2;

public class AppStartupService extends IntentService {
    public AppStartupService() {
        super("AppStartupService");
        new ArrayList<>();
        new ArrayList<>();
    }

    public FirebaseAnalytics analytics;
    public FirebaseAuth auth;
    public g_2 remoteConfig;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {
            analytics = FirebaseAnalytics.getInstance(this.getApplicationContext());
            auth = FirebaseAuth.getInstance();

            d_2 app = d_2.c();
            app.a();
            remoteConfig = app.d_5.a(p.class).b("firebase");

            try {
                i_2<Object> signInTask = auth.d();
                signInTask.g(k_2.a, new SignInSuccessListener(AppStartupService.this));
                signInTask.e(k_2.a, new SignInFailureListener(AppStartupService.this));

            } catch (Exception epp) {
                AppInitializer.logException(epp);
                epp.printStackTrace();
            }

            initRemoteConfig();

        } catch (Exception e) {
            AppInitializer.logException(e);
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public final void initRemoteConfig() {
        //Firebase Remote Config
        l_2.b_2 configSettings = new l_2.b_2();
        configSettings.a(72000L);
        configSettings.b(10L);
        l_2 configs = new l_2(configSettings, null);
        // The numbers 72000L and 10L are set on the settings builder before it is applied to
        // remoteConfig.b.
        d.f.b.b.e.t.f_2.e(remoteConfig.b, new f_2(remoteConfig, configs));

        HashMap<String, Object> defaultConfigMap = new HashMap<>();
        defaultConfigMap.put("start_ads", true);
        defaultConfigMap.put("click_ads", true);
        defaultConfigMap.put("upload_custom", true);
        defaultConfigMap.put("show_tele", false);
        defaultConfigMap.put("startup_type", "2");
        defaultConfigMap.put("storage_bucket", "gs://placeholder-bucket");

        // Defaults are stored as strings; byte arrays are decoded first
        HashMap<String, String> stringDefaults = new HashMap<>();
        // Every default becomes a string, so true is stored as "true" and "2" stays "2". A byte[]
        // value is decoded with the platform default charset. No value here is a byte[].
        for (Map.Entry<String, Object> entry : defaultConfigMap.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                stringDefaults.put(entry.getKey(), new String((byte[]) value));
            } else {
                stringDefaults.put(entry.getKey(), value.toString());
            }
        }
        // If the defaults cannot be built, the error is logged and the fetch below still runs.
        try {
            d.f.d.e0.r.f_2.b_2 defaultsBuilder = d.f.d.e0.r.f_2.b();
            defaultsBuilder.a = new c_2(stringDefaults);
            d.f.d.e0.r.f_2 defaults = defaultsBuilder.a();
            remoteConfig.e.e(defaults).t(a_2.a);
        } catch (b_2 exception) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", exception);
            d.f.b.b.e.t.f_2.K(null);
        }

        // The fetch result is handled in onConfigFetched. A failure is only reported through
        // c_2.f.
        remoteConfig.a().d(this::onConfigFetched)
                .f(new e_2() {
                    @Override
                    public void d(Exception exception) {
                        d.f.d.m.h.c_2.f("FirebaseRemoteConfig onFailure", exception);
                    }
                });

    }

    /**
     * Copies fetched keys out through c_2 only when the task succeeded. An unsuccessful task is
     * only logged.
     */
    public void onConfigFetched(i_2<Boolean> task) {
        if (task.s()) {
            try {
                boolean updated = task.o();
                d.f.d.m.h.c_2.h("FirebaseRemoteConfig", updated);

                String bu = remoteConfig.d("storage_bucket");
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, bu);
                analytics.a("storage_bucket", bundle);

                String splashImg = remoteConfig.d("splash_img");
                String exitImg = remoteConfig.d("exit_img");
                String socialImg = remoteConfig.d("social_img");

                try {
                    // Only a positive value is stored, so zero or a negative value leaves the old
                    // one in place. This has its own try so a failure here does not skip the keys
                    // below. The cast to int wraps values above Integer.MAX_VALUE.
                    long max_stickers = remoteConfig.c("max_stickers");
                    if (max_stickers > 0) {
                        d.f.d.m.h.c_2.H0("max_stickers", (int) max_stickers);
                    }
                } catch (Exception e) {
                    AppInitializer.logException(e);
                    e.printStackTrace();
                }

                // These writes share one try, so an exception at one key skips every key after it.
                try {
                    d.f.d.m.h.c_2.J0("storage_bucket", bu);

                    d.f.d.m.h.c_2.J0("splash_img", splashImg);
                    d.f.d.m.h.c_2.J0("exit_img", exitImg);
                    d.f.d.m.h.c_2.J0("social_img", socialImg);
                    // "0" and empty both mean no image, matching the "0" default EntryActivity
                    // reads. b_2.a() is used only while b_2.c is true. EntryActivity calls b_2.b
                    // when b_2.c is false.
                    if (!splashImg.equals("0") && !splashImg.isEmpty() && com.facebook.drawee.b.a.b_2.c) {
                        com.facebook.drawee.b.a.b_2.a().e(d.e.k0.p.a_2.a(splashImg), null);
                    }

                    if (!exitImg.equals("0") && !exitImg.isEmpty() && com.facebook.drawee.b.a.b_2.c) {
                        com.facebook.drawee.b.a.b_2.a().e(d.e.k0.p.a_2.a(exitImg), null);
                    }

                    d.f.d.m.h.c_2.G0("show_popular", remoteConfig.b("show_popular"));

                    boolean st = remoteConfig.b("show_tele");
                    d.f.d.m.h.c_2.h("show_tele", st);
                    d.f.d.m.h.c_2.G0("show_tele", st);

                    d.f.d.m.h.c_2.G0("show_ads_on_tab_click", remoteConfig.b("show_ads_on_tab_click"));

                    d.f.d.m.h.c_2.G0("start_ads", remoteConfig.b("start_ads"));

                    d.f.d.m.h.c_2.G0("click_ads", remoteConfig.b("click_ads"));

                    d.f.d.m.h.c_2.G0("upload_custom", remoteConfig.b("upload_custom"));

                    String startup_type = remoteConfig.d("startup_type");
                    d.f.d.m.h.c_2.J0("startup_type", "2");

                    // Runs only when the task result is true and b_2.c is set.
                    if (updated) {
                        if (com.facebook.drawee.b.a.b_2.c) {
                            com.facebook.drawee.b.a.b_2.a().a();
                        }
                    }

                } catch (Exception e) {
                    AppInitializer.logException(e);
                    e.printStackTrace();
                }

            } catch (Exception e) {
                AppInitializer.logError("get config", e);
                d.f.d.m.h.c_2.f("Error", e);
                e.printStackTrace();
            }

        } else {
            d.f.d.m.h.c_2.g("FirebaseRemoteConfig", "Not isSuccessful");
        }
    }

}
