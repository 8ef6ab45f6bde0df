/*
 * Failure listener for pack link handling that sends the user to the mobile_navigation destination
 * whenever the task fails.
 */
package app.sticker.ui;

import com.google.android.gms.tasks.OnFailureListener;
import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.frg.PackDetailsLinkFragment;

import androidx.navigation.fragment.NavHostFragment;

public final class LinkNavigationFailureListener implements OnFailureListener {
    public final PackDetailsLinkFragment fragment;

    public LinkNavigationFailureListener(PackDetailsLinkFragment packDetailsLinkFragment) {
        this.fragment = packDetailsLinkFragment;
    }

    @Override
    public final void onFailure(Exception exc) {
        PackDetailsLinkFragment packDetailsLinkFragment = this.fragment;
        // Every failure leads to the same navigation, with no arguments or options, whatever the
        // exception holds.
        NavHostFragment.findNavController(packDetailsLinkFragment).navigate(R.id.mobile_navigation, null, null);
    }
}
