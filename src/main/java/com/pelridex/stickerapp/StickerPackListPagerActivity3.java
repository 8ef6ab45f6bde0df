/*
 * Builds a home screen that shows sticker content in a grid and links to the app's other screens.
 * onCreate wires a RecyclerView and StickerAdapter over the shared packs list, requests the
 * Firestore "Tabs" collection ordered by "order", and starts background tasks that register
 * personal packs and read a local DAO. When the tab query completes, onTabsLoadedM turns each
 * document into a TabModel, puts the emoji category in front and inserts the batch; it then calls
 * loadEmojis, which fills that first item from the "Emojis" collection, and animateHeaders. Menu
 * items, back presses and the floating buttons open dialogs or other activities, and onResume and
 * onDestroy pair the local broadcast receiver registration.
 */
package com.pelridex.stickerapp;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.text.EmojiCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.pelridex.stickerapp.db.AppDatabase_Impl;
import com.pelridex.stickerapp.maker.ChooseActivity;
import com.pelridex.stickerapp.models.CatModel;
import com.pelridex.stickerapp.models.CatsModel;
import com.pelridex.stickerapp.models.EmojiModel;
import com.pelridex.stickerapp.models.TabModel;

import stickers.app.core.AppFlags;
import stickers.app.core.BaseActivity;
import stickers.app.core.EmojiSearchDialog;
import stickers.app.core.ExitAnimatorListener;
import stickers.app.core.ExitCancelListener;
import stickers.app.core.ExitConfirmListener;
import stickers.app.core.GridSpanSizeLookup;
import stickers.app.core.HelpOkListener;
import sticker.app.core.ListItem;
import stickers.app.core.PackClickListener;
import stickers.app.core.PackReceiver;
import stickers.app.core.PackType;
import stickers.app.core.RateLaterListener;
import stickers.app.core.RateNeverListener;
import stickers.app.core.RateNowListener;
import stickers.app.core.SearchListener;
import stickers.app.core.StickerAdapter;
import stickers.app.core.StickerPackManager;
import stickers.app.core.ThemeSelectListener;
import app.data.local.dao.OtherDao;
import app.data.local.dao.OtherDao_Impl;
import stickers.app.core.logging.AppInitializer;
import stickers.app.core.BitmapUtils;

