package stickers.app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;

/**
 * The wiggle of the exit question's "no" button: the button is set straight when it ends.
 */
public class ExitAnimatorListener extends AnimatorListenerAdapter {
    private final Activity activity;
    private final View button;

    public ExitAnimatorListener(Activity activity, View button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        button.setRotation(0f);
    }
}
