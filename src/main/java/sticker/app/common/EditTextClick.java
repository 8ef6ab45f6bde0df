package sticker.app.common;

import android.view.View;

import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.StickerPackDetailsActivity3;

/**
 * The label beside an icon of the sticker preview does what its icon does.
 */
public class EditTextClick implements View.OnClickListener {
    private final StickerPackDetailsActivity3 activity;
    private final View dialogView;

    public EditTextClick(StickerPackDetailsActivity3 activity, View dialogView) {
        this.activity = activity;
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(View view) {
        dialogView.findViewById(R.id.edit_icon).performClick();
    }
}
