package stickers.app.core;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.pelridex.stickerapp.StickersListActivity;

/**
 * An emoji picked in the emoji search of a home screen: the dialog closes and the stickers of that
 * emoji open (StickersListActivity with SEARCH_EMOJI).
 */
public class SearchListener implements StickerClickListener {
    private final Activity activity;
    private final DialogFragment dialog;

    public SearchListener(Activity activity, DialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onStatusChanged(int position, int index, String emoji) {
        dialog.dismiss();
        if (emoji == null || emoji.isEmpty()) {
            return;
        }
        Intent intent = new Intent(activity, StickersListActivity.class);
        intent.putExtra("SEARCH_EMOJI", emoji);
        activity.startActivity(intent);
    }
}
