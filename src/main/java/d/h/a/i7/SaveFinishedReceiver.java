package d.h.a.i7;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelridex.stickerapp.maker.PreviewActivity;

/**
 * SAVE_FINISHED: a save the preview started is over, so its progress is hidden.
 */
public class SaveFinishedReceiver extends BroadcastReceiver {
    private final PreviewActivity activity;

    public SaveFinishedReceiver(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.hideLoading();
    }
}
