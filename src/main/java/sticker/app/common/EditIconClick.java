package sticker.app.common;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pelridex.stickerapp.Sticker;
import com.pelridex.stickerapp.StickerPackDetailsActivity3;
import com.pelridex.stickerapp.maker.EditorActivity;

import d.f.d.m.h.c_2;

import java.io.File;

/**
 * Opens the sticker of a stored pack in the editor, as the stickers list does for a sticker it
 * has saved (the file as data, with the add-text option).
 */
public class EditIconClick implements View.OnClickListener {
    private final StickerPackDetailsActivity3 activity;
    private final Sticker sticker;

    public EditIconClick(StickerPackDetailsActivity3 activity, Sticker sticker) {
        this.activity = activity;
        this.sticker = sticker;
    }

    @Override
    public void onClick(View view) {
        activity.previewDialog.dismiss();
        File file = new File(c_2.Y(activity, activity.stickerPack.identifier), sticker.imageFileName);
        Intent intent = new Intent(activity, EditorActivity.class);
        intent.setData(Uri.fromFile(file));
        intent.putExtra("show_add_text", true);
        intent.putExtra("EXTRA_IS_STICKER", true);
        activity.startActivity(intent);
    }
}
