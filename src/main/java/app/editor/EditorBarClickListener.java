/*
 * Handles a bar click by reading EditorBarFragment.DEFAULT_FLAGS into a local and doing nothing
 * else.
 */
package app.editor;

import android.view.View;

import com.pelridex.stickerapp.maker.frg.EditorBarFragment;

public final class EditorBarClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int i = EditorBarFragment.DEFAULT_FLAGS;
    }
}
