/*
 * Shows sticker categories as swipeable pages, one page per tab, with the tabs loaded from the
 * Firestore "Tabs" collection sorted by "order". onCreate binds the views, adds a banner ad unless
 * ads are disabled, and starts the query. Its callback, onTabsFetched, fills tabModels, then sets
 * the pager adapter, links the TabLayout, slides the controls in and adds an icon-alpha listener.
 * The adapter's page count reads tabModels, so that list must be filled before the adapter is set.
 * The toolbar menu opens the theme and emoji-search dialogs, shares a short link, opens web or
 * store pages, or starts other screens, and every startActivity(Intent) on this activity also
 * calls c_2.L0.
 */
package com.pelridex.stickerapp;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.Task;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.pelridex.stickerapp.maker.ChooseActivity;
import com.pelridex.stickerapp.models.TabModel;

import stickers.app.core.BannerAdListener;
import stickers.app.core.AppFlags;
import stickers.app.core.BaseActivity;
import stickers.app.core.EmojiSearchDialog;
import stickers.app.core.SearchListener;
import stickers.app.core.FabClickListener;
import sticker.app.core.ListItem;
import stickers.app.core.TabConfigurator;
import stickers.app.core.TabHelpListener;
import stickers.app.core.TabHelpReverseListener;
import stickers.app.core.TabHelpReverseUpdateListener;
import stickers.app.core.TabHelpUpdateListener;
import stickers.app.core.ThemeSelectListener;
import stickers.app.core.logging.AppInitializer;