import d.f.d.m.h.c_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StickerPackListPagerActivity3 extends BaseActivity {

    /**
     * Static, so every instance shares it; adjustGridColumns overwrites it from a resource and
     * uses it only as the upper bound on computed columns.
     */
    public static int spanCount = 4;
    public GridLayoutManager layoutManager;
    public Toolbar toolbar;
    public StickerAdapter adapter;
    public View loadingView;
    public RecyclerView stickerPackList;
    public View emojiCategory;
    public FloatingActionButton addStickerFab, secondAddStickerFab;
    /**
     * The single list held by the adapter, GridSpanSizeLookup and PackClickListener. It must be
     * changed in place and followed by adapter notifications, because assigning a new list would
     * leave those three holding the old one.
     */
    public List<ListItem> packs = new ArrayList<>();
    /**
     * Lives at adapter position 0 once tabs load; loadEmojis clears and refills its items and then
     * redraws only that position.
     */
    public CatsModel emojiCats = new CatsModel();
    /**
     * Parallel to tabTitles: the "Top" entry goes in first when the popular tab is enabled, then
     * one id and one title per tab document that parses, so equal indexes describe the same tab.
     */
    public List<String> tabIds;
    public List<String> tabTitles;
    /**
     * Replaced on each onResume and unregistered in onDestroy, so it stays registered while the
     * activity is paused.
     */
    public BroadcastReceiver packReceiver;
    public LocalBroadcastManager localBroadcastManager;
    public AlertDialog optionsDialog;
    public AlertDialog rateDialog;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity, and
     * refreshRunnable posts back onto it.
     */
    public Handler handler;
    public Runnable refreshRunnable;

    public StickerPackListPagerActivity3() {
        new CatsModel();
        new CatModel();
        tabIds = new ArrayList<>();
        tabTitles = new ArrayList<>();
        handler = new Handler();
        // reschedules itself every 4 seconds once started
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                BitmapUtils.refresh(StickerPackListPagerActivity3.this);
                // Removing pending copies before posting keeps at most one scheduled run, so a
                // second direct call to run() cannot start a parallel timer.
                handler.removeCallbacks(refreshRunnable);
                handler.postDelayed(refreshRunnable, 4000);
            }
        };
    }

    /**
     * Adds the popular tab's "Top" id and its localized title to the parallel tab lists; the
     * inflated tab view is filled in but never added to a parent.
     */
    public final void addPopularTab() {
        try {
            // AppFlags.showPopular is the fallback value passed along with the "show_popular" key.
            if (!c_2.L("show_popular", AppFlags.showPopular)) {
                return;
            }
            String titles = getString( R.string.popular);
            ConstraintLayout conLayout = (ConstraintLayout) getLayoutInflater().inflate(R.layout.tab_item, null);
            SimpleDraweeView iconView = conLayout.findViewById(R.id.tab_icon);
            TextView textView = conLayout.findViewById(R.id.tab_text);
            textView.setText(titles);
            iconView.setImageResource(R.drawable.ic_star_black_24dp);
            tabIds.add("Top");
            tabTitles.add(titles);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread as the completion listener of the Tabs query. It receives the same
     * list instance that onCreate created, which ends up holding the emoji category followed by
     * the tab models.
     */
    public void onTabsLoadedM(List tabModelList, Task<QuerySnapshot> listTask) {

        if (listTask.isSuccessful()) {
            // Called before the loop so that, when enabled, "Top" precedes every document id in
            // tabIds.
            addPopularTab();
            if (listTask.getResult() != null) {
                for (QueryDocumentSnapshot document : listTask.getResult()) {
                    TextView textView;
                    ConstraintLayout conLayout;
                    try {
                        Map<String, Object> data = document.getData();
                        final Map<String, String> titles = (Map<String, String>) data.get("title");
                        // Titles are a map keyed by language; R.string.tab supplies the key for
                        // the current locale, the same value onCreate records as the "lang"
                        // Crashlytics key.
                        String title = titles.get(getString(R.string.tab));

                        // For example, when the locale key is "de" and the map has no "de" entry,
                        // the lookup returns null and the "en" title is used. If "en" is also
                        // missing, the title stays null and the tab is still added.
                        if (title == null || title.isEmpty()) {
                            title = titles.get("en");
                        }

                        conLayout = (ConstraintLayout) getLayoutInflater().inflate(R.layout.tab_item, null);
                        textView = conLayout.findViewById(R.id.tab_text);

                        textView.setText(title);
                        TabModel model = new TabModel();
                        model.id = document.getId();
                        model.title = title;
                        // The icon is set only when the field exists and is non-null; otherwise
                        // model.icon keeps TabModel's default.
                        if (document.getData().containsKey("icon")) {
                            String uri = (String) document.getData().get("icon");
                            if (uri != null) {
                                model.icon = uri;
                            }
                        }
                        tabModelList.add(model);

                        tabIds.add(document.getId());
                        tabTitles.add(title);
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppInitializer.logError("getNetPacks", e);
                    }
                }
                // Inserting after the loop places the emoji category at index 0, which loadEmojis
                // depends on when it calls notifyItemChanged(0).
                tabModelList.add(0, emojiCats);
                packs.addAll(tabModelList);
                loadingView.setVisibility(View.GONE);
                // Reports the batch at positions 0 to size-1. This matches packs only while packs
                // was empty before the addAll above.
                adapter.notifyItemRangeInserted(0, tabModelList.size());


                // Reached only when the query result is non-null. On failure, or on a null result,
                // the loading view stays visible and nothing is inserted.
                loadEmojis();
                animateHeaders();
            }
        } else {
            Log.w("AddStickerPackActivity", "Error getting documents.", listTask.getException());
        }
    }

    /**
     * Fills the emoji category with up to 60 emojis that are marked show, most used first, and
     * then redraws adapter position 0.
     */
    public final void loadEmojis() {
        // Clearing first means repeated calls replace the items instead of appending duplicates.
        emojiCats.items.clear();
        Task<QuerySnapshot> emojiQuery = FirebaseFirestore.getInstance().collection("Emojis")
                .whereEqualTo("show", Boolean.TRUE)
                .orderBy("uses_count", Query.Direction.DESCENDING)
                .limit(60L)
                .get();
        // This listener also runs when the task fails, but then isSuccessful is false and it does
        // nothing. The failure listener below only prints the exception.
        final OnCompleteListener<QuerySnapshot> listener = (Task<QuerySnapshot> emojiTask) -> {
            if (emojiTask.isSuccessful()) {
                for (QueryDocumentSnapshot document : emojiTask.getResult()) {
                    try {
                        // A non-string "emoji" field throws ClassCastException, and only that
                        // document is skipped.
                        String emoji = (String) document.get("emoji");
                        // once EmojiCompat is loaded, skip emojis the device cannot render
                        if (EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
                            // EmojiCompat.get() throws IllegalStateException if EmojiCompat was
                            // never initialized. Each document then lands in the catch, and the
                            // category stays empty.
                            if (EmojiCompat.get().hasEmojiGlyph(emoji)) {
                                emojiCats.items.add(new EmojiModel(emoji));
                            }
                        } else {
                            emojiCats.items.add(new EmojiModel(emoji));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    adapter.notifyItemChanged(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        emojiQuery.addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
        emojiQuery.addOnFailureListener(TaskExecutors.MAIN_THREAD, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Runs on every global layout pass of the list. It works out how many preview columns fit and
     * how much space goes between them, then hands both to the adapter.
     */
    public final void adjustGridColumns() {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics());
        // The static field now holds the column cap from resources. The local spanCount declared
        // below shadows it, which is why the cap is read through the class name.
        spanCount = getResources().getInteger(R.integer.rrr);

        int width = getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        int widthL = BitmapUtils.getScreenWidth();
        widthL -= getResources().getDimensionPixelSize(R.dimen.editor_size2222);

        // Worked example: a 1080 px screen minus a 40 px margin leaves 1040; with 240 px previews
        // that gives 1040/240 = 4 columns, capped at 4. The leftover is 1040 - 960 = 80, split
        // over 3 gaps as 26 px each using integer division.
        int spanCount = Math.max(widthL / width, 1);
        spanCount = Math.min(StickerPackListPagerActivity3.spanCount, spanCount);


        widthL -= width * spanCount;

        // a single column divides by zero; the spacing then falls back to 0
        try {
            width = widthL / (spanCount - 1);
        } catch (Exception e) {
            e.printStackTrace();
            width = 0;
        }

        // Only the adapter learns these values; the GridLayoutManager's span count set in onCreate
        // is not changed here.
        adapter.setGrid(spanCount, width);
    }

    /**
     * Slides the header and bottom controls into place over one second with fast-out-slow-in
     * easing, starting 500 px away from their final positions.
     */
    public final void animateHeaders() {
        ValueAnimator anim = ValueAnimator.ofFloat(-500f, 0);
        anim.setInterpolator(new FastOutSlowInInterpolator());
        anim.setDuration(1000);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The views are made fully opaque as the motion begins, so they appear only
                // together with the slide.
                toolbar.setAlpha(1.0f);
                emojiCategory.setAlpha(1.0f);
                addStickerFab.setAlpha(1.0f);
                findViewById(R.id.bottom_l).setAlpha(1.0f);
                findViewById(R.id.bottom_c).setAlpha(1.0f);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Values run from -500 to 0. The toolbar drops down from above, the FAB rises from
                // below, bottom_c comes in from the right and bottom_l from the left, and all end
                // at offset 0.
                float animatedValue = (float) valueAnimator.getAnimatedValue();
                toolbar.setTranslationY(animatedValue);
                findViewById(R.id.bottom_c).setTranslationX(-1 * animatedValue);
                findViewById(R.id.bottom_l).setTranslationX(1f * animatedValue);
                addStickerFab.setTranslationY(-1 * animatedValue);
            }
        });
        anim.start();


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        c_2.c("onActivityResult", resultCode);
        c_2.c("onActivityResult req", requestCode);
        if (requestCode == 4345 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            if (layoutManager != null && stickerPackList != null) {
                // When the first visible item is past position 5, back scrolls to the top and is
                // consumed instead of opening a dialog.
                if (layoutManager.findFirstVisibleItemPosition() > 5) {
                    stickerPackList.smoothScrollToPosition(0);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The "support" key with default false chooses between the rating dialog and the exit
        // confirmation.
        if (!c_2.L("support", false)) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, 0);
            View view = getLayoutInflater().inflate(R.layout.dialog_playstore_rate, null);
            TextView enjoy_title = (TextView) view.findViewById(R.id.enjoy_title);
            TextView enjoy_text = (TextView) view.findViewById(R.id.enjoy_text);
            String title = getString(R.string.alert_ratings, getString(R.string.app_name));
            String desc = getString(R.string.alert_ratings_desc, getString(R.string.app_name));
            enjoy_title.setText(title);
            enjoy_text.setText(desc);
            // The three rating actions are found by view tag rather than by id in
            // dialog_playstore_rate.
            view.findViewWithTag("binding_1").setOnClickListener(new RateNowListener(this));
            view.findViewWithTag("binding_2").setOnClickListener(new RateLaterListener(this));
            view.findViewWithTag("binding_3").setOnClickListener(new RateNeverListener(this));
            builder.setView(view);
            rateDialog = builder.create();
            rateDialog.show();
        } else {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, 0);

            String title = getString(R.string.exit_q);
            builder.setMessage(title);
            String desc = getString(R.string.exit_title);

            builder.setTitle(desc);
            builder.setIcon(R.drawable.emoticon_cry_outline);
            builder.setPositiveButton(getString(android.R.string.yes), new ExitConfirmListener(this));
            builder.setNegativeButton(getString(android.R.string.no), new ExitCancelListener(this));

            AlertDialog view = builder.create();
            view.show();
            // -2 is DialogInterface.BUTTON_NEGATIVE, the "No" button. It is fetched after show()
            // because AlertDialog creates its buttons only once the dialog is shown.
            Button btn = view.getButton(-2);
            Animator anim = AnimatorInflater.loadAnimator(this, R.animator.up_rotate);
            anim.setTarget(btn);
            anim.addListener(new ExitAnimatorListener(this, btn));
            anim.start();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        c_2.K0(this);
        c_2.a("Home onCreate");

        StickerPackManager.instance.init(this.getApplicationContext());

        try {
            AppInitializer.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Intent intent = getIntent();
        // A "SHOW_MY_PACKS" launch that carries a pack id is forwarded to
        // MyStickerPacksListActivity along with that id.
        if (intent.getAction() != null && intent.getAction().equals("SHOW_MY_PACKS")) {
            try {
                String stickerPackId = intent.getStringExtra("sticker_pack_id");
                if (stickerPackId != null) {
                    c_2.g("Show", stickerPackId);
                    Intent launchIntent = new Intent(this, MyStickerPacksListActivity.class);
                    launchIntent.putExtra("sticker_pack_id", stickerPackId);
                    launchIntent.setAction("SHOW_MY_PACKS");
                    startActivity(launchIntent);

                    // Clearing the action stops getIntent from forwarding the same pack again when
                    // onCreate runs a second time on the same intent.
                    intent.setAction(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Personal packs are registered on a background thread while the UI below is built.
        new PersonalPacksTask().execute();

        setContentView(R.layout.activity_sticker_pack_list_pager33);

        stickerPackList = findViewById(R.id.sticker_pack_list);

        // Cleared before the adapter receives the list, so onTabsLoadedM's insert at position 0
        // starts from an empty list.
        packs.clear();
        emojiCategory = findViewById(R.id.imageView7);

        emojiCats.name = "";
        emojiCats.spans = 1;

        List<ListItem> this_ = packs;

        StickerAdapter adapter = new StickerAdapter();
        this.adapter = adapter;

        // The adapter holds the packs list itself, not a copy, and so do the span lookup and click
        // listener below.
        adapter.items = this_;
        stickerPackList.setAdapter(adapter);

        int spanCount = getResources().getInteger(R.integer.home_cats);
        layoutManager = new GridLayoutManager(this, spanCount);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        stickerPackList.setLayoutManager(layoutManager);
        // The span lookup gets the same list and the same home_cats span count as the layout
        // manager, so it can size each row by the item at that position.
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this, this_, spanCount));

        // The listener is never removed, so the column math reruns on every layout pass.
        stickerPackList.getViewTreeObserver().addOnGlobalLayoutListener(this::adjustGridColumns);

        this.adapter.clickListener = new PackClickListener(this, this_);

        toolbar = findViewById(R.id.tool_bar);

        addStickerFab = (FloatingActionButton) findViewById(R.id.fab);
        addStickerFab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showAddAStickers(null);
            }
        });
        // -1 is the ARGB int 0xFFFFFFFF, opaque white.
        addStickerFab.setSupportImageTintList(ColorStateList.valueOf(-1));

        secondAddStickerFab = (FloatingActionButton) findViewById(R.id.fab2);
        secondAddStickerFab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showAddAStickers(null);
            }
        });

        // Tapping the emoji category view opens the toolbar's overflow menu.
        emojiCategory.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                toolbar.showOverflowMenu();
            }
        });


        loadingView = findViewById(R.id.loading_item);

        // The default FirebaseApp is initialized before the Firestore instances requested below.
        FirebaseApp.initializeApp(this);


        CatsModel emojiCats = this.emojiCats;
        emojiCats.items.clear();
        emojiCats.spans = 1;

        // A raw list captured by the listener below; onTabsLoadedM later puts emojiCats at its
        // front and copies it into packs.
        final List tabModelList = new ArrayList<>();

        final String lang = getString(R.string.tab);
        FirebaseCrashlytics.getInstance().setCustomKey("lang", lang);

        AppInitializer.log("get tabs");
        final OnCompleteListener<QuerySnapshot> listener = (Task<QuerySnapshot> listTask) -> {
            onTabsLoadedM(tabModelList, listTask);
        };
        // The main-thread executor makes onTabsLoadedM run on the UI thread, where it updates
        // views and the adapter.
        FirebaseFirestore.getInstance().collection("Tabs").orderBy("order").get().addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
        new LoadStickerPacksTask(this).execute();


        setSupportActionBar(toolbar);
        setupActionBarHome();

        boolean purchased = AppFlags.purchased;

        if (purchased) {
            findViewById(R.id.ads_container).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ads_container).setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dtoolbar, menu);
        menu.findItem(R.id.action_my_stickers);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        // The gift item is consumed without any action.
        if (itemId == R.id.action_gift) {
            return true;
        }
        if (item.getItemId() == R.id.action_theme) {
            // findViewById on the dialog works only after show(), because a layout passed by
            // resource id is inflated when the dialog is created.
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, 0);
            builder.setView(R.layout.dialog_theme);
            optionsDialog = builder.create();
            optionsDialog.show();
            // Each theme view passes the number in its own id to ThemeSelectListener; the
            // listeners are attached in a different order from the theme numbers.
            optionsDialog.findViewById(R.id.theme_0).setOnClickListener(new ThemeSelectListener(this, 0));
            optionsDialog.findViewById(R.id.theme_1).setOnClickListener(new ThemeSelectListener(this, 1));
            optionsDialog.findViewById(R.id.theme_2).setOnClickListener(new ThemeSelectListener(this, 2));
            optionsDialog.findViewById(R.id.theme_7).setOnClickListener(new ThemeSelectListener(this, 7));
            optionsDialog.findViewById(R.id.theme_3).setOnClickListener(new ThemeSelectListener(this, 3));
            optionsDialog.findViewById(R.id.theme_4).setOnClickListener(new ThemeSelectListener(this, 4));
            optionsDialog.findViewById(R.id.theme_5).setOnClickListener(new ThemeSelectListener(this, 5));
            optionsDialog.findViewById(R.id.theme_6).setOnClickListener(new ThemeSelectListener(this, 6));
            optionsDialog.findViewById(R.id.theme_8).setOnClickListener(new ThemeSelectListener(this, 8));
            optionsDialog.findViewById(R.id.theme_9).setOnClickListener(new ThemeSelectListener(this, 9));
            return true;
        }

        if (item.getItemId() == R.id.action_search) {
            FirebaseAnalytics.getInstance(this.getApplicationContext()).logEvent("SHOW_EMOJI_SEARCH", null);
            try {
                AppInitializer.init(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            EmojiSearchDialog dialog = new EmojiSearchDialog();
            dialog.listener = new SearchListener(this, dialog);
            // The fragment tag comes from c_2.b0().
            dialog.show(getSupportFragmentManager(), c_2.b0());

            return true;
        }

        if (item.getItemId() == R.id.action_my_stickers) {
            // Unlike the other branches this one does not return, so control falls through the
            // later id checks, none of which match, and ends in super.onOptionsItemSelected.
            showMyStickers(null);
        }

        if (item.getItemId() == R.id.action_stickers) {
            startActivity(new Intent(this, StickersListActivity.class));
            return true;
        }

        if (item.getItemId() == R.id.action_new_sticker) {
            showAddAStickers(null);
            return true;
        }

        if (item.getItemId() == R.id.action_help) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, 0);
            builder.setView(R.layout.activity_how_to_use);
            builder.setPositiveButton(android.R.string.ok, new HelpOkListener(this));
            builder.setTitle(R.string.add_pack_address);
            optionsDialog = builder.create();
            optionsDialog.show();
            return true;
        }
        if (item.getItemId() == R.id.action_share_app) {
            // The loading indicator stays up while the short link is built asynchronously, and the
            // completion callback hides it whether or not the build succeeds.
            showLoading();
            FirebaseDynamicLinks dynamicLinks = FirebaseDynamicLinks.getInstance();
            DynamicLink.Builder builder = dynamicLinks.createDynamicLink();
            builder.setLink(Uri.parse("https://play.google.com/store/apps/details?id=com.example.stickerapp"));
            builder.setDomainUriPrefix("https://" + getString(R.string.host) + "/d");
            final String appName = getString(R.string.app_name);

            final String social_img = c_2.a0("social_img", "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/social_img%2Fshare.png?alt=media&token=YOUR_STORAGE_TOKEN");

            builder.setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder()
                    .setTitle(appName)
                    .setImageUrl(Uri.parse(social_img))
                    .setDescription("WhatsApp Stickers \ud83d\udd25")
                    .build());
            // Passing the activity scopes the listener to it; the Tasks API removes
            // activity-scoped listeners when the activity stops.
            builder.buildShortDynamicLink().addOnCompleteListener(this, result -> {
                dismissLoading();
                if (result.isSuccessful()) {
                    Uri shortUri = result.getResult().getShortLink();
                    final Uri dynamicLinkUri = result.getResult().getPreviewLink();
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    // The shared text is the localized description, a run of emoji, a newline and
                    // the short link.
                    String text = getString(R.string.share_collection_desc) + "\ud83d\udc47\ud83d\udc47\ud83d\udc47\n " + shortUri;
                    c_2.a(shortUri.toString());
                    c_2.a(dynamicLinkUri.toString());
                    sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                    startActivity(Intent.createChooser(sendIntent, getString(R.string.promo_share_title)));
                } else {
                    c_2.f("err", result.getException());
                }
            });

            return true;
        }

        if (item.getItemId() == R.id.action_privacy) {
            String url = getString(R.string.privacy_policy_url);
            try {
                Uri localUri = Uri.parse(url);
                startActivity(new Intent(Intent.ACTION_VIEW, localUri));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        }
        if (item.getItemId() == R.id.action_rate) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + "com.example.stickerapp"));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the personal packs through c_2.C0 and registers each identifier with
     * StickerPackManager. PersonalPacksTask calls it off the main thread.
     */
    public static void loadPersonalPacks(StickerPackListPagerActivity3 reference) {
        try {
            List<StickerPack> personalPacks = c_2.C0(reference, PackType.PERSONAL);
            try {
                // A failure here stops registration at that pack, and earlier packs stay
                // registered. A null list also lands in this catch.
                for (StickerPack packItem : personalPacks) {
                    StickerPackManager.instance.registerPack(packItem.identifier);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        try {
            if (localBroadcastManager != null) {
                // Undoes the registration from the most recent onResume; onPause leaves it in
                // place.
                localBroadcastManager.unregisterReceiver(packReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        c_2.a("onNewIntent");
        super.onNewIntent(intent);
        c_2.a("onNewIntent");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        c_2.a_6 = getApplicationContext();
        // The previous receiver is removed before a new one is created, so each resume leaves
        // exactly one PackReceiver listening for "SHOW_MY_PACKS".
        if (localBroadcastManager != null && packReceiver != null) {
            localBroadcastManager.unregisterReceiver(packReceiver);
        }
        packReceiver = new PackReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("SHOW_MY_PACKS");
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(packReceiver, filter);

    }

    public void showAddAStickers(View view) {
        // The "show_add_sticker_help" key defaults to true, so the intro dialog appears unless the
        // check returns false.
        if (!c_2.L("show_add_sticker_help", true)) {

            Intent intent = new Intent(this, ChooseActivity.class);
            startActivity(intent);
            return;
        }

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, 0);
        builder.setView(R.layout.dialog_sticker_intro);

        final AlertDialog b = builder.create();
        b.show();
        // The view with id edit_text acts as the dialog's confirm control.
        View ok = b.findViewById(R.id.edit_text);
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                b.dismiss();
                // Passes the same key and false to c_2.G0 before opening ChooseActivity.
                c_2.G0("show_add_sticker_help", false);
                Intent intent = new Intent(StickerPackListPagerActivity3.this, ChooseActivity.class);
                startActivity(intent);
            }
        });
    }

    public void showMyStickers(View view) {
        startActivity(new Intent(this, MyStickerPacksListActivity.class));
    }

    public void showStickers(View view) {
        startActivity(new Intent(this, StickersListActivity.class));
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        c_2.L0(this);
    }

    public class LoadStickerPacksTask extends AsyncTask<Void, Void, List<ListItem>> {

        /**
         * A weak reference, so the background work does not itself keep the activity reachable
         * through this field.
         */
        public final WeakReference<StickerPackListPagerActivity3> activityRef;

        public LoadStickerPacksTask(StickerPackListPagerActivity3 activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public List<ListItem> doInBackground(Void... voids) {
            try {
                final AppDatabase_Impl db = (AppDatabase_Impl) c_2.P(activityRef.get());
                OtherDao dao;
                // Double-checked lazy creation: the unlocked read is the fast path, and the second
                // check under the database lock ensures only one OtherDao_Impl is created and
                // stored.
                if (db._otherDao != null) {
                    dao = db._otherDao;
                } else {
                    synchronized (db) {
                        if (db._otherDao == null) {
                            db._otherDao = new OtherDao_Impl(db);
                        }
                        dao = db._otherDao;
                    }
                }
                ((OtherDao_Impl) dao).getAll();
                return null;
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ex) {
                    Log.e("EntryActivity", "error fetching sticker packs", ex);
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(List<ListItem> items) {
            if (items != null) {
                packs.addAll(items);
                loadingView.setVisibility(View.GONE);
                adapter.notifyItemRangeInserted(0, items.size());
                animateHeaders();
            }
        }
    }

    public class PersonalPacksTask extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... voids) {
            try {
                StickerPackListPagerActivity3.loadPersonalPacks(StickerPackListPagerActivity3.this);

            } catch (Exception e) {
                c_2.f("error", e);
                e.printStackTrace();
            }
            return null;
        }
    }
}
