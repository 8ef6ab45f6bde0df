/*
 * Lists the user's personal sticker packs in a RecyclerView, with a toolbar menu, a floating
 * button and an adaptive banner ad. onCreate builds the views and a StickerAdapter around the
 * shared packs list, then calls loadPacks. loadPacks clears that same list, refills it and
 * notifies the adapter of the removed and inserted ranges. A global layout listener reruns
 * adjustColumns so each pack row's preview grid fits the measured width. Each onResume registers a
 * fresh PacksUpdateReceiver for the local UPDATE_MY_PACKS broadcast, and back or destroy
 * unregisters it; reloadPacks is a static way to rerun loadPacks from outside.
 */
package com.pelridex.stickerapp;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.pelridex.stickerapp.maker.ChooseActivity;

import d.f.d.m.h.c_2;
import stickers.app.core.ThemeSelectListener;
import stickers.app.core.AdLoadListener;
import stickers.app.core.PacksUpdateReceiver;
import stickers.app.core.PackListListener;
import stickers.app.core.HelpOkListener;
import stickers.app.core.PackType;
import sticker.app.core.ListItem;
import stickers.app.core.StickerAdapter;
import stickers.app.core.BaseActivity;
import stickers.app.core.StickerPackViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;


public class MyStickerPacksListActivity extends BaseActivity {

    public LinearLayoutManager layoutManager;
    /**
     * Backing list handed to the adapter in onCreate. loadPacks changes it in place, so the
     * adapter learns of changes only through its notify calls, never through a new list.
     */
    public List<ListItem> packs = new ArrayList<>();
    public RecyclerView recyclerView;
    public AlertDialog dialog;
    /**
     * Static and overwritten from the integer resource on every adjustColumns call, so the value 4
     * only holds before the first layout pass.
     */
    public static int maxColumns = 4;
    public Toolbar toolbar;
    public FloatingActionButton fab;
    public AdView adView;

    public StickerAdapter adapter;
    public View overflowView, loadingView;
    /**
     * Read from the EXTRA_NEW_ITEM intent extra in onCreate; when true, loadPacks marks the first
     * pack after reversal as new.
     */
    public boolean hasNewItem = false;




    /**
     * Opens the full stickers list; the fab uses this.
     */
    public static void startStickersList(MyStickerPacksListActivity activity) {
        Intent intent = new Intent(activity, StickersListActivity.class);
        activity.startActivity(intent);

    }

    public static void reloadPacks(MyStickerPacksListActivity activity) {
        activity.loadPacks();
    }

