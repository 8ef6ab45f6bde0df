/*
 * Starts the Firebase services when the service is started: it signs in anonymously, then sets up,
 * fetches and applies Remote Config. initRemoteConfig sets the fetch settings and string defaults
 * and then calls fetchAndActivate, whose completion reaches onConfigFetched. That method copies
 * the fetched values into c_2 under the same keys and prefetches the splash and exit images into
 * Fresco's disk cache. It also clears Fresco's caches when new values were activated. The
 * analytics and remoteConfig fields are set in onStartCommand and read later in onConfigFetched,
 * so onStartCommand must run first.
 */
package com.pelridex.stickerapp;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import stickers.app.core.SignInFailureListener;
import stickers.app.core.SignInSuccessListener;
import stickers.app.core.logging.AppInitializer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;


public class AppStartupService extends IntentService {
    public AppStartupService() {
        super("AppStartupService");
        new ArrayList<>();
        new ArrayList<>();
    }

    public FirebaseAnalytics analytics;
    public FirebaseAuth auth;
    public FirebaseRemoteConfig remoteConfig;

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

            remoteConfig = FirebaseRemoteConfig.getInstance();

            try {
                // The sign-in has its own try, so an exception here is logged and initRemoteConfig
                // below still runs.
                Task<AuthResult> signInTask = auth.signInAnonymously();
                // Both listeners receive this service and run on the main thread once the sign-in
                // task ends. Adding them after the call is fine, because a Task also calls
                // listeners that are added after it has already finished.
                signInTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new SignInSuccessListener(AppStartupService.this));
                signInTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new SignInFailureListener(AppStartupService.this));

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
        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        // 72000 seconds is 20 hours, the shortest time the library allows between fetches. 10 is
        // the fetch timeout in seconds.
        configSettings.setMinimumFetchIntervalInSeconds(72000L);
        configSettings.setFetchTimeoutInSeconds(10L);
        FirebaseRemoteConfigSettings configs = configSettings.build();
        // The numbers 72000L and 10L are set on the settings builder before it is applied to
        // remoteConfig.
        remoteConfig.setConfigSettingsAsync(configs);

        HashMap<String, Object> defaultConfigMap = new HashMap<>();
        defaultConfigMap.put("start_ads", true);
        defaultConfigMap.put("click_ads", true);
        defaultConfigMap.put("upload_custom", true);
        defaultConfigMap.put("show_tele", false);
        defaultConfigMap.put("startup_type", "2");
        defaultConfigMap.put("storage_bucket", "gs://placeholder-bucket");

        // Defaults are stored as strings; byte arrays are decoded first
        HashMap<String, String> stringDefaults = new HashMap<>();
        // None of the current defaults is a byte array, so each one takes the toString branch:
        // true becomes "true", false becomes "false", and "2" stays "2".
        for (Map.Entry<String, Object> entry : defaultConfigMap.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                stringDefaults.put(entry.getKey(), new String((byte[]) value));
            } else {
                stringDefaults.put(entry.getKey(), value.toString());
            }
        }
        try {
            // The strings are copied into a map typed with Object values because setDefaultsAsync
            // takes a Map<String, Object>.
            remoteConfig.setDefaultsAsync(new HashMap<String, Object>(stringDefaults));
        } catch (Exception exception) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", exception);
            Tasks.forResult(null);
        }

        // onConfigFetched runs on completion whether or not the task succeeded. The failure
        // listener only adds a second log entry for failed tasks.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this::onConfigFetched)
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception exception) {
                        d.f.d.m.h.c_2.f("FirebaseRemoteConfig onFailure", exception);
                    }
                });

    }

    public void onConfigFetched(Task<Boolean> task) {
        if (task.isSuccessful()) {
            try {
                // This is true when fetched values were activated and false when the active values
                // were already the latest ones. It decides whether the caches are cleared further
                // down.
                boolean updated = task.getResult();
                d.f.d.m.h.c_2.h("FirebaseRemoteConfig", updated);

                String bu = remoteConfig.getString("storage_bucket");
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, bu);
                analytics.logEvent("storage_bucket", bundle);

                String splashImg = remoteConfig.getString("splash_img");
                String exitImg = remoteConfig.getString("exit_img");
                // social_img is stored below but never prefetched.
                String socialImg = remoteConfig.getString("social_img");

                try {
                    // getLong gives 0 for a key with no value, so an absent or non-positive
                    // max_stickers leaves the stored limit as it is. A value that is not a number
                    // throws and is logged by this catch. The int cast keeps only the low 32 bits
                    // of values beyond the int range.
                    long max_stickers = remoteConfig.getLong("max_stickers");
                    if (max_stickers > 0) {
                        d.f.d.m.h.c_2.H0("max_stickers", (int) max_stickers);
                    }
                } catch (Exception e) {
                    AppInitializer.logException(e);
                    e.printStackTrace();
                }

                // This inner try stops a failure in the stores or prefetches from reaching the
                // outer catch, so it is logged with logException rather than as a get-config
                // error.
                try {
                    d.f.d.m.h.c_2.J0("storage_bucket", bu);

                    d.f.d.m.h.c_2.J0("splash_img", splashImg);
                    d.f.d.m.h.c_2.J0("exit_img", exitImg);
                    d.f.d.m.h.c_2.J0("social_img", socialImg);
                    // "0" and empty both mean no image, matching the "0" default EntryActivity
                    // reads. The image pipeline is used only once Fresco is initialized. EntryActivity
                    // initializes it when it is not.
                    if (!splashImg.equals("0") && !splashImg.isEmpty() && Fresco.hasBeenInitialized()) {
                        Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(splashImg), null);
                    }

                    if (!exitImg.equals("0") && !exitImg.isEmpty() && Fresco.hasBeenInitialized()) {
                        Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(exitImg), null);
                    }

                    d.f.d.m.h.c_2.G0("show_popular", remoteConfig.getBoolean("show_popular"));

                    // show_tele is passed to both c_2.h and c_2.G0. The other booleans only go to
                    // c_2.G0.
                    boolean st = remoteConfig.getBoolean("show_tele");
                    d.f.d.m.h.c_2.h("show_tele", st);
                    d.f.d.m.h.c_2.G0("show_tele", st);

                    d.f.d.m.h.c_2.G0("show_ads_on_tab_click", remoteConfig.getBoolean("show_ads_on_tab_click"));

                    d.f.d.m.h.c_2.G0("start_ads", remoteConfig.getBoolean("start_ads"));

                    d.f.d.m.h.c_2.G0("click_ads", remoteConfig.getBoolean("click_ads"));

                    d.f.d.m.h.c_2.G0("upload_custom", remoteConfig.getBoolean("upload_custom"));

                    String startup_type = remoteConfig.getString("startup_type");
                    d.f.d.m.h.c_2.J0("startup_type", startup_type);

                    // Runs only when the task result is true and Fresco is initialized.
                    if (updated) {
                        // Dropping Fresco's memory and disk caches makes images be loaded again
                        // after a config change. When Fresco is not initialized yet, there is
                        // nothing to clear.
                        if (Fresco.hasBeenInitialized()) {
                            Fresco.getImagePipeline().clearCaches();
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
            // A failed task reaches this branch and is also logged by the failure listener added
            // in initRemoteConfig.
            d.f.d.m.h.c_2.g("FirebaseRemoteConfig", "Not isSuccessful");
        }
    }

}
