/*
 * Routes taps from the categories grid to new screens. onItemClick starts the packs list for a
 * TabModel item and may then show an ad. onStatusChanged starts the sticker list for an emoji.
 * Both read the items list given at construction, which must be the list the adapter shows so that
 * positions line up.
 */
package stickers.app.core;

import android.content.Intent;

import com.pelridex.stickerapp.StickerPacksListActivity;
import com.pelridex.stickerapp.StickersListActivity;
import com.pelridex.stickerapp.models.TabModel;

import java.util.List;

import d.f.d.m.h.c_2;
import sticker.app.core.ListItem;

/**
 * Taps on the categories grid: a category opens its packs (StickerPacksListActivity with its id,
 * name and icon); an emoji of the emoji row opens the stickers of that emoji (StickersListActivity
 * with SEARCH_EMOJI).
 */
public class PackClickListener implements StickerClickListener {
    private final BaseActivity activity;
    private final List<? extends ListItem> items;

    public PackClickListener(BaseActivity activity, List<? extends ListItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(int position, int action) {
        // Out-of-range positions and items that are not TabModel are ignored; the action argument
        // is not used.
        if (position < 0 || position >= items.size() || !(items.get(position) instanceof TabModel)) {
            return;
        }
        TabModel tab = (TabModel) items.get(position);
        Intent intent = new Intent(activity, StickerPacksListActivity.class);
        intent.putExtra("id", tab.id);
        intent.putExtra("name", tab.title);
        intent.putExtra("icon", tab.icon);
        activity.startActivity(intent);
        // The ad comes after the new screen has started, and only when
        // c_2.L("show_ads_on_tab_click", false) returns true.
        if (c_2.L("show_ads_on_tab_click", false)) {
            AdManager.instance.showAd();
        }
    }

    @Override
    public void onStatusChanged(int position, int index, String emoji) {
        // A null or empty emoji starts nothing; position and index are not used here.
        if (emoji == null || emoji.isEmpty()) {
            return;
        }
        Intent intent = new Intent(activity, StickersListActivity.class);
        intent.putExtra("SEARCH_EMOJI", emoji);
        activity.startActivity(intent);
    }
}
