/*
 * Shows the splash screen, runs first-launch setup and then opens StickerPackListPagerActivity3.
 * onCreate returns early for intents that carry an "action" extra. Otherwise it makes sure Fresco
 * is initialized, shows a stored splash image and checks Google Play services. Only when those
 * services are available does it run the one-time setup and start AppStartupService. It then
 * either goes straight to showMainScreen or plays a three-second splash animation ending in
 * SplashEndAction. AddMyPacksTask inserts the "p_my_stickers" pack into the database on a
 * background thread.
 */
package com.pelridex.stickerapp;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.google.android.gms.common.GoogleApiAvailability;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.pelridex.stickerapp.db.AppDatabase;

import d.f.d.m.h.c_2;
import app.data.local.dao.MyStickerPackDao;
import stickers.app.core.AdManager;
import stickers.app.core.BaseActivity;
import stickers.app.core.PackRepository;
import stickers.app.core.SplashEndAction;
import stickers.app.core.SplashState;
import stickers.app.core.StickerPackManager;

public class EntryActivity extends BaseActivity {

    public FirebaseAnalytics analytics;
    public final Uri defaultUri = Uri.parse("content://default");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        StickerPackManager.instance.init(getApplicationContext());
        analytics = FirebaseAnalytics.getInstance(this);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);


        if (getPackageManager().isInstantApp()) {
            analytics.setUserProperty("app_type", "instant");
        } else {
            analytics.setUserProperty("app_type", "installed");
        }

        // Any intent with an "action" extra only forwards and closes. ACTION_VIEW opens the "link"
        // extra through another activity, and any other value just finishes without a splash.
        if (getIntent().hasExtra("action")) {
            if (getIntent().getStringExtra("action").equals(Intent.ACTION_VIEW)) {
                Intent webIntent = new Intent(Intent.ACTION_VIEW);
                webIntent.setData(Uri.parse(getIntent().getStringExtra("link")));
                startActivity(webIntent);
            }
            finish();
            return;
        }

        try {
            // Fresco must be ready before setContentView inflates the layout's SimpleDraweeView.
            // The check stops a second initialization within the same process.
            if (!Fresco.hasBeenInitialized()) {
                ImagePipelineConfig.Builder configBuilder = ImagePipelineConfig.newBuilder(getApplicationContext());
                configBuilder.setDownsampleEnabled(true);
                Fresco.initialize(this, configBuilder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_entry2);

        overridePendingTransition(0, 0);

        try {
            SimpleDraweeView simpleDraweeView = findViewById(R.id.imageView6);
            String exitImg = c_2.a0("splash_img", "0");
            // Any value other than "0" is set as the image URI, while "0" keeps the layout's own
            // image.
            if (!exitImg.equals("0")) {
                simpleDraweeView.setImageURI(exitImg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        boolean doneLoad = false;
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(this, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        // Status 0 is ConnectionResult.SUCCESS. A fixable problem shows Google's dialog with
        // request code 9000, which finishes the activity when cancelled. Any other problem
        // finishes at once, and doneLoad stays false in both cases.
        if (status != 0) {
            if (googleApiAvailability.isUserResolvableError(status)) {
                Dialog errorDialog = googleApiAvailability.getErrorDialog(this, status,
                        9000, dialog -> finish());
                errorDialog.show();
            } else {
                finish();
            }
        } else {
            doneLoad = true;
        }

        if (doneLoad) {
            try {
                // This block is gated on the key "setting_34", which is also written with true
                // just below, before AddMyPacksTask starts.
                if (!c_2.L("setting_" + Integer.toString(34), false)) {
                    crashlytics.setCustomKey("lang", getString(R.string.tab));

                    c_2.G0("setting_" + Integer.toString(34), true);

                    // The task runs on AsyncTask's background executor, so onCreate carries on
                    // without waiting for the database insert.
                    new AddMyPacksTask().execute();

                    if (c_2.L("support", false)) {
                        c_2.I0("show_support_us", 0);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // AppStartupService starts on every launch that passes the Play services check,
                // not only on the first one.
                Intent hs = new Intent(EntryActivity.this, AppStartupService.class);
                startService(hs);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // SplashState.skipAnimation chooses between opening the main screen now and opening it
            // after the 3000 ms animation, which scales the splash image to 0.8 and brings it to
            // full opacity.
            if (SplashState.skipAnimation) {
                showMainScreen();
            } else {
                findViewById(R.id.imageView6).animate()
                        .scaleX(0.8f)
                        .scaleY(0.8f)
                        .alpha(1)
                        .setDuration(3000)
                        .withEndAction(new SplashEndAction(this))
                        .start();
            }
        }
    }

    /**
     * A static entry point that only forwards to showMainScreen on the given activity.
     */
    public static void openMainScreen(EntryActivity activity) {
        activity.showMainScreen();
    }

    public final void showMainScreen() {
        Intent intent = new Intent(this,
                StickerPackListPagerActivity3.class);
        // With NEW_TASK and CLEAR_TOP, an instance already in the task is brought forward with the
        // activities above it closed, rather than a new one being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        // The fade transition is set right after finish, so it replaces the default exit
        // animation.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // An ad is shown after the switch unless c_2.L gives false for "start_ads". true is passed
        // as the default.
        if (c_2.L("start_ads", true)) {
            AdManager.instance.showAd();
        }
    }

    public class AddMyPacksTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                c_2.a("MyPacksDatabaseTask");

                // A null pack and a null identifier both skip the insert without raising an error.
                StickerPack pack2 = PackRepository.loadPack(EntryActivity.this, "p_my_stickers");
                if (pack2 != null) {
                    if (pack2.identifier != null) {
                        AppDatabase database = c_2.P(getApplicationContext());

                        MyStickerPack entity2 = new MyStickerPack();
                        entity2.identifier = "p_my_stickers";
                        entity2.name = getString(R.string.title_my_stickers);
                        entity2.androidPlayStoreLink = pack2.androidPlayStoreLink;
                        entity2.imageDataVersion = pack2.imageDataVersion;
                        entity2.publisher = pack2.publisher;
                        entity2.trayImageFile = pack2.trayImageFile;

                        MyStickerPackDao m = database.getStickerDao();
                        // findById stops a second row with the same identifier, so the task can
                        // run again without duplicating the pack.
                        if (m.findById(entity2.identifier) == null) {
                            MyStickerPackDao m2 = database.getStickerDao();
                            m2.insert(entity2);
                        }
                        c_2.a("New MyPack added");
                    }
                }
            } catch (Exception e) {
                // Any failure while loading or inserting removes "p_my_stickers" from
                // StickerPackManager. If that removal itself fails, the failure is only printed.
                try {
                    StickerPackManager.instance.removePack("p_my_stickers");
                }catch (Exception ee){
                    ee.printStackTrace();
                }
                e.printStackTrace();
            }
            return null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // This is set on every resume with the application context rather than the activity.
        c_2.a_6 = getApplicationContext();
    }
}
