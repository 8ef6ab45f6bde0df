package sticker.app.common;

import android.view.View;

import com.google.android.gms.tasks.OnFailureListener;
import com.pelridex.stickerapp.StickerPackDetailsActivity3;

import d.f.d.m.h.c_2;

/**
 * The pack's stickers could not be read: the error is logged and shown in place of the progress.
 */
public class StickerLoadFailListener implements OnFailureListener {
    private final StickerPackDetailsActivity3 activity;

    public StickerLoadFailListener(StickerPackDetailsActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        c_2.f("Stickers2", e);
        activity.progressText.setVisibility(View.VISIBLE);
        activity.progressText.setText(e.getMessage());
    }
}
