/*
 * Shows a three-column grid of either the device's local images or, when started with a
 * SEARCH_EMOJI extra, stickers from the Firestore "Stickers2" collection whose "emojis" array
 * contains that emoji. onCreate wires the buttons, the adapter and an optional adaptive banner,
 * then calls searchEmoji or loadLocalImages. The items list is shared by reference with the
 * StickerAdapter, so every change to it is paired with a matching notify call. Searches page by
 * 20: searchEmoji resumes after the last Sticker already in items, and queryStickers appends each
 * page on the main thread. Choosing an emoji in the picker dialog replaces the results in place,
 * while clicking an emoji in the grid opens a new instance of this activity.
 */
package com.pelridex.stickerapp;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.emoji.widget.EmojiTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.Timestamp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.pelridex.stickerapp.models.CatsModel;
import com.pelridex.stickerapp.models.LocalImageModel;
import com.pelridex.stickerapp.models.MoreModel;

import d.a.a.b.LocalImage;
import d.f.d.m.h.c_2;
import stickers.app.core.AppFlags;
import stickers.app.core.BaseActivity;
import d.h.a.EmojiAdapter;
import stickers.app.core.StickerClickListener;
import sticker.app.core.ListItem;
import stickers.app.core.StickerAdapter;
import d.h.a.EmojiPickerDialog;
import stickers.app.core.BannerAdListener;
import app.stickers.common.LoadAdRunnable;
import d.h.a.SpaceItemDecoration;
import d.h.a.StickerParser;
import stickers.app.core.logging.AppInitializer;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the local images, or the stickers found for a searched emoji.
 */
public class ImagesListActivity extends BaseActivity implements StickerClickListener {

    public StickerAdapter stickerAdapter;
    public GridLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public TextView errorMessage;

    public AdView adView;
    public EmojiAdapter emojiAdapter;

    /**
     * Backing list handed to stickerAdapter in onCreate; it can mix LocalImageModel, Sticker,
     * CatsModel and MoreModel entries, and the methods below edit it in place, then notify the
     * adapter.
     */
    public List<ListItem> items = new ArrayList();
    /**
     * Given to emojiAdapter as its item list in onCreate.
     */
    public List<Sticker> x = new ArrayList();

    public View loadingView;
    public static void openSearch(ImagesListActivity listActivity){
        listActivity.openEmojiPicker();
    }

    public static void refreshStickers(ImagesListActivity listActivity){
        listActivity.loadLocalImages();
    }

    /**
     * Named and given one span in onCreate; queryStickers puts it at position 0 of a first page
     * only when its own items list is non-empty.
     */
    public CatsModel moreCategory = new CatsModel();

    public final void logEmojiNotFound(String emoji, int page){
        DocumentReference task = FirebaseFirestore.getInstance().collection("emoji_not_found").document();
        Map<String, Object> info = new HashMap<>();
        info.put("emoji", emoji);
        info.put("search_index", page);
        info.put("create_date", Timestamp.now());
        task.set(info);
    }


