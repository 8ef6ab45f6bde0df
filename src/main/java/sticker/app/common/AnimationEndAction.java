package sticker.app.common;

import com.pelridex.stickerapp.StickerPackDetailsActivity3;

/**
 * End of the buttons' entry animation: the add button takes taps again.
 */
public class AnimationEndAction implements Runnable {
    private final StickerPackDetailsActivity3 activity;

    public AnimationEndAction(StickerPackDetailsActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.addToWhatsAppButton.setEnabled(true);
        activity.addToWhatsAppButton.setClickable(true);
    }
}
