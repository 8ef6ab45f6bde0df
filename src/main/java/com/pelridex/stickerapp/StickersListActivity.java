/*
 * Shows a grid of sticker documents from the Firestore "Stickers2" collection, 20 per page. In
 * general mode pages are ordered by sort_id; in emoji-search mode, chosen by the SEARCH_EMOJI
 * intent extra, they are filtered by emoji and ordered by last_update. Every load appends to the
 * shared items list that backs StickerAdapter, then notifies the inserted range. A trailing
 * MoreModel row asks for the next page through onItemAction, and an emoji-category header at
 * position 0 is filled by loadEmojiCategories. Tapping a sticker opens a preview dialog with add,
 * share, save and edit actions. Tapping an emoji starts a new instance of this activity in search
 * mode.
 */
package com.pelridex.stickerapp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.emoji.widget.EmojiTextView;
import androidx.emoji2.text.EmojiCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSources;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.pelridex.stickerapp.maker.EditorActivity;
import com.pelridex.stickerapp.models.CatsModel;
import com.pelridex.stickerapp.models.EmojiModel;
import com.pelridex.stickerapp.models.MoreModel;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

import d.f.d.m.h.c_2;
import stickers.app.core.AppFlags;
import stickers.app.core.StickerClickListener;
import app.stickers.common.StickerTagAdapter;
import stickers.app.core.EmojiSearchDialog;
import sticker.app.core.ListItem;
import stickers.app.core.StickerAdapter;
import stickers.app.core.BaseActivity;
import stickers.app.core.BannerAdListener;
import app.stickers.common.LoadAdRunnable;
import app.stickers.common.StickerSpanSizeLookup;
import app.stickers.common.DocumentMapper;
import stickers.app.core.logging.AppInitializer;

import java.io.File;
import java.io.FileOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the StickerClickListener for its own adapter, so row taps arrive in onItemAction and
 * emoji taps arrive in onEmojiSelected.
 */
public class StickersListActivity extends BaseActivity implements StickerClickListener {
    public SimpleDraweeView stickerFrame;
    public AdView adView;
    public TextView stickerInfo;
    public TextView stickerViews;
    public AlertDialog previewDialog;
    public TextView errorMessage;
    public StickerAdapter adapter;
    public StickerTagAdapter tagAdapter;
    /**
     * The same list instance is handed to the adapter in onCreate, so every add or remove here
     * must be followed by the matching notify call, or the grid and the data fall out of step.
     */
    public List<ListItem> items = new ArrayList<>();
    /**
     * Handed to the tag adapter in onCreate. The loader methods below use local lists that are
     * also named stickers; those shadow this field and never touch it.
     */
    public List<Sticker> stickers = new ArrayList<>();
    public GridLayoutManager layoutManager;
    public RecyclerView stickerPackList;
    public View loadingView;
    /**
     * Header row that is put at index 0 of items only when the first page arrives on an empty
     * list. Its emoji list is filled by loadEmojiCategories, and its name is blanked while that
     * load runs.
     */
    public CatsModel emojiCategory = new CatsModel();

    static {
        new SecureRandom();
    }

