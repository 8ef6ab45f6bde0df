/*
 * Shows one of the user's own sticker packs in a grid, looked up by the pack id carried in the
 * launching intent, along with its tray icon, an optional ad banner and actions to add, rename or
 * delete the pack. onCreate loads the pack, keeps only the real stickers and shares one item list
 * with the adapter, so tap positions in onItemClick index that same list. Three AsyncTasks do
 * background work: one checks whether the pack is already added to WhatsApp, one renames the pack
 * and one deletes its files and database row. The rename and delete tasks broadcast
 * UPDATE_MY_PACKS when they finish. The "show_done_button" extra switches the screen into a mode
 * where back navigation is ignored and only the done button leaves.
 */
package com.pelridex.stickerapp;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.agrawalsuneet.dotsloader.loaders.LightsLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.pelridex.stickerapp.db.AppDatabase;
import com.pelridex.stickerapp.maker.ChooseActivity;
import com.pelridex.stickerapp.maker.EditorActivity;
import com.pelridex.stickerapp.models.TitleModel;

import stickers.app.core.AppFlags;
import stickers.app.core.BaseActivity;
import stickers.app.core.DeletePackCancelListener;
import stickers.app.core.DeletePackConfirmListener;
import stickers.app.core.DeleteStickerCancelListener;
import stickers.app.core.DeleteStickerConfirmListener;
import stickers.app.core.DeleteTextListener;
import stickers.app.core.DetailsSpanSizeLookup;
import stickers.app.core.DismissHelpRunnable;
import stickers.app.core.HowToUseListener;
import sticker.app.core.ListItem;
import stickers.app.core.PackInstallChecker;
import stickers.app.core.PackRepository;
import stickers.app.core.PackType;
import stickers.app.core.SaveIconListener;
import stickers.app.core.SaveTextListener;
import stickers.app.core.SetTrayIconListener;
import stickers.app.core.SetTrayTextListener;
import stickers.app.core.ShareIconListener;
import stickers.app.core.ShareTextListener;
import stickers.app.core.StickerAdListener;
import stickers.app.core.StickerAdapter;
import stickers.app.core.StickerClickListener;
import stickers.app.core.StickerDeleteListener;
import stickers.app.core.StickerOptionsListener;
import stickers.app.core.StickerPackManager;
import stickers.app.core.TrayNameCancelListener;
import stickers.app.core.TrayNameSaveListener;
import app.data.local.dao.MyStickerPackDaoImpl;
import stickers.app.core.logging.AppInitializer;
import stickers.common.util.AppUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements StickerClickListener so the sticker adapter can report taps back through onItemClick.
 */
public class MyStickersPackDetailsActivity extends BaseActivity implements StickerClickListener {

    public View addToWhatsAppButton;

