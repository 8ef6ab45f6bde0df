/*
 * Completion listener whose callback ignores the finished task, whether it succeeded or failed.
 */
package app.sticker.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class NoOpTaskListener<T> implements OnCompleteListener<T> {
    @Override
    public final void onComplete(Task<T> task) {
    }
}
