/*
 * Shows the sticker packs of one list, whose id arrives as an intent extra, in a vertical
 * RecyclerView fed from the Firestore "Packs" collection. onCreate wires the views, the adapter
 * and an optional banner ad, then starts the query; onPacksLoaded later fills the shared
 * stickerPacks list on the main thread, optionally adding TeleModel entries between packs.
 * adjustGridLayout runs on every layout pass and tells the adapter how many preview images fit in
 * a row. The options menu opens dialogs, shares an app link, or launches other screens, and every
 * launch goes through the overridden startActivity.
 */
package com.pelridex.stickerapp;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelridex.stickerapp.models.TeleModel;

import d.f.d.m.h.c_2;
import stickers.app.core.AppFlags;
import stickers.app.core.BaseActivity;
import sticker.app.core.ListItem;
import stickers.app.core.StickerAdapter;
import stickers.app.core.StickerPackViewHolder;
import stickers.app.core.BitmapUtils;
import stickers.app.core.logging.AppInitializer;
import stickers.app.core.ThemeSelectListener;
import stickers.app.core.AdLoadListener;
import app.stickers.core.StickerPackClickListener;
import app.stickers.core.GiftCancelListener;
import app.stickers.core.GiftStoreListener;
import stickers.app.core.HelpOkListener;

import java.util.ArrayList;
import java.util.List;

public class StickerPacksListActivity extends BaseActivity {
    /**
     * The adapter's items field is set to the same list object as stickerPacks, so every change to
     * stickerPacks must be followed by a matching notify call on the adapter or the RecyclerView
     * falls out of step.
     */
    public StickerAdapter adapter;
    public FloatingActionButton floatingActionButton;
    public Toolbar toolbar;
    public View overflowView;
    public androidx.appcompat.app.AlertDialog themeDialog;
    public LinearLayoutManager layoutManager;
    public View loadingView;
    public AdView adView;
    /**
     * Static cap on preview columns. adjustGridLayout reloads it from an integer resource on each
     * pass, so the initial 4 only holds until the first layout.
     */
    public static int maxColumns=4;
    public RecyclerView recyclerView;
    public List<ListItem> stickerPacks = new ArrayList<>();



    /**
     * Both helpers take the activity itself, so their launches go through the overridden
     * startActivity at the end of this class.
     */
    public static void openStickers(StickerPacksListActivity context) {
        Intent intent = new Intent(context, StickersListActivity.class);
        context.startActivity(intent);
    }

    public static void openUrl(StickerPacksListActivity context, String urlString) {
        Uri uri = Uri.parse(urlString);
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(i);
    }

