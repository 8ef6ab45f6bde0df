package stickers.app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelridex.stickerapp.MyStickerPacksListActivity;

/** UPDATE_MY_PACKS (a pack made, renamed or deleted): the own packs list loads its packs again. */
public class PacksUpdateReceiver extends BroadcastReceiver {
    public final MyStickerPacksListActivity activity;

    public PacksUpdateReceiver(MyStickerPacksListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MyStickerPacksListActivity.reloadPacks(activity);
    }
}
