/*
 * Shows one sticker pack's detail screen: header info, a sticker grid, share and add-to-WhatsApp
 * controls, and an adaptive banner ad. onCreate fills the grid from PackRepository for identifiers
 * starting with "p_", or otherwise from a Firestore "Stickers2" query. When the pack folder is
 * missing, it downloads the zip from Firebase Storage for signed-in users, or else from the pack
 * URL through PRDownloader; storage failures also fall back to the URL. After extraction,
 * contents.json is rewritten and showPackContents animates the buttons in. Adding to WhatsApp runs
 * PackStatusTask, whose result reaches finishPackLoad.
 */
package com.pelridex.stickerapp;

import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.agrawalsuneet.dotsloader.loaders.LightsLoader;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;
import com.downloader.PRDownloader;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import com.pelridex.stickerapp.models.Icon;
import com.pelridex.stickerapp.models.PackFile;
import com.pelridex.stickerapp.models.StickerPacks;
import com.pelridex.stickerapp.models.TitleModel;

import d.f.d.m.h.c_2;

import sticker.app.common.AdStatusListener;
import sticker.app.common.AddIconClick;
import sticker.app.common.AddTextClick;
import sticker.app.common.AnimationEndAction;
import stickers.app.core.BaseActivity;
import stickers.app.core.DismissHelpRunnable;
import sticker.app.common.DownloadCallback;
import sticker.app.common.EditIconClick;
import sticker.app.common.EditTextClick;
import sticker.app.core.ListItem;
import sticker.app.common.PackDetailsListener;
import stickers.app.core.PackInstallChecker;
import stickers.app.core.PackRepository;
import sticker.app.common.SaveIconClick;
import sticker.app.common.SaveTextClick;
import sticker.app.common.ShareIconClick;
import sticker.app.common.ShareTextClick;
import sticker.app.common.SpanLookup;
import stickers.app.core.StickerAdapter;
import stickers.app.core.StickerClickListener;
import sticker.app.common.StickerLoadFailListener;
import stickers.app.core.StickerPackManager;
import sticker.app.common.ValueUpdateListener;
import stickers.app.core.ZipExtractor;
import stickers.app.core.logging.AppInitializer;

import java.io.File;
import java.io.FileWriter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Acts as its own StickerClickListener: the adapter's taps come back to onStickerClick, which
 * indexes the same stickers list the adapter displays.
 */
public class StickerPackDetailsActivity3 extends BaseActivity implements StickerClickListener {
    public View divider;