import d.f.d.m.h.c_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StickerPackListPagerActivity extends BaseActivity {

    /**
     * Stays null until a successful tab query; onTabsFetched then creates it once.
     */
    public StickerPagesAdapter adapter;
    public List<ListItem> stickerPacks = new ArrayList<>();
    public ViewPager2 pager;
    /**
     * Created empty in onCreate before the Firestore query is issued, so the callback always has a
     * list to add to. Its size is the pager's page count.
     */
    public List<ListItem> tabModels;
    public TabLayout tabLayout;
    public Toolbar toolbar;
    /**
     * Holds the most recently built theme dialog; each choice of the theme menu item replaces it
     * with a new one.
     */
    public AlertDialog themeDialog;

    /**
     * Tapping this view opens the toolbar's overflow menu. animateTabsIn slides it down with the
     * tabs.
     */
    public View menuButton;
    public FloatingActionButton fab;
    /**
     * Stays null when AppFlags.adsDisabled is set, because the banner is only built in the else
     * branch of onCreate.
     */
    public AdView adView;

    /**
     * Plays the tab hint only when c_2.L("show_tab_help", true) returns true. The reverse animator
     * runs first, from 0 to `from` over 700 ms. Its end listener then starts the collapse
     * animator, from `from` back to 0 over 400 ms. Each listener receives the activity and applies
     * the values to it. This method is called when the slide-in animation ends, so tabLayout has
     * been laid out and has a real width by then.
     */
    public static void showTabHelp(StickerPackListPagerActivity activity) {

        if(c_2.L("show_tab_help", true)) {

            // Uses two thirds of the tab strip width, truncated by the cast; for example, a width
            // of 1080 px gives (int) 712.8 = 712.
            int from = (int) (activity.tabLayout.getWidth()*.66);

            ValueAnimator valueAnimatorCollapse = ValueAnimator.ofInt(from , 0);
            valueAnimatorCollapse.setInterpolator(new FastOutSlowInInterpolator());
            valueAnimatorCollapse.setDuration(400);

            valueAnimatorCollapse.addUpdateListener(new TabHelpUpdateListener(activity));
            valueAnimatorCollapse.addListener(new TabHelpListener(activity));

            ValueAnimator valueAnimatorReverse = ValueAnimator.ofInt(0, from);
            valueAnimatorReverse.setInterpolator(new FastOutSlowInInterpolator());
            valueAnimatorReverse.setDuration(700);

            valueAnimatorReverse.addUpdateListener(new TabHelpReverseUpdateListener(activity));

            // The reverse animation starts the collapse animation once it ends
            valueAnimatorReverse.addListener(new TabHelpReverseListener(activity, valueAnimatorCollapse));
            valueAnimatorReverse.start();
        }
    }


    /**
     * Builds one StickerPackListFragment per tab position. FragmentStateAdapter can destroy pages
     * that are off screen and ask for them again, so createFragment returns a new instance on
     * every call.
     */
    public class StickerPagesAdapter extends FragmentStateAdapter {

        public StickerPagesAdapter(FragmentActivity fa) {
            super(fa);
        }

        @Override
        public Fragment createFragment(int position) {
            return StickerPackListFragment.newInstance(position);
        }

        @Override
        public int getItemCount() {
            // Reads the live list, so the count matches however many documents onTabsFetched
            // managed to parse.
            return tabModels.size();
        }
    }

    /**
     * Shows the selected tab's icon at full opacity and every unselected one at 0.3. Each tab's
     * custom view must be a ConstraintLayout that holds R.id.tab_icon, or the cast or the lookup
     * fails.
     */
    public final void addTabAlphaListener()
    {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ConstraintLayout view = (ConstraintLayout) tab.getCustomView();
                SimpleDraweeView textView = view.findViewById(R.id.tab_icon);
                textView.setAlpha(1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ConstraintLayout view = (ConstraintLayout) tab.getCustomView();
                SimpleDraweeView textView = view.findViewById(R.id.tab_icon);
                textView.setAlpha(.3f);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    public View loadingView;

    /**
     * Runs when the Firestore query completes, whether it succeeded or failed. Each document's
     * "title" field is read as a map from language key to text. The entry under the R.string.tab
     * resource is used first, and "en" if that entry is missing or empty. For example, {"en":
     * "Love"} with no entry for the resource key gives "Love".
     */
    public void onTabsFetched(Task<QuerySnapshot> task) {
        if (task.isSuccessful()) {
            if (task.getResult() != null) {
                for (QueryDocumentSnapshot document : task.getResult()) {
                    // The try wraps each document separately, so a bad document doesn't stop the
                    // rest from loading. That includes a title that isn't a map
                    // (ClassCastException) or is missing (NullPointerException). The bad document
                    // is recorded under "getNetPacks" and simply gets no tab.
                    try {
                        Map<String, String> map = (Map<String, String>) document.getData().get("title");
                        String title = map.get(getString(R.string.tab));
                        if (title == null || title.isEmpty()) {
                            title = map.get("en");
                        }

                        LayoutInflater inflater = getLayoutInflater();
                        ConstraintLayout view = (ConstraintLayout) inflater.inflate(R.layout.tab_item, null);

                        TextView textView = view.findViewById(R.id.tab_text);
                        textView.setText(title);

                        TabModel tab = new TabModel();
                        tab.id = document.getId();
                        tab.title = title;
                        // "icon" is optional; when it is absent or null, the TabModel keeps its
                        // default icon.
                        if (document.getData().containsKey("icon")) {
                            String icon = (String) document.getData().get("icon");
                            if (icon != null) tab.icon = icon;
                        }

                        tabModels.add(tab);
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppInitializer.recordError("getNetPacks", e);
                    }
                }

                // The adapter is created only after the loop, so getItemCount sees the full list.
                // A result with no usable documents still gets an adapter, with zero pages, and
                // still animates in.
                adapter = new StickerPagesAdapter(this);

                pager.setAdapter(adapter);

                int iconSize = getResources().getDimensionPixelSize(R.dimen.tab_icon_size);
                // The icon size is passed in pixels. attach() then creates one tab per adapter
                // page, and TabConfigurator sets up each one.
                new TabLayoutMediator(tabLayout, pager, new TabConfigurator(this, iconSize)).attach();

                // The slide-in ends by calling showTabHelp, so the hint plays only after the tabs
                // are in place.
                animateTabsIn();

                addTabAlphaListener();
            }

        } else {
            // On failure the error is only logged: no adapter is set and the pager stays empty.
            Log.w("AddStickerPackActivity", "Error getting documents.", task.getException());
        }
    }

    /**
     * Animates a value from -500 to 0 over one second with fast-out-slow-in easing. The tab strip
     * and menu button move down into place on the Y axis, while the fab gets the negated value and
     * comes in from the right. For example, at a value of -250 the tabs sit 250 px above their
     * place and the fab 250 px to the right. Because of the easing, that value is not reached at
     * exactly half the duration.
     */
    public final void animateTabsIn() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(-500, 0);
        valueAnimator.setInterpolator(new FastOutSlowInInterpolator());
        valueAnimator.setDuration(1000);
        valueAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                // All three views are made opaque as movement begins, so they appear already
                // sliding rather than at their end spot.
                tabLayout.setAlpha(1);
                menuButton.setAlpha(1);
                fab.setAlpha(1);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showTabHelp(StickerPackListPagerActivity.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            tabLayout.setTranslationY(value);
            menuButton.setTranslationY(value);
            fab.setTranslationX(value * -1);
        });
        valueAnimator.start();
    }


    /**
     * The content view is set before any findViewById. tabLayout and tabModels are assigned before
     * the query starts, because onTabsFetched uses both.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c_2.K0(this);

        setContentView(R.layout.activity_sticker_pack_list_pager);

        Intent intent = getIntent();
        intent.getParcelableArrayListExtra("sticker_pack_list");
        stickerPacks.clear();

        menuButton = findViewById(R.id.imageView7);

        pager = findViewById(R.id.pager);

        toolbar = findViewById(R.id.tool_bar);

        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new FabClickListener(this));
        fab.setSupportImageTintList(ColorStateList.valueOf(Color.WHITE));

        // When ads are disabled, the banner container is hidden and no AdView is created.
        if (AppFlags.adsDisabled) {
            findViewById(R.id.ads_container).setVisibility(View.GONE);
        } else {
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.admob_id));
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice("B56EB3293EBE26CF79A146361D63C6E7")
                    .addTestDevice("022437E3C050A7E51B5027FEFE2C8936")
                    .addTestDevice("576664C8BD47FFAAB67C6A751D49112B")
                    .build();
            // Adaptive banner sized to the screen width in dp
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The adaptive banner needs the width in dp, worked out as pixels divided by density;
            // for example, 1080 / 2.625 = 411.43, truncated to 411.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density));
            adView.setAdSize(adSize);

            RelativeLayout layout = findViewById(R.id.ads_container);
            layout.addView(adView);

            adView.setAdListener(new BannerAdListener(this));
            adView.loadAd(adRequest);
        }

        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toolbar.showOverflowMenu();
            }
        });

        tabLayout = findViewById(R.id.tabs);
        loadingView = findViewById(R.id.loading_item);
        tabModels = new ArrayList<>();

        AppInitializer.startTrace("get tabs");
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection("Tabs")
                .orderBy("order")
                .get()
                .addOnCompleteListener(this::onTabsFetched);

        setupToolbar(toolbar);
        setupNavigation();
    }

    /**
     * The dtoolbar items are added first; the superclass then gets the chance to add its own.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.dtoolbar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Handles menu items by id: each handled item returns true to consume the tap, and any
     * unmatched id goes to the superclass. The gift item is consumed without doing anything.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_gift) {
            return true;
        } else if (menuItem.getItemId() == R.id.action_theme) {
            MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this);
            materialAlertDialogBuilder.setView(R.layout.dialog_theme);

            // The dialog is shown before its buttons are looked up, because the view set with
            // setView is only installed once the dialog is created by show(); a lookup before that
            // would return null.
            themeDialog = materialAlertDialogBuilder.create();
            themeDialog.show();

            // Each button passes its own number to ThemeSelectListener, theme_N giving N for 0 to
            // 9, whatever order the lines are listed in.
            themeDialog.findViewById(R.id.theme_0).setOnClickListener(new ThemeSelectListener(this, 0));
            themeDialog.findViewById(R.id.theme_1).setOnClickListener(new ThemeSelectListener(this, 1));
            themeDialog.findViewById(R.id.theme_2).setOnClickListener(new ThemeSelectListener(this, 2));
            themeDialog.findViewById(R.id.theme_7).setOnClickListener(new ThemeSelectListener(this, 7));
            themeDialog.findViewById(R.id.theme_3).setOnClickListener(new ThemeSelectListener(this, 3));
            themeDialog.findViewById(R.id.theme_4).setOnClickListener(new ThemeSelectListener(this, 4));
            themeDialog.findViewById(R.id.theme_5).setOnClickListener(new ThemeSelectListener(this, 5));
            themeDialog.findViewById(R.id.theme_6).setOnClickListener(new ThemeSelectListener(this, 6));
            themeDialog.findViewById(R.id.theme_8).setOnClickListener(new ThemeSelectListener(this, 8));
            themeDialog.findViewById(R.id.theme_9).setOnClickListener(new ThemeSelectListener(this, 9));

            return true;
        } else if (menuItem.getItemId() == R.id.action_search) {
            // The search event is logged first. If preparing the emoji search fails, the error is
            // only printed and the dialog still opens.
            FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("SHOW_EMOJI_SEARCH", null);

            try {
                AppInitializer.prepareEmojiSearch(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            EmojiSearchDialog newFragment = new EmojiSearchDialog();
            // The listener gets both the activity and the dialog, so it can act on the screen and
            // on the dialog it came from.
            newFragment.onSearchListener = new SearchListener(this, newFragment);
            newFragment.show(getSupportFragmentManager(), c_2.b0());
            return true;
        } else if (menuItem.getItemId() == R.id.action_my_stickers) {
            showMyStickers(null);
        }

        if (menuItem.getItemId() == R.id.action_stickers) {

            showStickers(null);

            return true;
        } else if (menuItem.getItemId() == R.id.action_new_sticker) {

            showAddAStickers(null);

            return true;
        } else if (menuItem.getItemId() == R.id.action_share_app) {
            // The loading indicator covers the asynchronous link build. The callback hides it on
            // both success and failure. Because the callback is registered with the activity, it
            // is removed when the activity stops.
            showLoading();
            FirebaseDynamicLinks dynamicLinks = FirebaseDynamicLinks.getInstance();
            DynamicLink.Builder builder = dynamicLinks.createDynamicLink();
            builder.setLink(Uri.parse("https://play.google.com/store/apps/details?id=com.example.stickerapp"));
            // The short link's domain comes from the R.string.host resource, with "/d" appended.
            builder.setDomainUriPrefix("https://" + getString(R.string.host) + "/d");
            builder.setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder()
                    .setTitle(getString(R.string.app_name))
                    .setImageUrl(Uri.parse(c_2.a0("social_img", "https://media.example/social_img/share.png")))
                    .setDescription("WhatsApp Stickers \uD83D\uDD25")
                    .build());
            builder.buildShortDynamicLink().addOnCompleteListener(this, task -> {
                hideLoading();
                if (task.isSuccessful()) {
                    Uri shortLink = task.getResult().getShortLink();
                    Uri flowchartLink = task.getResult().getPreviewLink();
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    // The message joins the share description, a fixed suffix with a line break,
                    // and then the short link.
                    String shareMessage = getString(R.string.share_collection_desc) + "\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\n " + shortLink;
                    c_2.a(shortLink.toString());
                    c_2.a(flowchartLink.toString());
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.promo_share_title)));
                } else {
                    // On failure the exception goes to c_2.f and no share sheet opens.
                    c_2.f("err", task.getException());
                }
            });
            return true;
        } else if (menuItem.getItemId() == R.id.action_privacy) {

            String url = getString(R.string.privacy_policy_url);
            // With no app able to open a web URL, startActivity throws ActivityNotFoundException.
            // It is caught, so the item is still consumed and nothing opens.
            try {
                Uri webpage = Uri.parse(url);

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(browserIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }

            return true;
        } else if (menuItem.getItemId() == R.id.action_rate) {

            try {
                Intent intents = new Intent(Intent.ACTION_VIEW);
                // The market: scheme needs a store app. Without one, the exception below is caught
                // and the tap does nothing.
                intents.setData(Uri.parse("market://details?id=com.example.stickerapp"));
                startActivity(intents);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }

            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * The View parameter is ignored, so a layout click and the menu (passing null) can both call
     * this. When c_2.L returns false for "show_add_sticker_help", the sticker maker opens at once.
     * Otherwise an intro dialog appears, and only its edit_text button moves on. Closing the
     * dialog any other way opens nothing and leaves the next call on the same path.
     */
    public void showAddAStickers(View view) {
        if (!c_2.L("show_add_sticker_help", true)) {
            Intent intent = new Intent(StickerPackListPagerActivity.this, ChooseActivity.class);
            startActivity(intent);
        } else {
            // First time only: show an intro dialog before opening the sticker maker
            MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this);
            materialAlertDialogBuilder.setView(R.layout.dialog_sticker_intro);

            AlertDialog dialog = materialAlertDialogBuilder.create();
            dialog.show();

            dialog.findViewById(R.id.edit_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // The same key is passed false before the maker opens, then the dialog is
                    // dismissed.
                    c_2.G0("show_add_sticker_help", false);

                    Intent intent = new Intent(StickerPackListPagerActivity.this, ChooseActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * The View parameter is ignored, so this can serve as a layout click handler and as a menu
     * action called with null.
     */
    public void showMyStickers(View view) {
        Intent intent = new Intent(this, MyStickerPacksListActivity.class);
        startActivity(intent);
    }

    public void showStickers(View view) {
        Intent intent = new Intent(this, StickersListActivity.class);
        startActivity(intent);
    }

    /**
     * Every startActivity(Intent) call made on this activity comes through here, including the
     * menu launches and the share chooser. Each one also runs c_2.L0 after the launch.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        c_2.L0(this);
    }

}
