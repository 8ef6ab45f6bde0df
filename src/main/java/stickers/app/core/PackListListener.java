/*
 * Click handler for the own-packs list. It reads the row from activity.packs at tap time, so that
 * list must match what the adapter shows. A StickerPack row starts the details screen with the
 * pack's identifier under sticker_pack_id.
 */
package stickers.app.core;

import android.content.Intent;

import com.pelridex.stickerapp.MyStickerPacksListActivity;
import com.pelridex.stickerapp.MyStickersPackDetailsActivity;
import com.pelridex.stickerapp.StickerPack;

/** A tap on a row of the own packs list opens that pack (MyStickersPackDetailsActivity). */
public class PackListListener implements StickerClickListener {
    public final MyStickerPacksListActivity activity;

    public PackListListener(MyStickerPacksListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, int action) {
        // Negative positions, such as RecyclerView.NO_POSITION (-1), and rows that are not
        // StickerPack start nothing; the action argument is not used.
        if (position < 0 || !(activity.packs.get(position) instanceof StickerPack)) {
            return;
        }
        Intent intent = new Intent(activity, MyStickersPackDetailsActivity.class);
        intent.putExtra("sticker_pack_id", ((StickerPack) activity.packs.get(position)).identifier);
        activity.startActivity(intent);
    }
}
