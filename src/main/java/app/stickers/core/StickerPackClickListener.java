package app.stickers.core;

import android.content.Intent;

import com.pelridex.stickerapp.StickerPack;
import com.pelridex.stickerapp.StickerPackDetailsActivity3;
import com.pelridex.stickerapp.StickerPacksListActivity;
import com.pelridex.stickerapp.models.TeleModel;

import stickers.app.core.StickerClickListener;

/**
 * A row of the packs of a list: a pack opens its details (the "sticker_pack" extra, with the up
 * button); the Telegram promo row opens the app's Telegram stickers channel.
 */
public class StickerPackClickListener implements StickerClickListener {
    private final StickerPacksListActivity activity;

    public StickerPackClickListener(StickerPacksListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, int action) {
        if (position < 0 || position >= activity.stickerPacks.size()) {
            return;
        }
        Object item = activity.stickerPacks.get(position);
        if (item instanceof StickerPack) {
            Intent intent = new Intent(activity, StickerPackDetailsActivity3.class);
            intent.putExtra("show_up_button", true);
            intent.putExtra("sticker_pack", (StickerPack) item);
            activity.startActivity(intent);
        } else if (item instanceof TeleModel) {
            try {
                StickerPacksListActivity.openUrl(activity, "https://t.me/addstickers");
            } catch (android.content.ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