    /**
     * Rebuilds items from the list c_2.J returns, wrapping each entry's path in a LocalImageModel.
     */
    public final void loadLocalImages(){
        try {
            c_2.a0("last_id","0");
            // The spinner appears only when the grid is empty, so a refresh keeps the current
            // images visible while it reloads.
            if (items.size() == 0)
            loadingView.setVisibility(View.VISIBLE);

            List<LocalImage> list = c_2.J(this);
            List<ListItem> temp = new ArrayList<>();

            for (LocalImage localImage : list) {
                String file_id = localImage.path;
                // Each image is wrapped in its own try, so an exception on one entry skips only
                // that entry.
                try {
                    LocalImageModel localImageModel = new LocalImageModel();
                    localImageModel.path = file_id;
                    temp.add(localImageModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            c_2.c("all", temp.size());

            // Whatever items already holds is cleared and reported removed before the new images
            // are added.
            int oldSize = items.size();
            items.clear();
            stickerAdapter.notifyItemRangeRemoved(0, oldSize);
            items.addAll(temp);
            loadingView.setVisibility(View.GONE);
            // Example: with 5 old items and 12 new paths, positions 0–4 are reported removed, then
            // positions 0–11 are reported inserted.
            stickerAdapter.notifyItemRangeInserted(0, temp.size());

        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs the query and handles the result on the main thread, so items and the adapter are
     * changed on the UI thread. Documents that StickerParser cannot parse are skipped.
     */
    public final void queryStickers(Query query, String emoji){
        Task<QuerySnapshot> task = query.get();
        task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, task1 -> {
            if (task1.isSuccessful()) {
                List<ListItem> temp = new ArrayList<>();
                for (QueryDocumentSnapshot document : task1.getResult()) {
                    try {
                        Sticker sticker = StickerParser.parse(document);
                        temp.add(sticker);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                c_2.c("Search 1 Size", temp.size());

                loadingView.setVisibility(View.GONE);

                // The category row is prepended only to the first page, when items is still empty.
                if (moreCategory.items.size() > 0){
                    if (items.size() == 0)
                    temp.add(0, moreCategory);
                }


                // In search mode a full page gets a trailing MoreModel. The count includes the
                // category row, so 19 stickers plus the category also reach 20 and get the marker.
                if (getIntent().hasExtra("SEARCH_EMOJI")) {
                    if (temp.size() >= 20)
                    temp.add(new MoreModel(0, emoji));
                }


                // A first page with 8 or fewer entries, category and marker included, is recorded
                // as not found. Later pages never log, because items is no longer empty then.
                if (temp.size() <= 8){
                    if (items.size() == 0)
                    logEmojiNotFound(emoji, 1);
                }


                // Drops the previous page's trailing MoreModel before appending, so the new page's
                // marker is the only one left. This happens before index is read, so index
                // reflects the shortened list.
                removeMoreItem();

                // Insertion starts right after the existing items. Example: 21 items, minus the
                // old marker, gives 20, so a 20-entry page is reported at positions 20–39.
                int index = items.size();
                items.addAll(temp);
                stickerAdapter.notifyItemRangeInserted(index, temp.size());

                c_2.c("All Size", items.size());

            } else {
                // On failure the error is only logged; items and the adapter stay unchanged.
                Log.w("AddStickerPackActivity", "Error getting documents.", task1.getException());
            }
        });


    }

    /**
     * Scans from the end and removes only the last MoreModel found, notifying its position. If
     * there is none, nothing changes.
     */
    public final void removeMoreItem(){
        try {
            for (int i = items.size() - 1; i >= 0; i--) {
                if (items.get(i) instanceof MoreModel) {
                    items.remove(i);
                    stickerAdapter.notifyItemRemoved(i);
                    return;
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Sets the title, records the search in "emoji_use", in analytics and through c_2.g, then
     * loads either the first page or the page after the last sticker shown.
     */
    public final void searchEmoji(String emoji) {
        EmojiTextView title = findViewById(R.id.title);
        title.setText(emoji);
        DocumentReference task = FirebaseFirestore.getInstance().collection("emoji_use").document();
        Map<String, Object> info = new HashMap<>();
        info.put("emoji", emoji);

        info.put("create_date", Timestamp.now());
        task.set(info);

        Bundle bundle = new Bundle();
        bundle.putString("EMOJI", emoji);
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(getApplicationContext());
        analytics.logEvent("SEARCH_EMOJI", bundle);
        c_2.g("Search", emoji);

        try {
            // Same rule as loadLocalImages: the spinner shows only for an empty grid.
            if (items.size() == 0)
            loadingView.setVisibility(View.VISIBLE);

            FirebaseFirestore db = FirebaseFirestore.getInstance();
            Sticker item = null;

            // Walks backward to the last Sticker, skipping category, marker and local-image rows.
            // An empty list, or one with no stickers, leaves item null and leads to a first-page
            // query.
            for (int i = items.size() -1; i >= 0; i--){
                if (!(items.get(i) instanceof Sticker))
                    continue;

                item = (Sticker) items.get(i);
                break;
            }

            if (item != null){
                // Continue the search after the last sticker already shown
                Task<DocumentSnapshot> next = db.collection("Stickers2").document(item.id).get();
                // startAfter needs a DocumentSnapshot, so the last sticker's document is fetched
                // first, and the next query runs only after that fetch succeeds.
                next.addOnSuccessListener(TaskExecutors.MAIN_THREAD, documentSnapshot -> {
                    try {
                        // If that sticker's document no longer exists, no query runs and no
                        // further items are added.
                        if (documentSnapshot.exists()) {
                            // Filter and order must match the first-page query so that the
                            // startAfter cursor falls at the right place in the same ordering.
                            Query next1 = db.collection("Stickers2")
                                    .whereArrayContains("emojis", emoji)
                                    .orderBy("last_update", Query.Direction.DESCENDING)
                                    .startAfter(documentSnapshot)
                                    .limit(20);

                            queryStickers(next1, emoji);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
            else {
                // First page: the newest 20 stickers by last_update that list this emoji.
                Query next1 = db.collection("Stickers2")
                        .whereArrayContains("emojis", emoji)
                        .orderBy("last_update", Query.Direction.DESCENDING)
                        .limit(20);

                queryStickers(next1, emoji);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Logs SHOW_EMOJI_SEARCH, runs AppInitializer (exceptions are only printed) and shows an emoji
     * picker dialog whose listener starts a fresh search in this activity.
     */
    public final void openEmojiPicker(){
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(getApplicationContext());
        analytics.logEvent("SHOW_EMOJI_SEARCH", null);

        try {
            AppInitializer.initialize(this);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        EmojiPickerDialog emojiPickerDialog = new EmojiPickerDialog();
        // The anonymous listener below needs an effectively final reference in order to dismiss
        // the dialog.
        EmojiPickerDialog finalEmojiPickerDialog = emojiPickerDialog;
        emojiPickerDialog.listener = new StickerClickListener() {
            @Override
            public void onEmojiClick(int position, int index, String string) {

                finalEmojiPickerDialog.dismiss();
                errorMessage.setText("");

                    // All current rows are reported removed and items is emptied before
                    // searchEmoji runs. Because searchEmoji then sees an empty list, it shows the
                    // spinner, queries the first page and may add the category row.
                    int size = stickerAdapter.getItemCount();
                    stickerAdapter.notifyItemRangeRemoved(0, size);
                    items.clear();

                searchEmoji(string);
            }

            @Override
            public void onImageClick(int position, int index) {

            }
        };

        emojiPickerDialog.show(getSupportFragmentManager(), c_2.b0());
    }

    /**
     * A click on an emoji in the grid is ignored for position -1 and for a null or empty string.
     * Otherwise it is logged and a new instance of this activity is opened in search mode for that
     * emoji.
     */
    @Override
    public void onEmojiClick(int stickerSetPosition, int index, String string) {
        if (stickerSetPosition == -1) return;

        if (string == null) return;
        if (string.isEmpty()) return;

        Bundle bundle = new Bundle();
        bundle.putString("EMOJI", string);
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(getApplicationContext());
        analytics.logEvent("SEARCH_EMOJI_CLICK", bundle);

        // This goes through the overridden startActivity below, so c_2.L0 runs after the launch.
        Intent intent = new Intent(this, ImagesListActivity.class);
        intent.putExtra("SEARCH_EMOJI", string);
        startActivity(intent);
    }

    @Override
    public void onImageClick(int stickerSetPosition, int i) {

        if (stickerSetPosition == -1) return;

        if (items.get(stickerSetPosition) instanceof LocalImageModel) {
            try {
                AppInitializer.initialize(this);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onBackPressed() {
        BackPressHandler.handle();
        c_2.w0(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // c_2.K0 runs before the layout is inflated.
        c_2.K0(this);
        setContentView(R.layout.activity_stickers_list);

        try {
            AppInitializer.initialize(this);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        recyclerView = findViewById(R.id.sticker_pack_list);
        recyclerView.setBackgroundColor(0xFFffffff);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSearch(ImagesListActivity.this);
            }
        });

        findViewById(R.id.refresh_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(getApplicationContext());
                analytics.logEvent("STICKERS_REFRESH", null);
                refreshStickers(ImagesListActivity.this);
            }
        });


        stickerAdapter = new StickerAdapter();
        // The adapter reads the same list object that the methods above edit, which is why each
        // edit is followed by a notify call.
        stickerAdapter.items = items;
        stickerAdapter.clickListener = this;

        recyclerView.setAdapter(stickerAdapter);

        final int spacing = getResources().getInteger(R.integer.stickers_list);
        // Three columns per row.
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);

        final int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.spacing);

        recyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));

        emojiAdapter = new EmojiAdapter();
        emojiAdapter.items = x;
        loadingView = findViewById(R.id.loading_item);

        // When AppFlags.adsHidden is set, the banner container is hidden and no AdView is created.
        if (AppFlags.adsHidden) {
            findViewById(R.id.ads_container).setVisibility(View.GONE);
        } else {

            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.admob_id));
            AdRequest.Builder request = new AdRequest.Builder();

            // Test devices
            request.addTestDevice("YOUR_TEST_DEVICE_ID_1");
            request.addTestDevice("YOUR_TEST_DEVICE_ID_2");
            request.addTestDevice("YOUR_TEST_DEVICE_ID_3");

            AdRequest adRequest = request.build();
            Display display = this.getWindowManager().getDefaultDisplay();
            DisplayMetrics adDisplayMetrics = new DisplayMetrics();
            display.getMetrics(adDisplayMetrics);

            float density = adDisplayMetrics.density;
            float adWidthPixels = adDisplayMetrics.widthPixels;
            // Converts the screen width to dp, which the adaptive size call expects. Example: 1080
            // px at density 2.75 gives 392.7, and the cast truncates it to 392.
            int adWidth = (int) (adWidthPixels / density);
            // Adaptive ad size for the screen width in dp.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

            adView.setAdSize(adSize);
            RelativeLayout view = findViewById(R.id.ads_container);
            view.addView(adView);

            adView.setAdListener(new BannerAdListener(this));
            // The ad load is posted 10 ms later on the container, after the AdView has been added
            // and given its listener.
            view.postDelayed(new LoadAdRunnable(this, adRequest), 10);
        }

        errorMessage = findViewById(R.id.error_message);
        // The category is set up before any search starts, because queryStickers may insert it
        // into the first page.
        moreCategory.name = getString(R.string.gph_choose_emoji);
        moreCategory.spans = 1;

        // In search mode the search and refresh buttons are hidden, so this screen cannot switch
        // to local images or open the picker from those buttons.
        if (getIntent().hasExtra("SEARCH_EMOJI")) {
            String emoji = getIntent().getStringExtra("SEARCH_EMOJI");
            findViewById(R.id.search_btn).setVisibility(View.GONE);
            findViewById(R.id.refresh_btn).setVisibility(View.GONE);
            searchEmoji(emoji);
        } else {
            loadLocalImages();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.choose_toolbar, menu);
        MenuItem add = menu.findItem(R.id.action_emj);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The action_create item opens the same emoji picker as the search button.
        if (id == R.id.action_create) {
            openEmojiPicker();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    static {
        new SecureRandom();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        c_2.L0(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the activity resumes, the application context is stored in the static field
        // c_2.a_6.
        c_2.a_6 = getApplicationContext();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 10 is the only one matched, and either result returns without further
        // action.
        switch (requestCode) {
            case 10: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {

                }
                return;
            }
        }
    }

}