    /**
     * Completion listener for the query started in onCreate, called on the main thread. Each
     * snapshot goes through c_2.y0; a null result or an exception skips only that document, so one
     * bad entry does not drop the rest.
     */
    public void onPacksLoaded(Task<QuerySnapshot> task) {
        if (task.isSuccessful()) {
            List<ListItem> pp=new ArrayList<>();
            for (QueryDocumentSnapshot document : task.getResult()) {
                try {
                    StickerPack sp= c_2.y0(document);
                    if(sp!=null)
                        pp.add(sp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                // Markers are added only when c_2.L, given "show_tele" and a default of true,
                // returns true.
                if(c_2.L("show_tele",true)){
                    // Insert a TeleModel entry after every ten items
                    for (int i = 10; i<pp.size(); i+=11){
                        try {
                            pp.add(i,new TeleModel());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // onCreate emptied the list before starting the query, so the new items sit at
                // positions 0 to size-1, which is the range announced below.
                stickerPacks.addAll(pp);
                loadingView.setVisibility(View.GONE);
                int size=pp.size();
                adapter.notifyItemRangeInserted(0,size);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // On failure the loading view stays visible and the list stays empty.
            Log.w("AddStickerPackActivity", "Error getting documents.", task.getException());
        }
    }
    List<String> hostNames=new ArrayList<>();
    List<String> urlNames=new ArrayList<>();
    public StickerPacksListActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            AppInitializer.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        c_2.K0(this);
        setContentView(R.layout.activity_sticker_packs_list);
        // Of the three extras, id filters the Firestore query and name becomes the toolbar title
        // when present.
        String listId=getIntent().getStringExtra("id");
        String listName=getIntent().getStringExtra("name");
        String listIcon=getIntent().getStringExtra("icon");
        recyclerView = findViewById(R.id.sticker_pack_list);
        stickerPacks.clear();
        overflowView = findViewById(R.id.imageView7);
        loadingView=findViewById(R.id.loading_item);
        adapter = new StickerAdapter();
        // Share the list with the adapter before it is attached, so it reads this list from the
        // start.
        adapter.items = stickerPacks;
        recyclerView.setAdapter(adapter);
        // Orientation 1 is vertical, with no reversed layout.
        layoutManager = new LinearLayoutManager(this, 1, false);
        layoutManager.setOrientation(1);
        // Divider checks: the theme's list divider attribute and the layout orientation
        Context context = recyclerView.getContext();
        int orientation = layoutManager.getOrientation();
        new Rect();
        TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        if (attributes.getDrawable(0) == null) {
            Log.w("DividerItem",
                    "@android:attr/listDivider was not set in the theme used for this DividerItemDecoration. Please set that attribute all call setDrawable()");
        }
        attributes.recycle();
        if (orientation != 0 && orientation != 1) {
            throw new IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }

        recyclerView.setLayoutManager(layoutManager);
        // Registered as a global layout listener, adjustGridLayout runs on every layout pass, not
        // once. The column count therefore follows width changes and rows that appear after
        // scrolling.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this::adjustGridLayout);
        adapter.stickerPackClickListener = new StickerPackClickListener(this);
        toolbar = findViewById(R.id.tool_bar);
        if (listName != null) {
            toolbar.setTitle(listName);
        }
        floatingActionButton = findViewById(R.id.fab);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
                                                  @Override
                                                  public void onClick(View view) {
                                                      openStickers(StickerPacksListActivity.this);
                                                  }
                                              }
        );
        // The overflow image only opens the toolbar's own overflow menu.
        overflowView.setOnClickListener(view -> toolbar.showOverflowMenu());
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (AppFlags.adsDisabled) {
            findViewById(R.id.ads_container).setVisibility(View.GONE);
        } else {
            // The banner is created in code and added to the ads container, which is hidden when
            // AppFlags.adsDisabled is set.
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.admob_id));

            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            adRequestBuilder.addTestDevice("B513BF063AEFDC6E720FD3D0B859773C");
            adRequestBuilder.addTestDevice("02F3938A03FA5E9C328ADF2C76ED2AF8");
            adRequestBuilder.addTestDevice("5760F6C5650DEA71323616147C225B12");
            AdRequest adRequest = adRequestBuilder.build();

            Display display = this.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics(); display.getMetrics(outMetrics);

            float density = outMetrics.density;

            float adWidthPixels = outMetrics.widthPixels;

            // Converts the screen width from pixels to dp for the adaptive size. For example, 1080
            // px at density 2.75 gives 392 dp after truncation.
            int adWidth = (int) (adWidthPixels / density);
            // The ad library picks a banner height suited to that width in the current
            // orientation.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            adView.setAdSize(adSize);
            RelativeLayout adContainer = findViewById(R.id.ads_container);
            adContainer.addView(adView);
            adView.setAdListener(new AdLoadListener(this));
            try {
                adView.loadAd(adRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // The count is read and the removal announced before the list is cleared, so the
            // adapter is told about exactly the items it was showing.
            int count = this.adapter.getItemCount();
            this.adapter.notifyItemRangeRemoved(0, count);
            stickerPacks.clear();
            loadingView.setVisibility(View.VISIBLE);

            // Newest first by create_date, limited to 150 documents whose list_id equals the
            // intent's id.
            Task<QuerySnapshot> packsTask = FirebaseFirestore.getInstance().collection("Packs").whereEqualTo("list_id", listId)
                    .orderBy("create_date", Query.Direction.DESCENDING).limit(150L)
                    .get();
            OnCompleteListener<QuerySnapshot> packsListener = this::onPacksLoaded;
            // Delivering the result on the main thread lets onPacksLoaded change views and notify
            // the adapter directly.
            packsTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, packsListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stores the application context in the static field c_2.a_6 each time the activity comes
        // to the front.
        c_2.a_6=getApplicationContext();

    }

    /**
     * Sizes the image rows from the first visible row. Width divided by image size gives the
     * fitting count, at least 1, capped by maxColumns. The spare width is split across the gaps.
     * Example: a 1000 px row, 220 px images and a cap of 4 give 4 columns and padding (1000 - 880)
     * / 3 = 40.
     */
    public final void adjustGridLayout() {
        float DP = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics());
        maxColumns=getResources().getInteger(R.integer.rrr);
        final int imageWidth = getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        final int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        // If nothing is laid out yet, or the first visible row is not a sticker pack row, for
        // example a TeleModel entry, the row spec is left as it was.
        if(recyclerView.findViewHolderForAdapterPosition(firstVisibleItem) instanceof StickerPackViewHolder){
            StickerPackViewHolder otherViewHolder = (StickerPackViewHolder)recyclerView.findViewHolderForAdapterPosition(firstVisibleItem);
            if(otherViewHolder!=null) {
                final int widthOfImageRow = otherViewHolder.imageRowView.getMeasuredWidth();
                int max = Math.max(widthOfImageRow / imageWidth, 1);
                int numCols = Math.min(maxColumns, max);
                c_2.c("widthOfImageRow", widthOfImageRow);
                c_2.c("getScreenWidth", BitmapUtils.getScreenWidth());
                c_2.b("getScreenWidth 2", BitmapUtils.getScreenWidth() - DP);
                int itemPadding = 0;
                try {
                      // Fails for a single column; the padding then stays 0
                      itemPadding = ((widthOfImageRow - numCols*imageWidth)/ (numCols-1));
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Every StickerPackViewHolder row uses the same column count and padding taken
                // from this one measured row.
                adapter.setImageRowSpec(numCols, itemPadding);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        c_2.c("onActivityResult",resultCode);
        c_2.c("onActivityResult req",requestCode);
        // -1 is Activity.RESULT_OK. Only that result for request 4345 closes this screen.
        if (requestCode == 4345 && resultCode == -1) {
            StickerPacksListActivity.this.finish();

        }
    }
    @Override
    public void onBackPressed() {
        try {
            // When the user has scrolled past position 5, back scrolls smoothly to the top and is
            // consumed. Otherwise the normal back handling below runs.
            if(layoutManager!=null && recyclerView!=null){
                int pa=layoutManager.findFirstVisibleItemPosition();
                if(pa>5){
                    recyclerView.smoothScrollToPosition(0);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // BackPressHandler.handle and then c_2.w0 run only when no scroll-to-top took place.
        BackPressHandler.handle();
        c_2.w0(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_gift) {
            // The gift dialog's cancel and store buttons get their own listener classes, each
            // holding this activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(StickerPacksListActivity.this, R.style.Theme_AppCompat_Light_Dialog);
            builder.setIcon(R.drawable.ic_action_smile);
            builder.setTitle(R.string.hi);
            builder.setMessage(R.string.try_our);
            builder.setNegativeButton(R.string.cancel, new GiftCancelListener(this));
            builder.setPositiveButton(R.string.go_to_store, new GiftStoreListener(this));
            AlertDialog dialog = builder.create();
            dialog.show();
            // AlertDialog creates its buttons when it is shown, so getButton is called after
            // show(); called earlier it would return null.
            Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            button.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            button.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            return true;
        } else if (item.getItemId() == R.id.action_theme) {
            final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(StickerPacksListActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
            builder.setView(R.layout.dialog_theme);
            this.themeDialog = builder.create();
            themeDialog.show();
            // The dialog's layout is inflated on show(), so the theme views can only be found
            // afterwards. Each view gets a ThemeSelectListener with its theme number, 1 to 6.
            themeDialog.findViewById(R.id.theme_1).setOnClickListener(new ThemeSelectListener(this, 1));
            themeDialog.findViewById(R.id.theme_2).setOnClickListener(new ThemeSelectListener(this, 2));
            themeDialog.findViewById(R.id.theme_3).setOnClickListener(new ThemeSelectListener(this, 3));
            themeDialog.findViewById(R.id.theme_4).setOnClickListener(new ThemeSelectListener(this, 4));
            themeDialog.findViewById(R.id.theme_5).setOnClickListener(new ThemeSelectListener(this, 5));
            themeDialog.findViewById(R.id.theme_6).setOnClickListener(new ThemeSelectListener(this, 6));
            return true;
        } else if (item.getItemId() == R.id.action_stickers) {
            startActivity(new Intent(StickerPacksListActivity.this, StickersListActivity.class));
            return true;
        } else if (item.getItemId() == R.id.action_help) {
            final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(StickerPacksListActivity.this, 0);
            builder.setView(R.layout.activity_how_to_use);
            builder.setPositiveButton(android.R.string.ok, new HelpOkListener(this));
            builder.setTitle(R.string.add_pack_address);
            // The help dialog is also stored in themeDialog, so the field holds whichever of the
            // two dialogs was opened last.
            this.themeDialog = builder.create();
            themeDialog.show();
            return true;
        } else if (item.getItemId() == R.id.action_share_app) {
            FirebaseDynamicLinks dynamicLink = FirebaseDynamicLinks.getInstance();
            DynamicLink.Builder b = dynamicLink.createDynamicLink();
            b.setLink(Uri.parse("https://play.google.com/store/apps/details?id=com.pelridex.stickerapp"));
            b.setDomainUriPrefix("https://stickers.example/d");
            // The bundle only carries title, image and description until they are copied into the
            // link's social meta tags below.
            Bundle bundle = new Bundle();
            bundle.putString("st", getString(R.string.app_name));
            // The preview image URL comes from c_2.a0, with a fixed URL as its second argument.
            bundle.putParcelable("si", Uri.parse(c_2.a0("social_img", "https://storage.example/social_img.png")));
            bundle.putString("sd", "WhatsApp Stickers");
            b.setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder().setTitle(bundle.getString("st"))
                    .setImageUrl(bundle.getParcelable("si")).setDescription(bundle.getString("sd")).build());
            // The listener is scoped to this activity, so the Tasks API drops it when the activity
            // stops and no share sheet opens after the user leaves.
            b.buildShortDynamicLink().addOnCompleteListener(this, task -> {
                if (task.isSuccessful()) {
                    Uri shortLink = task.getResult().getShortLink();
                    Uri previewLink = task.getResult().getPreviewLink();
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    // The message is the share_collection_desc text, a fixed run of characters, a
                    // newline and the short link.
                    String msg = getString(R.string.share_collection_desc) + "\ud83d\udc47\ud83d\udc47\ud83d\udc47\n " + shortLink;
                    c_2.a(shortLink.toString());
                    c_2.a(previewLink.toString());
                    sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
                    startActivity(Intent.createChooser(sendIntent, "Share Link"));
                } else {
                    // On failure no share sheet appears, and the exception is only passed to
                    // c_2.f.
                    c_2.f("err", task.getException());

                }
            });

            return true;
        } else if (item.getItemId() == R.id.action_privacy) {
            // The privacy page opens through ACTION_VIEW with no catch, unlike the rate item
            // below.
            String url = "https://privacy.example/home";
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            startActivity(intent);
            return true;
        } else if (item.getItemId() == R.id.action_rate) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The market scheme needs a store app. Without one, startActivity throws
                // ActivityNotFoundException, which is swallowed, and the item still counts as
                // handled.
                intent.setData(Uri.parse("market://details?id=com.pelridex.stickerapp"));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        }
        // Items not matched above, such as the home/up arrow, fall through to the default
        // handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        c_2.L0(this);
    }

}
