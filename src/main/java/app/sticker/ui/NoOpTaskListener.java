package app.sticker.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Ignores the task result, whether it succeeded or failed.
 */
public final class NoOpTaskListener implements OnCompleteListener {
    @Override
    public final void onComplete(Task task) {
        int companion = DownloadPackFragment.COMPANION;
        oh.i_2.f(task, "it");
    }
}