    /**
     * Shows the loading view, tells the adapter every current row was removed, empties the backing
     * list, then fetches PERSONAL packs through c_2.C0, reverses them and appends them with one
     * insert notification. An IOException from the fetch leaves the list empty and the loading
     * view visible.
     */
    public final void loadPacks() {
        try {
            loadingView.setVisibility(View.VISIBLE);

            int s = adapter.getItemCount();
            // The count is taken before clear so the removal range matches what the adapter
            // showed; e.g. 7 rows gives notifyItemRangeRemoved(0, 7).
            adapter.notifyItemRangeRemoved(0, s);
            packs.clear();

            // This local list shadows the field; the field is reached as this.packs below.
            List<StickerPack> packs = c_2.C0(this, PackType.PERSONAL);
            try {
                // After reversing, the pack returned last comes first, and it is the one flagged
                // when hasNewItem is set.
                Collections.reverse(packs);
                c_2.c("Size", packs.size());

                if (hasNewItem){
                    // With an empty result this get throws IndexOutOfBoundsException; the inner
                    // catch then skips the add, so the list stays empty and the loading view stays
                    // visible.
                    packs.get(0).setNew(true);
                    this.packs.addAll(packs);
                    loadingView.setVisibility(View.GONE);
                    adapter.notifyItemRangeInserted(0, packs.size());
                }else{
                    this.packs.addAll(packs);
                    loadingView.setVisibility(View.GONE);
                    adapter.notifyItemRangeInserted(0, packs.size());
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Fix grid columns resize
     */
    public final void adjustColumns() {
        // Measures the preview area of the first visible pack row and derives how many preview
        // images fit, capped by the resource maximum. E.g. width 1000 px with 200 px items gives 5
        // estimated, min(4, 5) = 4 columns, and a gap of (1000 - 800) / 3 = 66 px between them.
        maxColumns=getResources().getInteger(R.integer.rrr);
        int preferredItemSize = getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        int estimatedColumns = 0;
        int columns = 0;
        int horizontalMargin = 0;
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // Runs only when the first visible holder is a pack row; otherwise, including before any
        // row is laid out, the adapter keeps its current columns.
        if (recyclerView.findViewHolderForAdapterPosition(firstVisibleItem) instanceof StickerPackViewHolder) {
            StickerPackViewHolder viewHolder = (StickerPackViewHolder) recyclerView.findViewHolderForAdapterPosition(firstVisibleItem);
            if (viewHolder != null) {
                int listWidth = viewHolder.previewLayout.getMeasuredWidth();
                // Math.max keeps at least one column when the row is narrower than one item.
                estimatedColumns = Math.max(listWidth / preferredItemSize, 1);
                columns = Math.min(maxColumns, estimatedColumns);
                try {
                    // With a single column the divisor is zero; the ArithmeticException is caught
                    // and the margin passed on stays 0.
                    horizontalMargin = (listWidth - (columns * preferredItemSize)) / (columns - 1);
                }catch (Exception e) {
                    e.printStackTrace();
                }
                adapter.setColumns(columns, horizontalMargin);

            }
        }
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        c_2.c("onActivityResult", resultCode);
        c_2.c("onActivityResult req", requestCode);

        // Only a successful result for request code 4345 closes this list as well; any other
        // result is just logged.
        if (requestCode == 4345
                && resultCode == RESULT_OK) {
            finish();

        }
    }

    @Override
    public void onBackPressed() {
        try {
            // When the list is scrolled past its sixth row, back scrolls to the top instead of
            // leaving; a second press then exits.
            if (layoutManager!=null && recyclerView!=null && layoutManager.findFirstVisibleItemPosition()>5) {
                recyclerView.smoothScrollToPosition(0);
                return;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The receiver is dropped before leaving; onDestroy unregisters it again.
            if (localBroadcastManager != null)
                localBroadcastManager.unregisterReceiver(updateReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onBackPressed();
        c_2.w0(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        c_2.K0(this);

        // A SHOW_MY_PACKS launch carrying a pack id opens that pack's details screen on top of
        // this list. The action is then cleared on this intent so that later checks of it no
        // longer match.
        if (getIntent().getAction()!=null && getIntent().getAction().equals("SHOW_MY_PACKS")){
            try{
                String stickerPackIdentifier = getIntent().getStringExtra("sticker_pack_id");
                if (stickerPackIdentifier!=null){
                    c_2.g("Show", stickerPackIdentifier);
                    Intent mIntent = new Intent(this, MyStickersPackDetailsActivity.class);
                    mIntent.putExtra("sticker_pack_id", stickerPackIdentifier);
                    startActivity(mIntent);
                    getIntent().setAction(null);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        setContentView(R.layout.activity_sticker_packs_list);


        // Must be read before loadPacks at the end of onCreate, since loadPacks reads it.
        hasNewItem = getIntent().getBooleanExtra("EXTRA_NEW_ITEM", false);



        recyclerView = (RecyclerView) findViewById(R.id.sticker_pack_list);
        packs.clear();

        overflowView = findViewById(R.id.imageView7);
        loadingView = findViewById(R.id.loading_item);

        // The adapter gets the same list object the field holds, so packs.clear() here and in
        // loadPacks changes its data directly.
        adapter = new StickerAdapter(packs);
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // created but never attached to the list
        new DividerItemDecoration(recyclerView.getContext() ,layoutManager.getOrientation());
        recyclerView.setLayoutManager(layoutManager);
        // adjustColumns reruns on every global layout, so rotation or size changes recompute the
        // grid.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this::adjustColumns);


        adapter.setListener(new PackListListener(this));

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitle(R.string.tab_my);

        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                MyStickerPacksListActivity.startStickersList(MyStickerPacksListActivity.this);
            }
        });
        // The overflow image opens the toolbar's overflow menu.
        overflowView.setOnClickListener(view -> toolbar.showOverflowMenu());


        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        adView = new AdView(this);
        adView.setAdUnitId(this.getString(R.string.admob_id));

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
// Add all of the test devices

        List<String> testDeviceIds = Arrays.asList(
                "B5ADF17FECBDA0A2407AE20A711A24D4",
                "029A7C5C3637FA9B9AE780ADB49CCB2C",
                "573E93B242A8E62FC3029386914D0764");
        // These IDs only mark those devices as test devices for this request.
        for (String deviceId : testDeviceIds) {
            adRequestBuilder.addTestDevice(deviceId);
        }

// Build the ad request
        AdRequest adRequest = adRequestBuilder.build();


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The ad width is in dp: e.g. 1080 px at density 2.75 gives 392 dp, the width the adaptive
        // banner size is computed for.
        float widthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        int adWidth = (int) (widthPixels / density);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);


        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.ads_container);
        adContainer.addView(adView);
        adView.setAdListener(new AdLoadListener(this));
// Start loading the ad in the background
        adView.loadAd(adRequest);


        // Runs after the adapter and loading view exist, since loadPacks uses both.
        loadPacks();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.stickers_packs_list_toolbar, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true; unknown items fall through to the superclass.
        if (item.getItemId() == R.id.action_add_pack) {
            startActivity(new Intent(this, ChooseActivity.class));
            return true;
        } else if (item.getItemId() == R.id.action_theme) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
            builder.setView(R.layout.dialog_theme);
            dialog = builder.create();
            dialog.show();

            // Each theme view gets a listener carrying its index 1 to 6. The dialog's views exist
            // only after show(), so these lookups must follow it.
            dialog.findViewById(R.id.theme_1).setOnClickListener(new ThemeSelectListener(this, 1));

            dialog.findViewById(R.id.theme_2).setOnClickListener(new ThemeSelectListener(this, 2));
            dialog.findViewById(R.id.theme_3).setOnClickListener(new ThemeSelectListener(this, 3));
            dialog.findViewById(R.id.theme_4).setOnClickListener(new ThemeSelectListener(this, 4));
            dialog.findViewById(R.id.theme_5).setOnClickListener(new ThemeSelectListener(this, 5));
            dialog.findViewById(R.id.theme_6).setOnClickListener(new ThemeSelectListener(this, 6));

            return true;
        } else if (item.getItemId() == R.id.action_stickers) {
            startActivity(new Intent(this, StickersListActivity.class));
            return true;
        } else if (item.getItemId() == R.id.action_help) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this, 0);
            builder.setView(R.layout.activity_how_to_use);
            builder.setPositiveButton(android.R.string.ok, new HelpOkListener(this));
            builder.setTitle(R.string.add_pack_address);
            dialog = builder.create();
            dialog.show();
            return true;
        }else if (item.getItemId() == R.id.action_share_app) {

            FirebaseDynamicLinks appLink = FirebaseDynamicLinks.getInstance();

            DynamicLink.Builder dynamicLinkBuilder = appLink.createDynamicLink()
                    .setLink(Uri.parse("https://play.google.com/store/apps/details?id=com.example.stickers"))
                    .setDomainUriPrefix("https://stickers.example/d");

            DynamicLink.SocialMetaTagParameters socialParameters = new DynamicLink.SocialMetaTagParameters.Builder()
                    .setTitle(getString(R.string.app_name))
                    .setImageUrl(Uri.parse(c_2.a0("social_img", "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/social_img%2Fsocial.png?alt=media&token=YOUR_STORAGE_TOKEN")))
                    .setDescription("WhatsApp Stickers")
                    .build();
            dynamicLinkBuilder.setSocialMetaTagParameters(socialParameters);
            // The short link is built asynchronously, and binding the listener to this activity
            // drops it once the activity stops. On success the share text is the description,
            // three emoji characters and the short link, sent through a chooser; the preview link
            // is only passed to c_2.a.
            dynamicLinkBuilder.buildShortDynamicLink().addOnCompleteListener(this, task -> {
                if (task.isSuccessful()) {
                    Uri mInvitationUrl = task.getResult().getShortLink();
                    Uri flowchartLink = task.getResult().getPreviewLink();
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    String emojis = getString(R.string.share_collection_desc);
                    emojis = emojis+"\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\n ";
                    emojis+=mInvitationUrl;

                    c_2.a(mInvitationUrl.toString());
                    c_2.a(flowchartLink.toString());
                    sendIntent.putExtra(Intent.EXTRA_TEXT, emojis);
                    startActivity(Intent.createChooser(sendIntent, "Share Link"));
                } else {
                    c_2.f("err", task.getException());
                }
            });

            return true;
        } else if (item.getItemId() == R.id.action_privacy) {
            Uri uri = Uri.parse("https://sites.google.com/view/example-app/home");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return true;
        } else if (item.getItemId() == R.id.action_rate) {
            // Without an app for the market scheme, startActivity throws
            // ActivityNotFoundException, which is caught so the tap does nothing.
            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("market://details?id=com.example.stickers"));
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {

        super.onPause();

    }

    @Override
    public void onDestroy() {
        // The null checks cover a destroy before the first onResume registered anything.
        if (localBroadcastManager != null && updateReceiver != null)
            localBroadcastManager.unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        c_2.a_6 = getApplicationContext();
        // A new receiver for UPDATE_MY_PACKS replaces the one registered on the last resume. It
        // stays while a details screen on top sends updates; onDestroy drops it.
        if (localBroadcastManager != null && updateReceiver != null)
            localBroadcastManager.unregisterReceiver(updateReceiver);
        updateReceiver = new PacksUpdateReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("UPDATE_MY_PACKS");

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(updateReceiver, intentFilter);

    }


    /**
     * Every launch from this activity, including the fab and menu items, passes through here and
     * then calls c_2.L0.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        c_2.L0(this);
    }

    /**
     * Both stay null until the first onResume; onBackPressed and onDestroy check for that.
     */
    public LocalBroadcastManager localBroadcastManager;
    public BroadcastReceiver updateReceiver;

}