    /**
     * Holds the latest install check so onPause can cancel it; checkPackInstalled replaces it on
     * every add tap.
     */
    public PackStatusTask downloadTask;
    /**
     * This and the preview views below are reassigned on every sticker click, so they always refer
     * to the preview dialog opened last.
     */
    public View stickerOptions;
    public View shareToButton;
    public View addToWhatsAppButton;
    public RecyclerView stickerList;
    public GridLayoutManager gridLayoutManager;
    public LightsLoader progressIndicator;
    public AlertDialog previewDialog;
    public SimpleDraweeView stickerFrame;
    public AdView adView;
    public TextView stickerInfo;
    public TextView stickerViews;
    /**
     * Read from the "sticker_pack" intent extra; onCreate leaves the screen when it is null, so
     * every other method assumes it is set.
     */
    public StickerPack stickerPack;

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            recyclerView.computeVerticalScrollOffset();
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            recyclerView.computeVerticalScrollOffset();
        }
    };
    /**
     * Created in onCreate, where its items field is given the stickers list below by reference, so
     * adding to stickers changes what the grid shows.
     */
    public StickerAdapter adapter;
    /**
     * Holds the same Sticker objects as stickerPack.stickers, because onCreate adds them with
     * addAll; renaming an entry here, as addTeleSticker does, also changes the pack's copy.
     */
    public List<ListItem> stickers = new ArrayList<>();

    /**
     * Shows download percentages, and the raw exception text when extraction fails; showProgress
     * hides and clears it.
     */
    public TextView progressText = null;
    /**
     * Set by downloadFromStorage to zip/<packId>/pack.zip under the bucket root.
     */
    public StorageReference storageReference;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c_2.K0(this);
        setContentView(R.layout.sticker_pack_details3);
        // Everything after this relies on the extra; with no pack the screen goes back before any
        // view is filled.
        stickerPack = getIntent().getParcelableExtra("sticker_pack");
        if (stickerPack == null) {
            onBackPressed();
            return;
        }
        progressText = findViewById(R.id.progress_text);
        // A failure here is only printed, so the details screen still opens.
        try {
            AppInitializer.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Init dots loader
        progressIndicator = findViewById(R.id.dotsProgressIndicatorView2);
        TextView packNameTextView = findViewById(R.id.pack_name);
        TextView authorTextView = findViewById(R.id.author);
        TextView packSize = findViewById(R.id.pack_size);
        TextView totalSticker = findViewById(R.id.total_stickers);
        // Defaults to false, so the action bar shows no up arrow unless the caller passes the
        // extra.
        boolean shouldShowUpButton = getIntent().getBooleanExtra("show_up_button", false);
        if (authorTextView != null) {
            authorTextView.setText(stickerPack.publisher);
        }


        if (totalSticker != null) {
            String stickers = getString(R.string.count_stickers, stickerPack.stickersCount);
            totalSticker.setText(stickers);
        }
        if (packSize != null) {
            // Integer division by 1024, so a downloadSize of 250,000 is shown as 244.
            packSize.setText(getString(R.string.pack_size, stickerPack.downloadSize / 1024L));
        }

        packNameTextView.setText(stickerPack.name);
        SimpleDraweeView trayImageView = findViewById(R.id.tray_image);
        // The tray image is decoded at a square of this dimension's pixel size rather than at full
        // resolution.
        float imageRadius = getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size2);
        ImageRequestBuilder trayRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(stickerPack.trayImageUri));
        trayRequestBuilder.setResizeOptions(ResizeOptions.forSquareSize((int) imageRadius));
        ImageRequest request2 = trayRequestBuilder.build();
        trayImageView.setImageRequest(request2);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        packNameTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The help button is hidden, but its listener still calls fetchPackDetails.
        findViewById(R.id.help_btn).setVisibility(View.GONE);
        findViewById(R.id.help_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchPackDetails(StickerPackDetailsActivity3.this);
            }
        });


        // The action bar title is cleared; the pack name is shown in packNameTextView instead.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(shouldShowUpButton);
        }

        shareToButton = findViewById(R.id.share_to_button);
        addToWhatsAppButton = findViewById(R.id.add_to_whatsapp_button);
        // The column count comes from a resource. SpanLookup is given the same count to decide how
        // many columns each item spans.
        final int numColumns = getResources().getInteger(R.integer.details_row_icons);
        gridLayoutManager = new GridLayoutManager(this, numColumns);
        stickerList = findViewById(R.id.sticker_list);
        stickerList.setLayoutManager(gridLayoutManager);
        int largePadding = getResources().getDimensionPixelSize(R.dimen.spacing2);
        gridLayoutManager.setSpanSizeLookup(new SpanLookup(this, numColumns));
        stickerList.addOnScrollListener(scrollListener);
        divider = findViewById(R.id.divider);

        // Share Button
        findViewById(R.id.share_btn2).setOnClickListener(v -> sharePack());

        // Download Button
        findViewById(R.id.download_btn).setOnClickListener(v -> {
            // Puts the buttons into their hidden state and clears the progress text before the
            // download starts; showPackContents brings them back when the grid is shown.
            hideButtons();
            showProgress();
            downloadPack();
        });
        addToWhatsAppButton.setOnClickListener(v -> {
            // Log
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, stickerPack.identifier);
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, stickerPack.name);
            FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("PACK_ADD_TO_WHATSAPP", bundle);

            // Download the pack if it is not downloaded yet
            if(!isPackDownloaded()){
                downloadPack();
            } else {
                checkPackInstalled();
            }
            // Ends an App Indexing "AddAction" for this pack. The same builder is used for the
            // "ViewAction" at the end of onCreate and the "ShareAction" after sharing.
            FirebaseUserActions.getInstance().end(buildAnalyticsAction("AddAction"));
        });


        adapter = new StickerAdapter();
        adapter.items = stickers;
        // Packs with the "p_" prefix are read through PackRepository and shown at once, with no
        // download or progress panel. All other packs come from Firestore.
        if(stickerPack.identifier.startsWith("p_")){
            List<Sticker> packStickers = PackRepository.loadStickers(this, stickerPack);
            c_2.g("EXTRA_STICKER_PACK_ID", stickerPack.identifier);
            c_2.c("total", packStickers.size());
            stickerPack.setStickers(packStickers);
            stickers.addAll(stickerPack.stickers);
            showPackContents();
        } else {
            hideButtons();
            showProgress();
            // Matches documents whose "pack" field equals the identifier, sorted by "file_id"
            // ascending, so the grid follows file id order.
            Task<QuerySnapshot> stickersTask = FirebaseFirestore.getInstance().collection("Stickers2")
                    .whereEqualTo("pack", stickerPack.identifier)
                    .orderBy("file_id", Query.Direction.ASCENDING)
                    .get();

            // Only the success case is handled here; failures go to the StickerLoadFailListener
            // registered below. A document that throws in parseSticker, such as one without
            // "surl", is skipped, so the rest of the pack still loads.
            OnCompleteListener<QuerySnapshot> onStickersLoaded = e -> {
                if (e.isSuccessful()) {
                    List<Sticker> result = new ArrayList<>();
                    for (QueryDocumentSnapshot document : e.getResult()) {
                        try {
                            Sticker sticker = parseSticker(document);
                            result.add(sticker);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }

                    stickerPack.setStickers(result);
                    stickers.addAll(stickerPack.stickers);
                    // Runs after the list is filled, because it tests the final count against 30.
                    addTeleSticker(stickerPack);
                    String size = getString(R.string.count_stickers, stickerPack.stickersCount);
                    TitleModel titleModel = new TitleModel(stickerPack.name, stickerPack.publisher, size,
                            stickerPack.trayImageUri, false);

                    // The query can finish after the user has left. Returning here keeps a
                    // finishing activity from starting a download or showing the grid; the
                    // stickers were already added above.
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }

                    // A missing pack folder starts the zip download. On the storage path, its
                    // success handler calls showPackContents once extraction ends.
                    if (!isPackDownloaded()) {
                        downloadPack();
                    } else {
                        showPackContents();
                    }
                }
            };
            // Both listeners run on the main thread, so they can touch views directly.
            stickersTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, onStickersLoaded);
            stickersTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new StickerLoadFailListener(this));
        }


        // The banner is built in code so its size can be derived from the screen width below.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_id));
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B513BF063AEFDC6E720FD3D0B859773C");
        builder.addTestDevice("02F3938A03FA5E9C328ADF2C76ED2AF8");
        builder.addTestDevice("5760F6C5650DEA71323616147C225B12");

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Adaptive banner width is in dp: pixels divided by density, then truncated. For example,
        // 1080 px at density 2.75 gives 392 dp.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (widthPixels / density));
        adView.setAdSize(adSize);


        AdRequest adRequest = builder.build();
        ((RelativeLayout) findViewById(R.id.ads_container)).addView(adView);
        adView.setAdListener(new AdStatusListener(this));
        // A failing loadAd is only printed, so the screen works without an ad.
        try {
            adView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FirebaseUserActions.getInstance().end(buildAnalyticsAction("ViewAction"));
    }

    /**
     * Adds a placeholder cell with id "tele" when c_2.L returns true for "show_tele" and the
     * pack's isTele flag is set. With exactly 30 entries, the last sticker is renamed to "tele"
     * instead of adding a 31st cell; 12 entries become 13. finishPackLoad applies the same 30 test
     * to the pack files, and onStickerClick ignores cells with this id.
     */
    public final void addTeleSticker(StickerPack pack) {
        if (!c_2.L("show_tele", true)) {
            return;
        }
        if (!pack.isTele) {
            return;
        }
        Sticker tele = new Sticker();
        tele.id = "tele";
        if (stickers.size() == 30) {
            ((Sticker) stickers.get(stickers.size() - 1)).id = "tele";
        } else {
            stickers.add(tele);
        }
    }

    /**
     * Checks in the background whether the pack is already installed, then hands the result to
     * finishPackLoad on the main thread. It keeps only a WeakReference to the activity, so a
     * running task does not keep a closed screen in memory. If the activity is gone,
     * doInBackground returns false and onPostExecute does nothing.
     */
    public static class PackStatusTask extends AsyncTask<StickerPack, Void, Boolean> {
        public final WeakReference<StickerPackDetailsActivity3> activityRef;

        public PackStatusTask(StickerPackDetailsActivity3 activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            StickerPackDetailsActivity3 activity = activityRef.get();
        }

        @Override
        protected Boolean doInBackground(StickerPack... stickerPacks) {
            StickerPack stickerPack = stickerPacks[0];
            StickerPackDetailsActivity3 activity = activityRef.get();
            if (activity == null) {
                return false;
            } else {
                return PackInstallChecker.isPackInstalled(activity, stickerPack.identifier);
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            StickerPackDetailsActivity3 activity = activityRef.get();
            if (activity == null) {
                return;
            }
            finishPackLoad(activity, result);
        }
    }

    /**
     * Prepares the pack's sticker files, calls addStickerPackToWhatsApp, and writes a one-time
     * "pack_use" Firestore event. It is called from PackStatusTask.onPostExecute. Exceptions in
     * the file and event steps are only printed, so the add call between them is always made.
     */
    public static void finishPackLoad(StickerPackDetailsActivity3 stickerPackDetailsActivity, Boolean result) {
        try {
            if (c_2.L("show_tele", true)) {
                if (stickerPackDetailsActivity.stickerPack.isTele) {
                    // Gives the shared StickerPackManager the application context when it has
                    // none, before its file methods are called.
                    if (StickerPackManager.instance.context == null) {
                        StickerPackManager.instance.context = stickerPackDetailsActivity.getApplicationContext();
                    }
                    // Uses the same 30 test as addTeleSticker. At 30, replaceStickerFile gets
                    // "tele.webp" and the last sticker's file name, such as "17.webp" for file_id
                    // 17. Below 30, appendStickerFile gets the current count as text, such as
                    // "12".
                    if (stickerPackDetailsActivity.stickerPack.stickers.size() == 30) {
                        String iconName = stickerPackDetailsActivity.stickerPack.stickers.get(stickerPackDetailsActivity.stickerPack.stickers.size() - 1).file_id + ".webp";
                        StickerPackManager.instance.replaceStickerFile(stickerPackDetailsActivity.stickerPack.identifier,
                                "tele.webp",
                                iconName);
                    } else {
                        String size = String.valueOf(stickerPackDetailsActivity.stickerPack.stickers.size());
                        StickerPackManager.instance.appendStickerFile(
                                stickerPackDetailsActivity.stickerPack.name,
                                stickerPackDetailsActivity.stickerPack.identifier,
                                size);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        stickerPackDetailsActivity.addStickerPackToWhatsApp(stickerPackDetailsActivity.stickerPack.identifier, stickerPackDetailsActivity.stickerPack.name);


        try {
            if (!c_2.L("user_" + stickerPackDetailsActivity.stickerPack.identifier, false)) {
                DocumentReference eventStickerUsePack =
                        FirebaseFirestore.getInstance().collection("pack_use").document();
                Map<String, String> map = new HashMap<>();
                map.put("id", stickerPackDetailsActivity.stickerPack.identifier);
                eventStickerUsePack.set(map);
                c_2.G0("user_" + stickerPackDetailsActivity.stickerPack.identifier, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean isInstalled = result;
    }

    /**
     * Starts a new PackStatusTask on each call; an earlier task is only cancelled in onPause.
     */
    public final void checkPackInstalled() {
        downloadTask = new PackStatusTask(this);
        downloadTask.execute(this.stickerPack);
    }

    public final void downloadPack() {

        try {
            FirebaseCrashlytics.getInstance().log("Download Pack");

            if (FirebaseAuth.getInstance().getCurrentUser() != null){
                downloadFromStorage(stickerPack.identifier);
            } else {
                String packUrl = stickerPack.packUrl;
                long downloadSize = stickerPack.downloadSize;
                runDownloader(packUrl, stickerPack.identifier);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            try {
                String packUrl = stickerPack.packUrl;
                long downloadSize = stickerPack.downloadSize;
                runDownloader(packUrl, stickerPack.identifier);
            } catch (Exception e2){
                e2.printStackTrace();
            }
        }
    }

    public final void downloadFromStorage(final String packId) {
        // Resolve the storage bucket, falling back to the default one
        String bucket = "gs://stickers-bucket.example";
        // The bucket comes from c_2.a0 for "storage_bucket", with the literal above passed as the
        // second argument.
        String storageUrl = c_2.a0("storage_bucket", bucket);
        FirebaseApp app = FirebaseApp.getInstance();
        Objects.requireNonNull(app, "You must call FirebaseApp.initialize() first.");
        Objects.requireNonNull(app, "Null is not a valid value for the FirebaseApp.");
        Objects.requireNonNull(storageUrl, "Null is not a valid value for the Firebase Storage URL.");
        if (!storageUrl.toLowerCase().startsWith("gs://")) {
            throw new IllegalArgumentException("Please use a gs:// URL for your Firebase Storage bucket.");
        }
        FirebaseStorage storage;
        // An unparsable bucket URL is logged together with the URL and rethrown with a shorter
        // message, which downloadPack then catches.
        try {
            storage = FirebaseStorage.getInstance(storageUrl);
        } catch (IllegalArgumentException e) {
            Log.e("FirebaseStorage", "Unable to parse url:" + storageUrl, e);
            throw new IllegalArgumentException("The storage Uri could not be parsed.");
        }
        final StorageReference root = storage.getReference();
        final File zipFile = c_2.c0(this);
        String zipPath = "zip/" + packId + "/pack.zip";
        storageReference = root.child(zipPath);

        // Both this task and runDownloader take their target file from c_2.c0(this).
        final FileDownloadTask fileTask = storageReference.getFile(Uri.fromFile(zipFile));

        // Log download event start
        AppInitializer.logEvent("Download", packId);
        OnSuccessListener<FileDownloadTask.TaskSnapshot> downloadCompleteListener = new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(FileDownloadTask.TaskSnapshot o) {

                try {
                    c_2.g("Downloader", "onDownloadComplete");
                    File stickerPackUnzippedDir = c_2.Y(StickerPackDetailsActivity3.this, packId);
                    // A null folder skips extraction entirely and leaves the progress panel as it
                    // is.
                    if (stickerPackUnzippedDir != null) {
                        try {
                            //  first delete old stickers if exists
                            if (stickerPackUnzippedDir.exists() && stickerPackUnzippedDir.listFiles().length > 0) {
                                File[] listFile = stickerPackUnzippedDir.listFiles();
                                for (File file : listFile) {
                                    file.delete();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        new ZipExtractor(zipFile.getAbsolutePath(), stickerPackUnzippedDir.getAbsolutePath()).extract();
                        // If the activity is finishing, the files stay extracted, but
                        // contents.json is not rewritten and no views are touched.
                        if (!isFinishing()) {
                            // Build the pack from the extracted files
                            StickerPack pack = PackRepository.loadPack(StickerPackDetailsActivity3.this, packId);
                            pack.getStickers().clear();
                            pack.setStickers(stickerPack.getStickers());

                            // Writes into the same c_2.Y folder the zip was just extracted to.
                            writePackJson(StickerPackDetailsActivity3.this, pack);
                            showPackContents();
                        }
                    }
                } catch (Exception e) {
                    // Any failure in extraction or JSON writing, including a non-numeric
                    // imageDataVersion in writePackJson, is shown as the exception text in
                    // progressText.
                    e.printStackTrace();
                    progressText.setVisibility(View.VISIBLE);
                    progressText.setText(String.valueOf(e));
                }
            }
        };

        Objects.requireNonNull(downloadCompleteListener);
        fileTask.addOnSuccessListener(downloadCompleteListener);

        OnProgressListener<FileDownloadTask.TaskSnapshot> progressListener = new OnProgressListener<FileDownloadTask.TaskSnapshot>() {
            @Override
            public void onProgress(FileDownloadTask.TaskSnapshot o) {
                FileDownloadTask.TaskSnapshot taskSnapshot = o;
                try {
                    // Gives the integer percent of the storage download. A zero total byte count
                    // makes the long division throw ArithmeticException, and the catch then starts
                    // runDownloader instead.
                    long progressPercent = taskSnapshot.getBytesTransferred() * 100L / taskSnapshot.getTotalByteCount();
                    // The text becomes visible only from the first non-zero percent, the same rule
                    // runDownloader uses.
                    if (progressPercent > 0) {
                        progressText.setVisibility(View.VISIBLE);
                    }
                    progressText.setText(String.valueOf(progressPercent) + " %");
                } catch (Exception e) {
                    runDownloader(stickerPack.packUrl, stickerPack.identifier);
                    e.printStackTrace();
                }
            }
        };
        Objects.requireNonNull(progressListener);
        fileTask.addOnProgressListener(progressListener);

        OnFailureListener onFailureListener = new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                // Any storage failure, such as a missing zip object, falls back to the HTTP
                // download from stickerPack.packUrl.
                c_2.a("File not exists");
                FirebaseCrashlytics.getInstance().recordException(exception);
                runDownloader(stickerPack.packUrl, stickerPack.identifier);
            }
        };
        Objects.requireNonNull(onFailureListener);
        fileTask.addOnFailureListener(onFailureListener);
    }

    public final Action buildAnalyticsAction(String type) {
        Bundle params = new Bundle();
        String name = stickerPack.name;
        String url = "https://stickerapp.example/i/" + stickerPack.identifier;
        Objects.requireNonNull(name);
        Objects.requireNonNull(url);
        Action.Metadata.Builder metadata = new Action.Metadata.Builder().setUpload(true);
        Objects.requireNonNull(name, "setObject is required before calling build().");
        Objects.requireNonNull(url, "setObject is required before calling build().");
        return new Action.Builder(type).setObject(name, url).setMetadata(metadata).build();
    }

    /**
     * Puts the buttons into the state showPackContents animates away from. The add button is
     * disabled, transparent, 500 px lower and at 30% scale. The share and download buttons are
     * moved 600 px sideways, or -600 in right-to-left layouts.
     */
    public final void hideButtons() {
        float slideOffset = 600f;
        if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            slideOffset *= -1;
        }
        addToWhatsAppButton.setEnabled(false);
        addToWhatsAppButton.setClickable(false);
        addToWhatsAppButton.setAlpha(0f);
        addToWhatsAppButton.setTranslationY(500f);
        addToWhatsAppButton.setScaleX(0.3f);
        addToWhatsAppButton.setScaleY(0.3f);

        findViewById(R.id.download_btn).setTranslationX(slideOffset);
        findViewById(R.id.share_btn2).setTranslationX(slideOffset);
    }

    /**
     * Treats the pack as downloaded when the folder <filesDir>/stickerpacks/<identifier> exists,
     * such as stickerpacks/abc for identifier "abc"; an empty folder also counts. An exception
     * returns false, which makes callers download again.
     */
    public final boolean isPackDownloaded() {
        try {
            File dir = new File(getFilesDir(), "stickerpacks/" + stickerPack.identifier);
            return dir.exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onEvent(int actionIcon, int titleResId, String stickerPackName) {

    }

    /**
     * Completion handler for sharePack's short dynamic link; it first closes the loading dialog.
     * On success it stores the link in stickerPack.shareUrl, opens a share chooser with the
     * description and link, updates the App Index entry and ends a "ShareAction". An exception in
     * these steps is printed and the remaining steps are skipped. A failed task passes its
     * exception to c_2.f.
     */
    public void onShareLinkCreated(Task<ShortDynamicLink> task) {
        try {
            hideLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (task.isSuccessful()) {
            try {
                // A missing result throws here and is caught below, so no chooser opens.
                Uri shortLink = Objects.requireNonNull(task.getResult()).getShortLink();
                Uri flowchartLink = task.getResult().getPreviewLink();
                stickerPack.shareUrl = shortLink.toString();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String text = getString(R.string.share_collection_desc) + "\ud83d\udc47\ud83d\udc47\ud83d\udc47\n " + shortLink;

                c_2.a(shortLink.toString());
                c_2.a(flowchartLink.toString());
                shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                Intent chooserIntent = Intent.createChooser(shareIntent, getString(R.string.promo_share_title));
                startActivity(chooserIntent);

                // Index the shared pack
                Indexable.Builder shareDialog = new Indexable.Builder();
                String stickerTitle = stickerPack.name + " Stickers for WhatsApp";
                Objects.requireNonNull(stickerTitle);
                shareDialog.put("name", stickerTitle);
                shareDialog.put("keywords", stickerPack.listName + " Stickers WAStickerApps");
                String stickerTray = stickerPack.trayImageUri;
                Objects.requireNonNull(stickerTray);
                shareDialog.put("image", stickerTray);

                String subtitle = stickerPack.name + " Stickers";
                shareDialog.put("text", subtitle);

                String linkString = shortLink.toString();
                Objects.requireNonNull(linkString);
                // The indexed entry uses the short link as its URL, so it points at the same
                // address that was shared.
                shareDialog.setUrl(linkString);

                Indexable shareContent = shareDialog.build();
                FirebaseAppIndex shareAction = FirebaseAppIndex.getInstance();
                shareAction.update(shareContent);
                Action c = buildAnalyticsAction("ShareAction");
                FirebaseUserActions.getInstance().end(c);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            c_2.f("err", task.getException());
        }
    }

    public final void sharePack() {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, stickerPack.identifier);
        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("share", bundle);

        try {
            showLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        c_2.g("Tray", stickerPack.trayImageUri);

        FirebaseDynamicLinks dynamicLinks = FirebaseDynamicLinks.getInstance();
        DynamicLink.Builder dynamicLinkBuilder = dynamicLinks.createDynamicLink();
        dynamicLinkBuilder.setLink(Uri.parse("https://" + getString(R.string.host) + "/i/" + stickerPack.identifier));

        String packLink = "https://" + getString(R.string.host) +
                "/d";

        dynamicLinkBuilder.setDomainUriPrefix(packLink);

        Bundle parameters = new Bundle();
        parameters.putString("st", stickerPack.name);
        String imageKey = "https://firebasestorage.googleapis.com/v0/b/stickers-bucket.example/o/social_img%2Fsocial.png?alt=media&token=YOUR_STORAGE_TOKEN";
        imageKey = c_2.a0("social_img", imageKey);
        // Use the most downloaded sticker as the social image
        Sticker top = null;
        // The strict greater-than keeps the first of equal counts, so downloads of 5, 9 and 9
        // select the second sticker. An empty sticker list makes get(0) throw, and imageKey keeps
        // the value from c_2.a0.
        try {
            top = stickerPack.stickers.get(0);
            for (Sticker so : stickerPack.stickers) {
                if (so.downloads > top.downloads) {
                    top = so;
                }
            }


            imageKey = top.imageUri;
        } catch (Exception e) {
            e.printStackTrace();
        }
        parameters.putParcelable("si", Uri.parse(imageKey));
        parameters.putString("sd", "#1 Stickers App for WhatsApp \uD83D\uDD25");
        dynamicLinkBuilder.setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder().setTitle(parameters.getString("st"))
                .setImageUrl(parameters.getParcelable("si")).setDescription(parameters.getString("sd")).build());

        // The listener is registered with the activity, so the Tasks API removes it when the
        // activity stops, and a late result does not open the chooser.
        dynamicLinkBuilder.buildShortDynamicLink().addOnCompleteListener(this, this::onShareLinkCreated);
    }

    @Override
    public void onStickerClick(int position, int categoryPosition) {
        if (position == -1) {
            return;
        }
        // The position indexes stickers, the list the adapter shows, not stickerPack.stickers.
        if (stickers.get(position) instanceof Sticker) {
            Sticker sticker = (Sticker) stickers.get(position);
            if (sticker.id.equals("tele")) {
                return;
            }

            c_2.g("Click", sticker.imageUri);
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, 0);

            View dialog = getLayoutInflater().inflate(R.layout.dialog_sticker_preview, null);
            stickerInfo = dialog.findViewById(R.id.sticker_info);
            stickerFrame = dialog.findViewById(R.id.sticker_frame);
            stickerViews = dialog.findViewById(R.id.sticker_views);
            stickerOptions = dialog.findViewById(R.id.sticker_options);
            stickerOptions.setVisibility(stickerPack.identifier.startsWith("p_") ? View.VISIBLE : View.GONE);

            dialog.findViewById(R.id.add_to_whatsapp_icon).setOnClickListener(new AddIconClick(this, sticker));
            dialog.findViewById(R.id.add_to_whatsapp_text).setOnClickListener(new AddTextClick(this, dialog));
            dialog.findViewById(R.id.edit_icon).setOnClickListener(new EditIconClick(this, sticker));
            dialog.findViewById(R.id.share_icon).setOnClickListener(new ShareIconClick(this, sticker));
            dialog.findViewById(R.id.share_text).setOnClickListener(new ShareTextClick(this, dialog));
            dialog.findViewById(R.id.save_icon).setOnClickListener(new SaveIconClick(this, sticker));
            dialog.findViewById(R.id.save_text).setOnClickListener(new SaveTextClick(this, dialog));
            dialog.findViewById(R.id.edit_text).setOnClickListener(new EditTextClick(this, dialog));
            builder.setView(dialog);
            previewDialog = builder.create();

            // Shows the local file <pack folder>/<imageFileName> when it exists, otherwise the
            // remote imageUri. The image is decoded at the preview size, with animations playing
            // automatically.
            try {
                File dirOfStickerPack = c_2.Y(StickerPackDetailsActivity3.this, stickerPack.identifier);
                File currentFile = new File(dirOfStickerPack, sticker.imageFileName);
                Uri imageUri = Uri.fromFile(currentFile);
                // Fall back to the remote image when the sticker is not on disk
                if (!currentFile.exists()) {
                    imageUri = Uri.parse(sticker.imageUri);
                }

                ImageRequestBuilder imageRequest2 = ImageRequestBuilder.newBuilderWithSource(imageUri);
                imageRequest2.setProgressiveRenderingEnabled(false);
                imageRequest2.setResizeOptions(ResizeOptions.forSquareSize(getResources().getDimensionPixelSize(R.dimen.sticker_options_preview_size)));
                ImageRequest request2 = imageRequest2.build();
                PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
                controllerBuilder.setImageRequest(request2);
                controllerBuilder.setAutoPlayAnimations(true);
                DraweeController controller = controllerBuilder.build();
                stickerFrame.setController(controller);
            } catch (Exception e) {
                e.printStackTrace();
            }
            stickerInfo.setText(sticker.getPackName());
            // Picks a count format: 2,500,000 shows 2.5 with count_share_m, 1,500 shows 1.5 with
            // count_share_k, and 800 shows 800. The tests are strict, so exactly 1,000,000 takes
            // the thousands branch as 1000.0, and exactly 1,000 the plain one. Zero or less hides
            // stickerViews and leaves only the pack name in stickerInfo.
            long downloadCount = sticker.downloads;
            if (downloadCount > 0) {
                if (downloadCount > 1000000) {
                    float downloadsMillion = downloadCount / 1000000f;
                    stickerInfo.setText(sticker.getPackName() + "  \u2219  " + getString(R.string.count_share_m, downloadsMillion) + " " + getString(R.string.count_view));
                } else if (downloadCount > 1000) {
                    float downloadsThousands = downloadCount / 1000f;
                    stickerInfo.setText(sticker.getPackName() + "  \u2219  " + getString(R.string.count_share_k, downloadsThousands) + " " + getString(R.string.count_view));
                } else {
                    stickerInfo.setText(sticker.getPackName() + "  \u2219  " + getString(R.string.count_share, sticker.downloads) + " " + getString(R.string.count_view));

                }
            } else {
                stickerViews.setVisibility(View.GONE);
            }
            // A failure to show the dialog is only printed, so the tap has no further effect.
            try {
                previewDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.details_toolbar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_help) {
            return true;
        } else if (item.getItemId() == R.id.action_share) {
            sharePack();
            return true;
        } else if (item.getItemId() == R.id.action_copy) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", this.stickerPack.identifier);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, R.string.copyied, Toast.LENGTH_LONG).show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Downloads downloadUrl with PRDownloader into the folder and file name of c_2.c0(this), the
     * same target downloadFromStorage uses. Progress updates progressText. DownloadCallback
     * receives the pack id and the target file for completion and errors. This method is called
     * from downloadPack and from the storage path's failure and progress-error handlers.
     */
    public final void runDownloader(final String downloadUrl, final String packId) {
        c_2.g("runDownloader", packId);
        File downloadedFile = c_2.c0(this);
        final String destinationDir = downloadedFile.getParent();
        String filename = downloadedFile.getName();
        DownloadRequestBuilder request = PRDownloader.download(downloadUrl,
                destinationDir,
                filename);

        DownloadRequest downloader = request.build();
        downloader.setOnStartOrResumeListener(() -> {

        });
        downloader.setOnPauseListener(() -> {
        });
        downloader.setOnCancelListener(() -> c_2.g("Downloader", "setOnCancelListener"));
        downloader.setOnProgressListener(progress -> {
            try {
                // Same integer percent as the storage path: 300 of 1,200 bytes gives 25. The text
                // stays hidden until the first non-zero value, and while the length is unknown.
                if (progress.totalBytes <= 0) return;
                long progressPercent = progress.currentBytes * 100L / progress.totalBytes;
                if (progressPercent > 0) {
                    progressText.setVisibility(View.VISIBLE);
                }
                progressText.setText(String.valueOf(progressPercent) + " %");
                long progressCompare = progress.currentBytes * 100L / progress.totalBytes;

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        downloader.start(new DownloadCallback(this, packId, downloadedFile));
    }

    /**
     * Hides the grid while keeping its layout space, shows the progress panel, and clears
     * progressText; the progress listeners reveal it again from the first non-zero percent.
     */
    public final void showProgress() {
        stickerList.setVisibility(View.INVISIBLE);
        findViewById(R.id.progress_panel).setVisibility(View.VISIBLE);
        progressText.setVisibility(View.INVISIBLE);
        progressText.setText("");
    }

    /**
     * Attaches the adapter with this activity as its click listener and swaps the progress panel
     * for the grid. It then animates the buttons back from the hideButtons state over 1500 ms.
     * Share and download slide in from 600 px (-600 in right-to-left layouts) while turning -360
     * degrees (+360 in right-to-left). The add button fades in, rises, scales to normal, and is
     * enabled. AnimationEndAction runs when the add button's animation ends.
     */
    public final void showPackContents() {
        adapter.listener = this;
        stickerList.setAdapter(adapter);
        try {
            stickerList.setVisibility(View.VISIBLE);
            findViewById(R.id.progress_panel).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        float slideOffset = 600f;
        if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            slideOffset *= -1;
        }


        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(slideOffset, 0f);
        // Reset to transparent before the fade-in, even when hideButtons was never called, as on
        // the "p_" path of onCreate.
        addToWhatsAppButton.setAlpha(0f);
        addToWhatsAppButton.setEnabled(true);
        addToWhatsAppButton.setClickable(true);

        valueAnimator.setInterpolator(new FastOutSlowInInterpolator());
        valueAnimator.setDuration(1500);

        View[] views = new View[]{
                findViewById(R.id.share_btn2),
                findViewById(R.id.download_btn)};
        float rotate = -360;


        if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            rotate *= -1;
        }
        // The starting offset is set here as well, so the slide also happens when these buttons
        // were never shifted.
        for (int i = 0; i < views.length; i++) {
            views[i].setTranslationX(slideOffset);
        }

// Move button individually
        for (int i = 0; i < views.length; i++) {
            views[i].animate().alpha(1f)
                    .translationX(0f)
                    .rotationBy(rotate)
                    .setInterpolator(new FastOutSlowInInterpolator())
                    .setDuration(1500)
                    .start();
        }

// Move and scale add button
        addToWhatsAppButton.animate().alpha(1f)
                .translationY(0f)
                .scaleX(1f)
                .scaleY(1f)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(1500)
                .withEndAction(new AnimationEndAction(this))
                .start();
        valueAnimator.addUpdateListener(new ValueUpdateListener(this));


        // The help dialog appears once. The "show_stickers_details_help" key is set to false right
        // after showing, and DismissHelpRunnable closes it after 3,000 ms.
        if (c_2.L("show_stickers_details_help", true) && !isFinishing()) {
            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this, 0);
            dialogBuilder.setView(R.layout.add_sticker_details_help_dialog);
            AlertDialog dialog = dialogBuilder.create();
            dialog.setCancelable(true);
            dialog.show();
            new Handler().postDelayed(new DismissHelpRunnable(this, dialog), 3000);
            c_2.G0("show_stickers_details_help", false);
        }
    }

    /**
     * Dismisses the preview and loading dialogs before the activity goes back, so neither window
     * outlives it. Errors there are printed, and the back navigation still happens.
     */
    @Override
    public void onBackPressed() {
        try {
            if (previewDialog != null && previewDialog.isShowing()) {
                previewDialog.dismiss();
            }
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
        c_2.w0(this);
    }

    /**
     * Cancelling the pending install check means finishPackLoad does not run for it, so the pack
     * is not added once the screen has paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (downloadTask != null && !downloadTask.isCancelled()) {
            downloadTask.cancel(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reads the Packs/<identifier> document and hands the result to PackDetailsListener on the
     * main thread. Its only caller here is the hidden help button.
     */
    public static void fetchPackDetails(StickerPackDetailsActivity3 stickerPackDetailsActivity) {
        FirebaseFirestore.getInstance().collection("Packs")
                .document(stickerPackDetailsActivity.stickerPack.identifier)
                .get()
                .addOnCompleteListener(TaskExecutors.MAIN_THREAD, new PackDetailsListener(stickerPackDetailsActivity));
    }

    /**
     * Writes contents.json for one pack into the folder from c_2.Y. The JSON holds a single
     * sticker_packs entry with the pack's identifier, name, publisher and tray file. It also has
     * avoid_cache false, the Play Store link lower-cased, an empty iOS link, and an
     * image_data_version one higher, so "3" becomes "4". A non-numeric version throws
     * NumberFormatException out of this method before anything is written.
     */
    public static void writePackJson(StickerPackDetailsActivity3 activity, StickerPack stickerPack) {
        PackFile allSetting = new PackFile();
        String storeLinkPrefix = "https://play.google.com/store/apps/details?id=";
        String storeLink = storeLinkPrefix + "com.pelridex.stickerapp";

        allSetting.android_play_store_link = stickerPack.androidPlayStoreLink.toLowerCase();
        allSetting.ios_app_store_link = "";
        StickerPacks singlePack = new StickerPacks();
        singlePack.identifier = stickerPack.identifier;
        singlePack.name = stickerPack.name;
        singlePack.publisher = stickerPack.publisher;
        singlePack.tray_image_file = stickerPack.trayImageFile;
        singlePack.avoid_cache = false;
        singlePack.image_data_version = String.valueOf(Integer.valueOf(stickerPack.imageDataVersion) + 1);
        singlePack.stickers = new ArrayList<>();
        List<Sticker> packStickers = stickerPack.getStickers();
        // Each sticker becomes an Icon with its image file name and, when the list is not null,
        // its emojis in the same order.
        for (Sticker sticker : packStickers) {
            Icon icon = new Icon();
            icon.image_file = sticker.imageFileName;
            List<String> emojisList = sticker.emojis;
            if (emojisList != null) {
                for (String emoji : emojisList) {
                    icon.emojis.add(emoji);
                }
            }
            singlePack.stickers.add(icon);
        }
        allSetting.sticker_packs = new ArrayList<>();
        allSetting.sticker_packs.add(singlePack);
        Gson gson = new Gson();
        String json = gson.toJson(allSetting, PackFile.class);
        c_2.g("Save Json", json);
        // File errors are caught and passed to c_2.f, so a failed write does not stop
        // showPackContents in the caller.
        try {
            File file = c_2.Y(activity, stickerPack.identifier);

            File jsonFile = new File(file, "contents.json");
            FileWriter fileWriter = new FileWriter(jsonFile);
            fileWriter.write(json);
            fileWriter.close();
        } catch (Exception e) {
            c_2.f("Error", e);
            e.printStackTrace();
        }
    }

    /**
     * Records the first use of a sticker: a "sticker_use" document with pack id, sticker id and
     * image URL, plus a STICKER_DETAILS_ADD_TO_WHATS analytics event. This happens only when c_2.L
     * returns false for "sticker_user_<id>"; that key is then passed to c_2.G0 with true. Errors
     * are only printed.
     */
    public static void recordStickerUse(StickerPackDetailsActivity3 stickerPackDetailsActivity, Sticker currentSticker) {
        try {
            if (!c_2.L("sticker_user_" + currentSticker.id, false)) {
                DocumentReference eventStickerUsePack =
                        FirebaseFirestore.getInstance().collection("sticker_use").document();
                Map<String, String> map = new HashMap<>();
                map.put("id", currentSticker.pack);
                map.put("sticker_id", currentSticker.id);
                map.put("sticker", currentSticker.imageUri);
                eventStickerUsePack.set(map);

                // Log
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, currentSticker.getId());
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, currentSticker.pack);
                FirebaseAnalytics.getInstance(stickerPackDetailsActivity.getApplicationContext()).logEvent("STICKER_DETAILS_ADD_TO_WHATS", bundle);
                c_2.G0("sticker_user_" + currentSticker.id, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Sticker parseSticker(DocumentSnapshot document) {
        Map<String, Object> stickerData = document.getData();
        String imageUriStr = document.get("surl", String.class);

        imageUriStr = imageUriStr.replace("http:", "https:");
        Sticker sticker = new Sticker(imageUriStr);
        if (document.contains("emojis")) {
            // Keep at most three emojis
            List<String> emojis = (List<String>) document.get("emojis");
            for (String emoji : emojis) {
                sticker.addEmoji(emoji);
                // The check runs after each addEmoji, so a list of five emojis stops after the
                // third.
                if (sticker.emojis.size() >= 3) {
                    break;
                }
            }
        } else {
            // Without an "emojis" list, emoji1, emoji2 and emoji3 are added in that order, each
            // only if its key is present.
            if (document.getData().containsKey("emoji1")) {
                sticker.addEmoji((String) document.getData().get("emoji1"));
            }
            if (document.getData().containsKey("emoji2")) {
                sticker.addEmoji((String) document.getData().get("emoji2"));
            }
            if (document.getData().containsKey("emoji3")) {
                sticker.addEmoji((String) document.getData().get("emoji3"));
            }
        }
        if (document.getData().containsKey("pack_name")) {
            sticker.setPackName((String) stickerData.get("pack_name"));
        }
        sticker.setPack((String) stickerData.get("pack"));
        sticker.setSize(document.getLong("size"));
        sticker.setId(document.getId());
        // The local file name is file_id plus ".webp", so file_id 17 gives "17.webp";
        // finishPackLoad builds the same name from file_id.
        sticker.imageFileName = document.get("file_id") + ".webp";
        // The download count is set only when the field exists; onStickerClick hides the view
        // count when it is zero or less.
        if (document.getData().containsKey("downloads")) {
            sticker.setDownloads(document.getLong("downloads"));
        }
        sticker.setFile_id("" + document.get("file_id"));
        return sticker;
    }
}
