package stickers.app.core;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelridex.stickerapp.MyStickerPacksListActivity;

/**
 * SHOW_MY_PACKS broadcast (a pack of the user was made or changed): the user's packs open, at the
 * pack the broadcast names.
 */
public class PackReceiver extends BroadcastReceiver {
    private final Activity activity;

    public PackReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent launchIntent = new Intent(activity, MyStickerPacksListActivity.class);
        launchIntent.setAction("SHOW_MY_PACKS");
        launchIntent.putExtra("sticker_pack_id", intent.getStringExtra("sticker_pack_id"));
        activity.startActivity(launchIntent);
    }
}
