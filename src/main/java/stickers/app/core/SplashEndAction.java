package stickers.app.core;

import com.pelridex.stickerapp.EntryActivity;

/**
 * End of the splash animation: the main screen opens.
 */
public class SplashEndAction implements Runnable {
    private final EntryActivity activity;

    public SplashEndAction(EntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashState.skipAnimation = true;
        EntryActivity.openMainScreen(activity);
    }
}