    /**
     * Every launch made from this activity passes through here, including the search relaunch in
     * onEmojiSelected and the editor launch in openEditor. So c_2.L0 runs after each one.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        c_2.L0(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        c_2.K0(this);

        setContentView(R.layout.activity_stickers_list);


        // The failure is caught so that a problem in AppInitializer cannot stop the rest of the
        // screen setup. showEmojiSearch repeats this call in the same guarded way.
        try {
            AppInitializer.init(this);
        }catch (Exception e){
            e.printStackTrace();
        }

        stickerPackList = findViewById(R.id.sticker_pack_list);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showEmojiSearch();
            }
        });
        findViewById(R.id.refresh_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("STICKERS_REFRESH", null);
                // Appends the next page after the saved cursor; it does not clear the current
                // list.
                loadStickers();
            }
        });

        // The adapter and the listener are wired up before any load starts, because the load
        // callbacks call notify methods on this adapter.
        adapter = new StickerAdapter();
        adapter.items = items;
        adapter.listener = this;
        stickerPackList.setAdapter(adapter);


        // The same span count goes to the grid and to the span lookup, so rows such as the header
        // can size their span against the real column count.
        final int spananCount = getResources().getInteger(R.integer.stickers_list);
        layoutManager = new GridLayoutManager(this, spananCount);
        stickerPackList.setLayoutManager(layoutManager);

        layoutManager.setSpanSizeLookup(new StickerSpanSizeLookup(this, spananCount));
        tagAdapter = new StickerTagAdapter();
        tagAdapter.stickers = stickers;

        loadingView = findViewById(R.id.loading_item);

        // With ads disabled, the container is hidden and adView stays null.
        if(AppFlags.adsDisabled){
            findViewById(R.id.ads_container).setVisibility(View.GONE);
        }else {
            //ADS
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.admob_id));

            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addTestDevice("B513BF063AEFDC6E720FD3D0B859773C");
            builder.addTestDevice("02F3938A03FA5E9C328ADF2C76ED2AF8");
            builder.addTestDevice("5760F6C5650DEA71323616147C225B12");
            AdRequest adRequest = builder.build();

            // Banner width follows the screen width in dp
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics(); display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // The adaptive banner needs its width in dp. For example, a width of 1080 px at
            // density 2.75 gives 392.7, which is truncated to 392 dp.
            int adWidth = (int) (widthPixels / density);
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            adView.setAdSize(adSize);
            RelativeLayout mainLayout = findViewById(R.id.ads_container);
            mainLayout.addView(adView);

            // Set an AdListener on the AdView to respond to lifecycle events.
            adView.setAdListener(new BannerAdListener(this));
            // The load is posted with a 10 ms delay. It therefore runs on a later pass of the main
            // loop, after the AdView has been added to the container and has its listener.
            mainLayout.postDelayed(new LoadAdRunnable(this, adRequest), 10);
        }

        errorMessage = findViewById(R.id.error_message);

        // The header gets its title before any load, and the first stickers page inserts it once
        // that page is ready.
        emojiCategory.name = getString(R.string.gph_choose_emoji);
        emojiCategory.spans = 1;

        // The SEARCH_EMOJI extra decides the mode for the whole life of this instance. It also
        // decides which loader a MoreModel tap calls in onItemAction.
        if(getIntent().hasExtra("SEARCH_EMOJI")){
            String emoji = getIntent().getStringExtra("SEARCH_EMOJI");
            // Search and refresh are hidden in search mode, because both act on the general list.
            findViewById(R.id.search_btn).setVisibility(View.GONE);
            findViewById(R.id.refresh_btn).setVisibility(View.GONE);
            searchEmoji(emoji);
        }else {
            loadStickers();
        }
    }


    @Override
    public void onResume () {
        super.onResume();
        c_2.a_6 = getApplicationContext();

    }

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onRequestPermissionsResult (int requestCode,
                                String[] permissions, int[] grantResults){
        if (requestCode == 10 && grantResults.length > 0 ) {
            int grantResult = grantResults[0];
        }
    }

    /**
     * Walks from the end and removes only the last MoreModel it finds, then stops. The adapter is
     * told about the removal straight away, so the indices used by the insertion that follows stay
     * valid. Any failure is printed and ignored.
     */
    public final void removeMoreModel() {
        try {
            for (int i = items.size() - 1; i >= 0; i--) {
                if (items.get(i) instanceof MoreModel) {
                    items.remove(i);
                    adapter.notifyItemRemoved(i);
                    break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads the next general page. The cursor is the document id returned by c_2.a0 for "last_id";
     * the fallback "0" means start from the top. The spinner is shown only when the list is still
     * empty, so paging does not cover rows that are already visible.
     */
    public final void loadStickers(){
        try {
            String last_id = c_2.a0("last_id", "0");

            // The spinner is hidden again by loadStickerQuery once a page has been appended.
            if(items.size() == 0)
                loadingView.setVisibility(View.VISIBLE);

            FirebaseFirestore firestore = FirebaseFirestore.getInstance();

            // First page: the newest 20 documents by sort_id, with no cursor.
            if (last_id.equals("0")) {
                loadStickerQuery(firestore.collection("Stickers2")
                        .orderBy("sort_id", Query.Direction.DESCENDING)
                        .limit(20));

            }else{
                // Continue the list after the last loaded sticker document
                Task<DocumentSnapshot> first = firestore.collection("Stickers2").document(last_id).get();
                // If the saved document no longer exists, no query runs and nothing is appended.
                // If the fetch fails, no listener handles it.
                OnSuccessListener<DocumentSnapshot> stickerFF = documentSnapshot -> {

                    try {
                        if (documentSnapshot.exists()) {
                            loadStickerQuery(firestore.collection("Stickers2")
                                    .orderBy("sort_id", Query.Direction.DESCENDING)
                                    .startAfter(documentSnapshot)
                                    .limit(20));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                };
                first.addOnSuccessListener(TaskExecutors.MAIN_THREAD, stickerFF);
            }
            // Runs on every call, including refresh and the restart from loadStickerQuery.
            // showSearchHelp returns early once its flag has been turned off.
            showSearchHelp();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs one page query on the main thread. Only documents that have a "pack" field become
     * Sticker rows, but every document id is passed to c_2.J0 under "last_id". As a result, the
     * last document of the page is what loadStickers starts after next time.
     */
    public final void loadStickerQuery(Query query){

        Task<QuerySnapshot> task = query
                .get();
        OnCompleteListener<QuerySnapshot> taskListener = task1 -> {
            if (task1.isSuccessful()) {
                List<ListItem> stickers = new ArrayList<>();

                // Documents are handled one by one, so a document that fails to map is skipped and
                // does not lose the rest of the page.
                if(task1.getResult() != null) {
                    for (QueryDocumentSnapshot document : task1.getResult()) {
                        try {
                            if (document.contains("pack")) {
                                Sticker sticker = DocumentMapper.toSticker(document);
                                stickers.add(sticker);
                            }
                            // The id is recorded even for documents without "pack". Skipped
                            // documents therefore still move the cursor forward.
                            c_2.J0("last_id", document.getId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // An empty page while a cursor is set means the end of the collection has been
                // reached. The cursor is reset to "0", the old footer is dropped, and loading
                // starts again from the top, returning before anything is appended. An empty page
                // with the cursor already at "0" falls through, and only a header and a footer are
                // appended.
                if(stickers.size() == 0){
                    String last_id = c_2.a0("last_id", "0");

                    if(!last_id.equals("0")) {
                        // Nothing left after the saved position: start again from the top
                        c_2.J0("last_id", "0");
                       removeMoreModel();
                        loadStickers();

                        return;
                    }

                }
                c_2.c("list size", stickers.size());

                // The header is added only when the list is empty, so it appears once, at index 0,
                // ahead of the first page.
                if (items.size() == 0) stickers.add(0, emojiCategory);

                // The old footer comes out before the new one goes in, so exactly one MoreModel
                // stays at the end after each page.
                removeMoreModel();
                stickers.add(new MoreModel(0, ""));

                // Example: after the first page, items holds the header, 20 stickers and a footer,
                // which makes 22. The next page first removes the footer, leaving 21, so
                // currentIndex is 21. It then adds 20 stickers plus a new footer and notifies 21
                // rows inserted at 21.
                int currentIndex = items.size();
                items.addAll(stickers);
                loadingView.setVisibility(View.GONE);
                adapter.notifyItemRangeInserted(currentIndex, stickers.size());

                // Categories are fetched once, after the header row exists at position 0. The
                // check fails later once the emoji list is non-empty.
                if(emojiCategory.items.size() == 0)
                    loadEmojiCategories();
            } else {
                Log.w("AddStickerPackActivity", "Error getting documents.", task1.getException());
            }
        };
        task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, taskListener);

    }

    /**
     * Search counterpart of loadStickerQuery. Every returned document is mapped with no "pack"
     * filter, and no cursor is stored, because searchEmoji derives the cursor from the last
     * Sticker in items.
     */
    public final void loadStickersForEmoji(Query q, String searchTerm){

        Task<QuerySnapshot> task = q
                .get();
        OnCompleteListener<QuerySnapshot> taskListener = task1 -> {
            if (task1.isSuccessful()) {
                List<ListItem> stickers = new ArrayList<>();

                for (QueryDocumentSnapshot document : task1.getResult()) {
                    try {
                        Sticker sticker = DocumentMapper.toSticker(document);
                        stickers.add(sticker);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                c_2.c("Search 1 Size", stickers.size());
                loadingView.setVisibility(View.GONE);

                // The header is added only when the category emojis are already loaded and the
                // list is empty. That happens when a search is started from the dialog in a
                // general-mode screen.
                if(emojiCategory.items.size()>0 && items.size() == 0) stickers.add(0, emojiCategory);

                // The footer appears only in a search-mode activity and only when the batch holds
                // at least 20 rows. The header counts toward this, so 19 stickers plus the header
                // also get a footer.
                if(getIntent().hasExtra("SEARCH_EMOJI") && stickers.size() >= 20){
                    stickers.add(new MoreModel(0, searchTerm));
                }
                // A thin first result is reported. For example, 5 stickers plus the header make 6,
                // which is at most 8, so the emoji is logged as not found.
                if(stickers.size() <= 8 && items.size() == 0){
                    logEmojiNotFound(searchTerm);
                }
                // Same order as in loadStickerQuery: the removal is notified before currentIndex
                // is taken.
                removeMoreModel();//remove previous more options
                int currentIndex = items.size();
                items.addAll(stickers);

                adapter.notifyItemRangeInserted(currentIndex, stickers.size());
                c_2.c("All Size", items.size());

            } else {
                Log.w("AddStickerPackActivity", "Error getting documents.", task1.getException());
            }
        };
        task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, taskListener);

    }

    /**
     * Fetches up to 60 visible emojis from "Emojis", most used first, into the header row. The
     * name is blanked while loading and restored on success. Row 0 is then refreshed, which relies
     * on the header sitting at index 0.
     */
    public final void loadEmojiCategories(){

        emojiCategory.items.clear();
        emojiCategory.name = "";

        Task<QuerySnapshot> cattask = FirebaseFirestore.getInstance()
                .collection("Emojis")
                .whereEqualTo("show", true)
                .orderBy("uses_count", Query.Direction.DESCENDING)
                .limit(60)
                .get();

        OnCompleteListener<QuerySnapshot> catListener = task1 -> {
            if (task1.isSuccessful()) {

                // A document whose "emoji" field fails the String cast or the glyph check is
                // skipped by the catch, and the loop goes on.
                for (QueryDocumentSnapshot document : task1.getResult()) {
                    try {
                        String emoji = (String) document.get("emoji");
                        // When the emoji font is loaded, keep only emojis it can draw
                        if(EmojiCompat.get().getLoadState()==EmojiCompat.LOAD_STATE_SUCCEEDED) {
                            if (EmojiCompat.get().hasEmojiGlyph(emoji)) {
                                emojiCategory.items.add(new EmojiModel(emoji));
                            }
                        }else {
                            emojiCategory.items.add(new EmojiModel(emoji));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The name is restored only on a successful query. After a failure the header
                // keeps the blank name set above.
                emojiCategory.name = getString(R.string.gph_choose_emoji);
                try {
                    adapter.notifyItemChanged(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        cattask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, catListener);
        // The complete listener ignores failed tasks, so this listener is the only place a failure
        // is reported, and it only prints the error.
        cattask.addOnFailureListener(TaskExecutors.MAIN_THREAD, e -> e.printStackTrace());
    }


    /**
     * Opens the emoji picker. Unlike this activity's own onEmojiSelected, which starts a new
     * activity, the dialog's listener replaces the current list in place and runs the search here.
     */
    public final void showEmojiSearch() {
        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("SHOW_EMOJI_SEARCH", null);


        try {
            AppInitializer.init(this);
        }catch (Exception e){
            e.printStackTrace();
        }

        final EmojiSearchDialog dialog = new EmojiSearchDialog();

        dialog.listener = new StickerClickListener(){
            @Override
            public void onEmojiSelected(int position, int action, String analytics_attr) {
                try {
                    dialog.dismiss();
                    errorMessage.setText("");

                    int itemCount = adapter.getItemCount();
                    // All rows are reported removed before the list is cleared. searchEmoji then
                    // sees an empty list, so it shows the spinner and runs the first-page query
                    // with no cursor.
                    adapter.notifyItemRangeRemoved(0, itemCount);

                    items.clear();

                    // analytics_attr carries the emoji chosen in the dialog.
                    searchEmoji(analytics_attr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemAction(int position, int action) {

            }
        };
        dialog.show(getSupportFragmentManager(), c_2.b0());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.choose_toolbar, menu);

        MenuItem cog = menu.findItem(R.id.action_emj);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Shows a one-time guide pointing at the search button. It appears only while c_2.L returns
     * true for "show_stickers_help", and its dismiss listener passes false to c_2.G0 under the
     * same key.
     */
    public final void showSearchHelp() {
                if (!c_2.L("show_stickers_help", true))
                    return;

            String title=getString(R.string.search_stickers_title);
            String desc=getString(R.string.search_stickers_text);

            Gravity p= Gravity.center;
            DismissType f= DismissType.anywhere;

            GuideView.Builder prompt = new GuideView.Builder(this).setTargetView(findViewById(R.id.search_btn)
                     );
            prompt.setGravity(p);
            prompt.setDismissType(f);
            // The density turns the dp indicator sizes below into pixels. For example, a density
            // of 3.0 gives an indicator 24 px high and 6 px wide.
            float density = getResources().getDisplayMetrics().density;
            prompt.setTitle(title);
            if (desc != null) {
                prompt.setContentText(desc);
            }
            prompt.setTitleTextSize(14);
            prompt.setContentTextSize(12);
            // Once dismissed, the help is not shown again
            prompt.setGuideListener(new GuideListener() {
                @Override
                public void onDismiss(View view) {
                    c_2.G0("show_stickers_help", false);
                }
            });
            // Sizes in dp
            prompt.setIndicatorHeight(8.0F * density);
            prompt.setIndicatorWidthSize(2.0F * density);
            prompt.build().show();
    }

    /**
     * Sets the title to the emoji, records the search, then loads the next page of stickers tagged
     * with that emoji. The cursor is the last Sticker already in items, fetched again as a
     * snapshot for startAfter. With no Sticker rows, the first 20 matches ordered by last_update
     * are loaded.
     */
    public final void searchEmoji(String emoji){

        EmojiTextView emojiText = findViewById(R.id.title);
        emojiText.setText(emoji);


        // document() with no path makes a new auto-id document, so each search adds its own
        // record. The write is started without waiting for it to finish.
        DocumentReference emojiEntry = FirebaseFirestore.getInstance().
                collection("emoji_use").document();
        HashMap<String, Object> emojiUse = new HashMap<>();

        emojiUse.put("emoji", emoji);
        emojiUse.put("create_date", Timestamp.now());
        emojiEntry.set(emojiUse);


        Bundle bundle = new Bundle();
        bundle.putString("EMOJI", emoji);
        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("SEARCH_EMOJI", bundle);

        c_2.g("Search",emoji);
        try {
            if (items.size() == 0) {
                loadingView.setVisibility(View.VISIBLE);
            }

            Sticker lastSticker = null;

            // Walking backwards skips the trailing MoreModel, and the header if it is the only
            // row, to reach the last real sticker.
            for (int i = items.size() - 1; i >= 0; i--) {
                if (items.get(i) instanceof Sticker) {
                    lastSticker = (Sticker) items.get(i);
                    break;
                }
            }


            FirebaseFirestore firestore = FirebaseFirestore.getInstance();

            // The sticker's id is used as its document id in "Stickers2", so that the cursor
            // snapshot can be fetched.
            if (lastSticker != null) {

                Task<DocumentSnapshot> first = firestore.collection("Stickers2").document(lastSticker.id).get();
                OnSuccessListener<DocumentSnapshot> stickerF = documentSnapshot -> {
                    try {
                        // If that document has been deleted since it was shown, no query runs and
                        // nothing is appended.
                        if (documentSnapshot.exists()) {
                            Query nextQuery = firestore.collection("Stickers2")
                                    .whereArrayContains("emojis", emoji)
                                    .orderBy("last_update", Query.Direction.DESCENDING)
                                    .startAfter(documentSnapshot)
                                    .limit(20);
                            loadStickersForEmoji(nextQuery,emoji);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                };
                first.addOnSuccessListener(TaskExecutors.MAIN_THREAD, stickerF);
            } else {
                Query firstQuery = firestore.collection("Stickers2")
                        .whereArrayContains("emojis", emoji)
                        .orderBy("last_update", Query.Direction.DESCENDING)
                        .limit(20);
                loadStickersForEmoji(firstQuery,emoji);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Writes one new "emoji_not_found" record with the emoji, the time and app fields. Device
     * details sit in their own try, so a failure there only leaves them out and the record is
     * still written.
     */
    public final void logEmojiNotFound(String e) {
        final DocumentReference emojiEntry = FirebaseFirestore.getInstance().                                           				collection("emoji_not_found").document();
        final HashMap<String, Object> emojiData = new HashMap<>();                                            emojiData.put("emoji", e);
        emojiData.put("create_date", Timestamp.now());                                              emojiData.put("app", "com.example.stickers");
        emojiData.put("ver", "WAStickerApps 2.0.34");


        try {
            emojiData.put("lang", getString(R.string.tab));
            emojiData.put("os", Build.VERSION.SDK_INT);
            emojiData.put("device", Build.DEVICE);
            emojiData.put("brand", Build.BRAND);
        }catch (Exception e1){
            e1.printStackTrace();
        }


        try {
            // getUid returns null when no user is signed in, so the record may carry a null uid.
            emojiData.put("uid", FirebaseAuth.getInstance().getUid());
        }catch (Exception e1){
            e1.printStackTrace();
        }


        emojiEntry.set(emojiData);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar create action opens the same emoji picker as the search button.
        if(item.getItemId() == R.id.action_create){
            showEmojiSearch();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds and shows the action dialog for one sticker. Each text label forwards its click to
     * the matching icon with performClick, so every action has a single handler. Share and save
     * first check permissions. When these are missing, the request uses code 10 and the dialog
     * stays open. The field previewDialog is overwritten by each preview, and the handlers dismiss
     * whatever it holds when clicked.
     */
    public final void showStickerPreview(final Sticker sticker){

        MaterialAlertDialogBuilder dialog =  new MaterialAlertDialogBuilder(this, 0);

        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_sticker_preview, null);

        stickerInfo = dialogView.findViewById(R.id.sticker_info);
        stickerFrame = dialogView.findViewById(R.id.sticker_frame);
        stickerViews = dialogView.findViewById(R.id.sticker_views);

        dialogView.findViewById(R.id.add_to_whatsapp_icon).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    previewDialog.dismiss();


                    Bundle b = new Bundle();
                    b.putString(FirebaseAnalytics.Param.ITEM_ID, sticker.getId());
                    b.putString(FirebaseAnalytics.Param.ITEM_NAME, sticker.pack);
                    FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("ADD_TO_WHATS", b);
                    c_2.g(sticker.pack,sticker.getId());
                    c_2.g(sticker.getPackName(),sticker.getId());
                    logStickerUse(sticker);
                    // The second argument is false here and in onItemAction; both add paths log
                    // the same event and the sticker use first.
                    addToWhatsApp(sticker,false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        dialogView.findViewById(R.id.add_to_whatsapp_text).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialogView.findViewById(R.id.add_to_whatsapp_icon).performClick();
            }
        });

        dialogView.findViewById(R.id.share_icon).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                try {
                    // The permission result is not acted on, so the user has to tap share again
                    // after granting.
                    if (!hasPermissions()) {
                        ActivityCompat.requestPermissions(StickersListActivity.this, permissions, 10);
                    } else {
                        previewDialog.dismiss();
                        shareSticker(sticker);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialogView.findViewById(R.id.share_text).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                dialogView.findViewById(R.id.share_icon).performClick();
            }
        });

        dialogView.findViewById(R.id.save_icon).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                try {
                    if (!hasPermissions()) {
                        ActivityCompat.requestPermissions(StickersListActivity.this, permissions, 10);
                    } else {
                        previewDialog.dismiss();
                        saveSticker(sticker,false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialogView.findViewById(R.id.save_text).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                dialogView.findViewById(R.id.save_icon).performClick();
            }
        });

        dialogView.findViewById(R.id.edit_icon).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                try {
                        Bundle b = new Bundle();
                        b.putString(FirebaseAnalytics.Param.ITEM_ID, sticker.getId());
                        b.putString(FirebaseAnalytics.Param.ITEM_NAME, sticker.pack);
                        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("EDIT_TEXT", b);

                        previewDialog.dismiss();
                        // Runs on a background thread, because openEditor blocks while it waits
                        // for the image pipeline.
                        new Thread(() -> openEditor(StickersListActivity.this, sticker)).start();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        dialogView.findViewById(R.id.edit_text).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                dialogView.findViewById(R.id.edit_icon).performClick();
            }
        });

        // Use the inflated layout as the dialog's custom view
        dialog.setView(dialogView);
        previewDialog = dialog.create();

        try {
            // The preview is decoded at the preview size rather than at full size, and animated
            // stickers play automatically.
            ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(sticker.imageUri));
            int smallsize = getResources().getDimensionPixelSize(R.dimen.sticker_options_preview_size);
            request.setResizeOptions(ResizeOptions.forSquareSize(smallsize));

            ImageRequest imageRequest = request.build();

            PipelineDraweeControllerBuilder bCB = Fresco.newDraweeControllerBuilder();
            bCB.setImageRequest(imageRequest);
            bCB.setAutoPlayAnimations(true);
            DraweeController counder = bCB.build();
            stickerFrame.setController(counder);

        }catch (Exception e) {
            e.printStackTrace();
        }

            stickerInfo.setText(sticker.getPackName());
            long downloads = sticker.downloads;
            // Counts above 1,000,000 are shown in millions and counts above 1,000 in thousands.
            // For example, 2,500 passes 2.5 to count_share_k, while exactly 1,000 takes the plain
            // branch. stickerViews is hidden only when the count is zero or less.
            if (downloads > 0) {
                if (downloads > 1000000)
                    stickerInfo.setText(sticker.getPackName() + "  ∙  " + getString(R.string.count_share_m,(float)downloads/1000000) + " " + getString(R.string.count_view));
                else if (downloads > 1000)
                    stickerInfo.setText(sticker.getPackName() + "  ∙  " + getString(R.string.count_share_k,(float)downloads/1000) + " " + getString(R.string.count_view));
                else
                    stickerInfo.setText(sticker.getPackName() + "  ∙  " + getString(R.string.count_share,sticker.downloads) + " " + getString(R.string.count_view));
            } else {
                stickerViews.setVisibility(View.GONE);
            }

        try {
            previewDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores the -1 position and empty emojis. It then starts a new instance of this activity in
     * search mode, so each emoji tap adds another screen on top of this one.
     */
    @Override
    public void onEmojiSelected(int pos, int action, String ar){
        if (pos == -1) return;

        if(ar == null || ar.isEmpty()) return;

            Bundle bundle = new Bundle();
            bundle.putString("EMOJI", ar);
            FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("SEARCH_EMOJI_CLICK", bundle);

            Intent intent = new Intent(this, StickersListActivity.class);
            intent.putExtra("SEARCH_EMOJI", ar);
            startActivity(intent);
    }

    /**
     * Dispatches on the action code. 6 adds the sticker, 7 and 8 search by its first or second
     * emoji, and 1 opens the preview. A MoreModel row loads the next page using the mode this
     * activity was started in.
     */
    @Override
    public void onItemAction(int pos, int action) {
        if (pos == -1) return;

        if(items.get(pos) instanceof Sticker) {
            Sticker sticker = (Sticker) items.get(pos);
            c_2.g(sticker.id,sticker.file_id);

            if (action == 6) {
                Bundle b = new Bundle();
                b.putString(FirebaseAnalytics.Param.ITEM_ID, sticker.getId());
                b.putString(FirebaseAnalytics.Param.ITEM_NAME, sticker.pack);
                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("ADD_TO_WHATS", b);
                c_2.g(sticker.pack,sticker.getId());
                c_2.g(sticker.getPackName(),sticker.getId());
                logStickerUse(sticker);
                addToWhatsApp(sticker,false);

            }
            else if (action == 7) {
                c_2.c(sticker.pack,action);
                try {
                    // pos is not -1 at this point, so the -1 check in onEmojiSelected passes.
                    onEmojiSelected(pos, action, sticker.emojis.get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if (action == 8) {
                c_2.g(sticker.pack,sticker.id);
                try {
                    // A sticker with only one emoji throws here; the catch ignores it and nothing
                    // happens.
                    onEmojiSelected(pos, action, sticker.emojis.get(1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if (action == 1) {
                try {
                    showStickerPreview(sticker);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        else if(items.get(pos) instanceof MoreModel){
            MoreModel moreModel = (MoreModel) items.get(pos);

            if(getIntent().hasExtra("SEARCH_EMOJI")){
                // In search mode the footer was built by loadStickersForEmoji, so its emoji is the
                // current search term.
                searchEmoji(moreModel.emoji);
            }
            else{
                loadStickers();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called. The back button, back_btn, and openEditor's failure
        // path all go through these two calls.
        BackPressHandler.handle();
        c_2.w0(this);
    }

    /**
     * Records a sticker use once per sticker id. The write is skipped when c_2.L returns true for
     * "sticker_user_" plus the id, and that key is passed true to c_2.G0 right after the write is
     * started. The write is not awaited. The pack name is stored in the "id" field.
     */
    public final void logStickerUse(Sticker sticker) {
        try {
            if(!c_2.L("sticker_user_"+sticker.id, false)) {
                DocumentReference   entry = FirebaseFirestore.getInstance().                                           				collection("sticker_use").document();

                final HashMap<String, Object> entryData = new HashMap<>();                             entryData.put("id", sticker.pack);
                entryData.put("sticker_id", sticker.id);
                entryData.put("sticker", sticker.imageUri);
                entry.set(entryData);

                c_2.G0("sticker_user_"+sticker.id, true);
            }
        }catch (Exception ee){
            ee.printStackTrace();
        }
    }

    /**
     * Runs off the main thread. It blocks until the pipeline has decoded the full image, writes it
     * as WEBP at quality 100 to stickers_cache/<id>.webp under the app's files directory, and then
     * opens EditorActivity on that file. An image that is not a static bitmap fails the cast, the
     * error is printed, and the editor does not open.
     */
    public static void openEditor(StickersListActivity activity, final Sticker sticker) {
            String imageUrl = sticker.imageUri;
            c_2.a(imageUrl);
            ImageRequestBuilder imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl));
            imageRequest.setResizeOptions(ResizeOptions.forSquareSize(512));
            imageRequest.build();


            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl));
            requestBuilder.setRequestPriority(Priority.HIGH);
            requestBuilder.setCacheChoice(ImageRequest.CacheChoice.SMALL);
            requestBuilder.setProgressiveRenderingEnabled(false);
            ImageRequest request = requestBuilder.build();

            // The activity is passed as the caller context of the fetch.
            final DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(request, activity);

                // The try-with-resources releases the decoded image once the file has been
                // written.
                try (CloseableReference<CloseableImage> closeableReference = DataSources.waitForFinalResult(dataSource)) {
                    if (closeableReference != null) {

                        CloseableStaticBitmap imageResult = (CloseableStaticBitmap) closeableReference.get();
                        Bitmap originalBitmap = imageResult.getUnderlyingBitmap();
                        if (originalBitmap != null) {
                            String path = String.valueOf(activity.getFilesDir());
                            File bitmap_cache = new File(path + "/stickers_cache/");
                            bitmap_cache.mkdirs();

                            String id = sticker.id;
                            File f = new File(bitmap_cache, id + ".webp");
                            // createNewFile does nothing if the file exists. The stream below then
                            // truncates it, so an earlier cache file for the same sticker is
                            // replaced.
                            f.createNewFile();

                            try (FileOutputStream ostream = new FileOutputStream(f)) {
                                originalBitmap.compress(Bitmap.CompressFormat.WEBP, 100, ostream);
                            }
                            try {

                                final Uri uri = Uri.fromFile(f);

                                final Intent intent = new Intent(activity, EditorActivity.class);
                                intent.setData(uri);
                                intent.putExtra("show_add_text", true);
                                intent.putExtra("EXTRA_IS_STICKER", true);
                                // The launch is posted to the UI thread and goes through this
                                // activity's startActivity override.
                                activity.runOnUiThread(() -> activity.startActivity(intent));
                            } catch (Exception e) {
                                activity.onBackPressed();
                                e.printStackTrace();
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                } finally {
                    // The data source is closed on every path, including a null result or a
                    // failure.
                    dataSource.close();
                }
    }
}