    public View shareToButton;
    /**
     * Set in onCreate from the intent's pack id; if it stays null the activity backs out, so the
     * later methods assume it is non-null.
     */
    public StickerPack pack;
    public GridLayoutManager gridLayoutManager;
    public StickerAdapter adapter;
    public RecyclerView stickerList;
    public View divider;
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            recyclerView.computeVerticalScrollOffset();
            View dividerView = divider;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            recyclerView.computeVerticalScrollOffset();
            View dividerView = divider;
        }
    };
    public AlertDialog helpDialog, previewDialog;

    /**
     * This same list object is assigned to adapter.items, so it must be changed in place and never
     * replaced, or the adapter and onItemClick would index different lists.
     */
    public List<ListItem> stickers = new ArrayList<>();

    /**
     * Holds only the most recent check task; onPause cancels that one.
     */
    public AddToWhatsAppTask whatsAppTask;
    public LightsLoader progressLoader;
    public TextView progressText = null;
    public TextView stickerInfo, stickerViews;
    public SimpleDraweeView stickerFrame;
    public View stickerOptions;
    public SimpleDraweeView trayImage;
    public AdView adView;

    /**
     * Static, and holds the activity only through a WeakReference, so a running check does not
     * keep a closed activity in memory; each callback re-reads the reference and stops if it is
     * gone.
     */
    public static class AddToWhatsAppTask extends AsyncTask<StickerPack, Void, Boolean> {
        public final WeakReference<MyStickersPackDetailsActivity> activityRef;

        public AddToWhatsAppTask(MyStickersPackDetailsActivity callingActivity) {
            activityRef = new WeakReference<>(callingActivity);
        }

        @Override
        public void onPreExecute() {
            MyStickersPackDetailsActivity activity = activityRef.get();

        }

        @Override
        public Boolean doInBackground(StickerPack... params) {
            // Only the first argument is used; execute is always called with the current pack.
            StickerPack pack = params[0];
            MyStickersPackDetailsActivity activity = activityRef.get();
            // Returns false when the activity has been collected; onPostExecute then finds the
            // activity gone too and does nothing.
            if (activity == null)
                return false;

            return PackInstallChecker.isAddedToWhatsApp(activity, pack.identifier);
        }

        @Override
        public void onPostExecute(Boolean addResult) {
            MyStickersPackDetailsActivity activity = activityRef.get();
            // Runs on the main thread after the check; the null test covers an activity collected
            // while the check ran.
            if (activity != null) {
                MyStickersPackDetailsActivity.onAddToWhatsAppResult(activity, addResult);
            }
        }
    }

    /**
     * A true result means the pack is already present, so a long toast centred on screen says so;
     * a false result starts the add flow using the pack's identifier and name.
     */
    public static void onAddToWhatsAppResult(MyStickersPackDetailsActivity activity, Boolean result) {
        if (result) {
            Toast toast = Toast.makeText(activity.getApplicationContext(), R.string.alert_added_whatsapp, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            activity.addStickerPackToWhatsApp(activity.pack.identifier, activity.pack.name);
        }
        result.booleanValue();
    }

    /**
     * Logs a PACK_ADD_TO_WHATSAPP analytics event carrying the pack id and name, then starts a new
     * check task on each tap.
     */
    public void onAddToWhatsAppClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, pack.identifier);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, pack.name);
        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("PACK_ADD_TO_WHATSAPP", bundle);
        whatsAppTask = new AddToWhatsAppTask(this);
        whatsAppTask.execute(pack);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyTheme(this);
        setContentView(R.layout.my_sticker_pack_details);

        try {
            // On a fresh create pack is always null, so the pack is read from the intent here.
            if (pack == null) {
                // Without the extra the done button and its label are made INVISIBLE, which keeps
                // their layout space; with it the back button is removed with GONE instead.
                if (!getIntent().hasExtra("show_done_button")) {
                    findViewById(R.id.done_btn).setVisibility(View.INVISIBLE);
                    findViewById(R.id.done_text).setVisibility(View.INVISIBLE);
                } else {
                    findViewById(R.id.back_btn).setVisibility(View.GONE);
                }

                // A missing pack id leaves the screen at once and skips the rest of setup.
                String packId = getIntent().getStringExtra("sticker_pack_id");
                if (packId == null) {
                    onBackPressed();
                    return;
                }

                // Only personal packs matching the id are searched and the first match is taken;
                // an empty result leaves pack null and the check below backs out.
                List<StickerPack> pList = AppUtils.getStickerPacks(this, PackType.PERSONAL, packId);
                if (pList.size() > 0) {
                    pack = pList.get(0);
                    try {
                        // A failure to mark the current pack is only logged, so the screen still
                        // opens.
                        StickerPackManager.instance.setCurrentPack(pack.identifier);
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                }
            }

            // The identifier is the key for files, analytics and the view action below, so a pack
            // without one is rejected too.
            if (pack == null || pack.identifier == null) {
                onBackPressed();
                return;
            }
        } catch (Exception e) {
            // Any failure while loading reports the error and leaves the screen instead of
            // crashing.
            AppInitializer.reportError("MyStickersPackDetailsActivity onCreate", e);
            onBackPressed();
            e.printStackTrace();
            return;
        }

        StickerPackManager.instance.onPackOpened(pack.identifier);
        progressText = findViewById(R.id.progress_text);
        findViewById(R.id.share_btn2).setVisibility(View.GONE);
        findViewById(R.id.help_btn).setVisibility(View.GONE);
        findViewById(R.id.download_btn).setVisibility(View.GONE);

        progressLoader = findViewById(R.id.dotsProgressIndicatorView2);

        TextView packSize = findViewById(R.id.pack_size);
        TextView packName = findViewById(R.id.pack_name);
        trayImage = findViewById(R.id.tray_image);
        packName.setText(pack.name);
        // Tray size in pixels, used below as the square resize target for the tray image.
        float traysize = (float) getResources().getDimensionPixelSize(R.dimen.tray_size);

        findViewById(R.id.help_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHowToUse(MyStickersPackDetailsActivity.this);
            }
        });

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");

            // The up arrow is shown only when not in done mode, matching the back handling.
            getSupportActionBar().setDisplayHomeAsUpEnabled(!getIntent().hasExtra("show_done_button"));
        }
        shareToButton = findViewById(R.id.share_to_button);

        addToWhatsAppButton = findViewById(R.id.add_to_whatsapp_button);

        // The same column count goes to the layout manager and to DetailsSpanSizeLookup so item
        // spans are computed against the real grid width.
        int numColumns = getResources().getInteger(R.integer.details_row_icons);

        gridLayoutManager = new GridLayoutManager(this, numColumns);
        stickerList = findViewById(R.id.sticker_list);
        stickerList.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(new DetailsSpanSizeLookup(this, numColumns));
        stickerList.addOnScrollListener(scrollListener);

        divider = findViewById(R.id.divider);

        addToWhatsAppButton.setOnClickListener(this::onAddToWhatsAppClick);

        // Stickers, the tray image and the adapter are set up only for identifiers starting with
        // "p_"; for other packs the grid gets no adapter and the progress panel is not hidden
        // here.
        if (pack.identifier.startsWith("p_")) {
            List<Sticker> stickersList = PackRepository.getStickers(this, pack);

            // Memory and disk caching are turned off so Fresco decodes tray.webp from the file
            // itself rather than from a cached copy.
            Uri packDir = PackRepository.getFileUri(pack.identifier, "tray.webp");
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(packDir);
            builder.setResizeOptions(ResizeOptions.forSquareSize((int) traysize));
            builder.disableMemoryCache();
            builder.disableDiskCache();
            ImageRequest request = builder.build();
            trayImage.setImageRequest(request);

            // Stores the tray image file's URI as a string on the pack.
            pack.trayImageUri = packDir.toString();

            ArrayList<Sticker> tempStickersList = new ArrayList<>();

            // Entries whose image file name starts with "dumm" are dropped. For example, files
            // dummy1, a and b give the list a, b, and in done mode a is flagged isNew because it
            // is the first sticker kept.
            for (Sticker sticker : stickersList) {
                if (!(sticker.imageFileName.startsWith("dumm"))) {
                    if (tempStickersList.size() == 0)
                        if (getIntent().hasExtra("show_done_button"))
                            sticker.isNew = true;

                    // Each kept sticker is tagged with its pack's identifier and name.
                    sticker.setPack(pack.identifier);
                    sticker.setPackName(pack.name);
                    tempStickersList.add(sticker);
                }
            }

            // The pack's sticker list is replaced by the filtered one before being copied into the
            // shared list.
            pack.setStickers(tempStickersList);

            // The adapter shares this activity's item list
            adapter = new StickerAdapter();
            adapter.items = stickers;
            // Because items points at this same list, filling it after the assignment still fills
            // the adapter.
            stickers.addAll(pack.stickers);

            String strr = getString(R.string.count_stickers, pack.stickersCount);
            TitleModel titleModel = new TitleModel(pack.name, pack.publisher,
                    strr, pack.trayImageUri, true);

            // Set before the adapter is attached so taps reach onItemClick from the first layout.
            adapter.clickListener = this;
            stickerList.setAdapter(adapter);
            stickerList.setVisibility(View.VISIBLE);
            findViewById(R.id.progress_panel).setVisibility(View.GONE);

            // The help dialog shows once: the pref defaults to true and is cleared right after
            // showing. The isFinishing check avoids opening a dialog on an activity that is
            // already closing.
            if (AppUtils.getBooleanPref("show_stickers_details_help", true) && !isFinishing()) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog);
                dialogBuilder.setView(R.layout.add_sticker_details_help_dialog);
                final AlertDialog alertDialog = dialogBuilder.create();
                alertDialog.setCancelable(true);
                alertDialog.show();

                // DismissHelpRunnable closes the help dialog after 3000 ms.
                new Handler().postDelayed(
                    new DismissHelpRunnable(this, alertDialog), 3000);
                AppUtils.setBooleanPref("show_stickers_details_help", false);
            }
        }

        // When ads are disabled the banner container is removed and no AdView is created.
        if (AppFlags.adsDisabled) {
            findViewById(R.id.ads_container).setVisibility(View.GONE);
        } else {
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.admob_id));
            AdRequest.Builder builder = new AdRequest.Builder();
            // Marks the listed devices as test devices for this ad request.
            builder.addTestDevice("B513BF063AEFDC6E720FD3D0B859773C");
            builder.addTestDevice("02F3938A03FA5E9C328ADF2C76ED2AF8");
            builder.addTestDevice("5760F6C5650DEA71323616147C225B12");
            AdRequest adRequest = builder.build();

            // Converts the screen width to dp for adaptive banner sizing. For example, 1080 px at
            // density 2.625 gives 411 dp, and the banner is then sized for that width in the
            // current orientation.
            DisplayMetrics wd = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(wd);

            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (wd.widthPixels / wd.density));
            adView.setAdSize(adSize);
            ((RelativeLayout) findViewById(R.id.ads_container)).addView(adView);
            // StickerAdListener receives this ad's load events.
            adView.setAdListener(new StickerAdListener(this));
            adView.loadAd(adRequest);
        }

        // Log a view action for this pack
        FirebaseUserActions userActions = FirebaseUserActions.getInstance();
        Bundle bundle = new Bundle();
        String nae = pack.name;
        String URL = new StringBuilder("https://packs.example/i/").append(pack.identifier).toString();
        // A null pack name makes this throw a NullPointerException, after the rest of the screen
        // has already been set up.
        Objects.requireNonNull(nae);
        Objects.requireNonNull(URL);

        Action.Metadata.Builder metadata = new Action.Metadata.Builder().setUpload(true);

        // Reports a ViewAction for the pack's name and a URL built from its identifier, with
        // metadata upload enabled.
        userActions.end(new Action.Builder("ViewAction").setObject(nae, URL)
                .setMetadata(metadata).build());
    }

    /**
     * Keeps the dialog in helpDialog; HowToUseListener handles the OK button.
     */
    public static void showHowToUse(MyStickersPackDetailsActivity activity) {
        AlertDialog.Builder a = new AlertDialog.Builder(activity, 0);
        a.setView(R.layout.activity_how_to_use);
        HowToUseListener listener = new HowToUseListener(activity);

        a.setPositiveButton("OK", listener);

        activity.helpDialog = a.create();
        activity.helpDialog.show();
    }

    /**
     * Inflates the details toolbar menu; item selection is left entirely to the base class.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.details_toolbar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs onDone, then finishes the pack list, editor and chooser activities through their static
     * instance fields if they are open, then this one, so none of those screens remain behind it.
     */
    public void doneClick(View view) {
        onDone();
        if (MyPacksListActivity.instance != null) MyPacksListActivity.instance.finish();
        if (EditorActivity.instance != null) EditorActivity.instance.finish();
        if (ChooseActivity.instance != null) ChooseActivity.instance.finish();
        this.finish();
    }

    /**
     * Opens a bottom sheet with two actions, delete and edit; each action dismisses the sheet
     * before opening its own dialog.
     */
    public void showPackOptions(View view) {
        // Captured because inside the anonymous listeners `this` refers to the listener, not the
        // activity.
        MyStickersPackDetailsActivity activity = this;
        // Inflate the layout
        View bottomSheetView = getLayoutInflater().inflate(R.layout.bottom_sheet, null);
        BottomSheetDialog sheet = new BottomSheetDialog(this, 0);
        sheet.setContentView(bottomSheetView);
        sheet.show();

        ImageView i1 = (ImageView) bottomSheetView.findViewById(R.id.icon_1);
        TextView t1 = (TextView) bottomSheetView.findViewById(R.id.text_1);
        TextView t2 = (TextView) bottomSheetView.findViewById(R.id.text_2);

        i1.setImageResource(R.drawable.pencil);
        t1.setText(R.string.title_edit_pack2);
        t2.setText(R.string.action_delete_pack);

        bottomSheetView.findViewById(R.id.delete_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                sheet.dismiss();
                showDeletePackDialog(activity);
            }
        });

        bottomSheetView.findViewById(R.id.tray_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sheet.dismiss();

                /*
                 * Rename pack
                 * */
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(activity, 0);
                // Builds the rename dialog. The input starts with the current pack name, Done
                // passes that input to TrayNameSaveListener and Cancel goes to
                // TrayNameCancelListener.
                ConstraintLayout layout = (ConstraintLayout) ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.dialog_input, null);
                TextInputEditText input = layout.findViewById(R.id.input);
                TextInputLayout input_panel = layout.findViewById(R.id.input_panel);
                // Multi-line text input, so a long name can wrap inside the field.
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);

                dialogBuilder.setView(layout);

                input.setText(activity.pack.name);

                dialogBuilder.setPositiveButton(R.string.btn_done, new TrayNameSaveListener(activity, input));
                dialogBuilder.setNegativeButton(R.string.cancel, new TrayNameCancelListener(activity));
                dialogBuilder.show();
                // Focus is requested after show so the field is active once the dialog is on
                // screen.
                input.requestFocus();
            }
        });
    }

    /**
     * Confirmation dialog for deleting the whole pack; the confirm and cancel buttons are handled
     * by DeletePackConfirmListener and DeletePackCancelListener.
     */
    public static void showDeletePackDialog(MyStickersPackDetailsActivity activity) {
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(activity, 0);
        dialogBuilder.setMessage(activity.getText(R.string.alert_delete_pack_desc));
        dialogBuilder.setTitle(R.string.alert_delete_pack);
        dialogBuilder.setPositiveButton(activity.getString(R.string.delete), new DeletePackConfirmListener(activity));
        dialogBuilder.setNegativeButton(activity.getString(R.string.cancel), new DeletePackCancelListener(activity));
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    public static void startDeletePack(MyStickersPackDetailsActivity activity) {
        try {
            // DeletePackTask is an inner class, so it needs the activity.new syntax to bind to its
            // enclosing instance; an error while starting it is only logged.
            activity.new DeletePackTask().execute(activity.pack.identifier);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // In done mode back does nothing, and this includes the internal calls from onCreate and
        // DeletePackTask; the done button is the only exit.
        if (getIntent().hasExtra("show_done_button"))
            return;

        AppUtils.log("onBackPressed");
        BackPressHandler.handle();
        AppUtils.goBack(this);
    }

    /**
     * Renames a pack. The argument carries the pack id and the new name; the stored row is loaded,
     * given the new name and written back. Progress is shown before the work and the list is
     * restored afterwards.
     */
    public class UpdatePackTask extends AsyncTask<MyStickerPack, Void, MyStickerPack> {

        @Override
        public void onPreExecute() {
            try {
                showProgress(MyStickersPackDetailsActivity.this);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public MyStickerPack doInBackground(MyStickerPack... stickerPackEntities) {
            try {
                AppDatabase db = AppUtils.getDatabase(getApplicationContext());
                MyStickerPackDaoImpl dao = (MyStickerPackDaoImpl) db.getStickerDao();
                // An unknown id yields null here, and the following dereference throws into the
                // catch below, so no update is made.
                MyStickerPack pack = dao.findById(stickerPackEntities[0].identifier);
                pack.name = stickerPackEntities[0].name;

                // Store the renamed pack in a transaction
                MyStickerPackDaoImpl updateDao = (MyStickerPackDaoImpl) db.getStickerDao();
                // Room's transaction pattern: endTransaction commits only if
                // setTransactionSuccessful was reached, so an exception from the update rolls it
                // back, and the finally always closes the transaction.
                updateDao.db.assertNotSuspendingTransaction();
                updateDao.db.beginTransaction();
                try {
                    updateDao.updateAdapter.handle(pack);
                    updateDao.db.setTransactionSuccessful();
                } finally {
                    updateDao.db.endTransaction();
                }

                // The manager is reloaded first, and then the new name is applied to its copy for
                // this id.
                StickerPackManager.instance.reload(MyStickersPackDetailsActivity.this);
                StickerPackManager.instance.updateName(stickerPackEntities[0].identifier, stickerPackEntities[0].name);
            } catch(Exception ex) {
                AppUtils.logError("Error", ex);
                ex.printStackTrace();
            }
            // Returns the argument even when the update threw, so onPostExecute shows the
            // requested name in either case.
            return stickerPackEntities[0];
        }

        @Override
        public void onPostExecute(MyStickerPack entity) {
            try {
                Intent intent = new Intent();
                intent.setAction("UPDATE_MY_PACKS");
                // Tells listeners of UPDATE_MY_PACKS that pack data has changed.
                LocalBroadcastManager.getInstance(MyStickersPackDetailsActivity.this).sendBroadcast(intent);
            } catch (Exception ex1) {
                try {
                    ex1.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            }

            try {

                // Reverses showProgress and puts the new name in the header.
                stickerList.setVisibility(View.VISIBLE);
                findViewById(R.id.progress_panel).setVisibility(View.GONE);
                if (entity != null)
                    ((TextView) findViewById(R.id.pack_name)).setText(entity.name);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void onStickerSelected(MyStickersPackDetailsActivity activity, Sticker sticker) {
        activity.notifyStickerChanged();
    }

    /**
     * Hides the grid as INVISIBLE, so its layout space is kept, shows the progress panel and
     * clears its text; progressText must already be set by onCreate.
     */
    public static void showProgress(MyStickersPackDetailsActivity activity) {
        activity.stickerList.setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.progress_panel).setVisibility(View.VISIBLE);
        activity.progressText.setText("");

    }

    /**
     * Deletes a pack. Its files are removed first, then its database row, then UPDATE_MY_PACKS is
     * broadcast and the screen closes.
     */
    public class DeletePackTask extends AsyncTask<String, Void, Void> {

        @Override
        public Void doInBackground(String... strings) {
            try {
                AppDatabase db = AppUtils.getDatabase(getApplicationContext());
                MyStickerPackDaoImpl dao = (MyStickerPackDaoImpl) db.getStickerDao();
                // For an unknown id this is null; the next line throws into the outer catch,
                // nothing is deleted and onPostExecute still closes the screen.
                MyStickerPack devices = dao.findById(strings[0]);

                File pckDirFile = getPackDirectory(devices.identifier);
                // File.delete removes only empty directories, so every child is deleted and logged
                // first. The isDirectory check also guards list(), which returns null for a path
                // that is not a directory.
                if (pckDirFile.isDirectory()) {
                    String[] children = pckDirFile.list();
                    for (int i = 0; i < children.length; i++) {
                        AppUtils.logDeleted(children[i], new File(pckDirFile, children[i]).delete());
                    }
                    pckDirFile.delete();
                }

                // Remove the pack from the database in a transaction
                MyStickerPackDaoImpl deleteDao = (MyStickerPackDaoImpl) db.getStickerDao();
                deleteDao.db.assertNotSuspendingTransaction();
                deleteDao.db.beginTransaction();
                try {
                    // Same commit rule as the rename: the row is removed only if
                    // setTransactionSuccessful runs before endTransaction.
                    deleteDao.deletionAdapter.handle(devices);
                    deleteDao.db.setTransactionSuccessful();
                } finally {
                    deleteDao.db.endTransaction();
                }

                try {
                    Intent intent = new Intent();
                    intent.setAction("UPDATE_MY_PACKS");
                    // LocalBroadcastManager may be called from this background thread; receivers
                    // are still called on the main thread.
                    LocalBroadcastManager.getInstance(MyStickersPackDetailsActivity.this).sendBroadcast(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return null;
            } catch (Exception ex) {
                AppUtils.logError("Error", ex);
                ex.printStackTrace();
            }
            return null;
        }

        /**
         * Builds the path by joining strings, for example <filesDir>/stickerpacks/p_abc/ for id
         * p_abc.
         */
        public final File getPackDirectory(String identifier) {
            String packDir = String.valueOf(MyStickersPackDetailsActivity.this.getFilesDir());
            return new File(packDir + "/stickerpacks/" + identifier + "/");
        }

        @Override
        public void onPreExecute() {
            try {
                showProgress(MyStickersPackDetailsActivity.this);
                final Configuration config = MyStickersPackDetailsActivity.this.getResources().getConfiguration();
                config.getLayoutDirection();
                final View addToWhatsApp = addToWhatsAppButton;

                // Dims the add button to half opacity and disables it so no add check can start
                // while the pack is being deleted.
                addToWhatsApp.setAlpha(0.5f);

                addToWhatsApp.setEnabled(false);
                addToWhatsApp.setClickable(false);
                MyStickersPackDetailsActivity.this.findViewById(R.id.imageView7).setVisibility(View.GONE);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onPostExecute(Void v) {
            try {
                // finish is called as well because onBackPressed returns early in done mode; this
                // way the screen closes in both modes.
                MyStickersPackDetailsActivity.this.onBackPressed();
                MyStickersPackDetailsActivity.this.finish();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppUtils.log("onPause");
        // Cancelling stops a pending check; AsyncTask then calls onCancelled instead of
        // onPostExecute, so no toast or add flow appears after the screen is paused.
        if (whatsAppTask != null && !whatsAppTask.isCancelled()) {
            whatsAppTask.cancel(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void notifyStickerChanged() {
    }

    public void backClick(View view) {
        // Ignored in done mode; otherwise it behaves like the system back.
        if (getIntent().hasExtra("show_done_button"))
            return;

        onBackPressed();
    }

    @Override
    public void onStatusChanged(int position, int sizeInBytes, String extension) {
    }

    @Override
    public void onItemClick(int position, int viewType) {
        // -1 is RecyclerView.NO_POSITION, the value for an item no longer in the list; it is
        // ignored.
        if (position == -1)
            return;

        // The position indexes the shared stickers list; items that are not Sticker instances open
        // nothing.
        ListItem clickedItem = stickers.get(position);
        if (clickedItem instanceof Sticker) {
            Sticker sticker = (Sticker) clickedItem;

            AppUtils.logValue("Click", sticker.imageUri);
            // Builds a new preview dialog on every tap. The stickerInfo, stickerFrame,
            // stickerViews and stickerOptions fields are overwritten each time, so they always
            // refer to the latest dialog's views.
            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this, 0);
            View layout = getLayoutInflater().inflate(R.layout.dialog_my_sticker_preview, null);
            stickerInfo = layout.findViewById(R.id.sticker_info);
            stickerFrame = layout.findViewById(R.id.sticker_frame);
            stickerViews = layout.findViewById(R.id.sticker_views);
            stickerOptions = layout.findViewById(R.id.sticker_options);

            // The delete and options listeners also receive the adapter position, so they know
            // which item the action is for.
            layout.findViewById(R.id.delete_icon).setOnClickListener(new StickerDeleteListener(this, sticker, position));
            layout.findViewById(R.id.delete_text).setOnClickListener(new DeleteTextListener(this, layout));
            stickerOptions.setOnClickListener(new StickerOptionsListener(this, sticker, position, layout));
            layout.findViewById(R.id.share_icon).setOnClickListener(new ShareIconListener(this, sticker));
            layout.findViewById(R.id.set_tray_icon).setOnClickListener(new SetTrayIconListener(this, sticker));
            layout.findViewById(R.id.set_tray_text).setOnClickListener(new SetTrayTextListener(this, layout));
            layout.findViewById(R.id.share_text).setOnClickListener(new ShareTextListener(this, layout));
            layout.findViewById(R.id.save_icon).setOnClickListener(new SaveIconListener(this, sticker));
            layout.findViewById(R.id.save_text).setOnClickListener(new SaveTextListener(this, layout));

            dialogBuilder.setView(layout);
            previewDialog = dialogBuilder.create();

            try {
                File packDir = AppUtils.getPackDirectory(this, pack.identifier);
                File stickerImage = new File(packDir, sticker.imageFileName);

                Uri packDir1 = Uri.fromFile(stickerImage);

                // The preview loads only if the sticker file exists, otherwise the frame stays
                // empty. The image is decoded without the memory cache and resized to the preview
                // dimension.
                if (stickerImage.exists()) {
                    ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(packDir1);
                    builder.disableMemoryCache();
                    builder.setResizeOptions(ResizeOptions.forSquareSize(getResources().getDimensionPixelSize(R.dimen.sticker_options_preview_size)));
                    ImageRequest request = builder.build();
                    stickerFrame.setImageRequest(request);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The views counter from the shared preview layout is always hidden here.
            stickerViews.setVisibility(View.GONE);

            previewDialog.show();
        }
    }

    /**
     * Confirmation for deleting one sticker. The image file name, its position and the passed
     * dialog are handed to DeleteStickerConfirmListener; the cancel button uses the platform's
     * "no" label.
     */
    public static void showDeleteStickerDialog(MyStickersPackDetailsActivity activity, String imageFileName, int pos, AlertDialog builder) {
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(activity, 0);
        dialogBuilder.setMessage(activity.getString(R.string.alert_delete_sticker));
        dialogBuilder.setPositiveButton(activity.getString(R.string.delete), new DeleteStickerConfirmListener(activity, imageFileName, pos, builder));
        dialogBuilder.setNegativeButton(activity.getString(android.R.string.no), new DeleteStickerCancelListener(activity));
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();

    }

}
