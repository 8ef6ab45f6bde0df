/*
 * One click listener whose behaviour is chosen by actionType: 0 opens the discard dialog, 1 hides
 * the stickers panel and clears the photo editor's active views, and any other value opens the
 * add-text screen. The three throttled paths share the fragment's lastUpdateTime, so one accepted
 * click blocks all of them for the next 1000 ms.
 */
package app.editor;

import android.os.SystemClock;
import android.view.View;

import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.maker.frg.EditorFragment;
import app.parcel.ParcelHelper;
import app.photoeditor.PhotoEditor;

/**
 * Click listener for the editor's action buttons; each action runs at most once per second.
 */
public final class EditorActionClickListener2 implements View.OnClickListener {
        public final EditorFragment fragment;
        public final int actionType;
        public EditorActionClickListener2(EditorFragment fragment, int actionType) {
            this.fragment = fragment;
            this.actionType = actionType;
        }
        @Override
        public final void onClick(View v) {
            EditorFragment frag = fragment;
            switch (actionType) {
                case 0: {
                    // elapsedRealtime is monotonic, so wall-clock changes do not affect the
                    // throttle; a click at 5000 ms after one accepted at 4300 ms is dropped
                    // because 700 < 1000.
                    if (SystemClock.elapsedRealtime() - frag.lastUpdateTime < 1000L) {
                        return;
                    }
                    frag.lastUpdateTime = SystemClock.elapsedRealtime();
                    frag.showDiscardDialog();
                    break;
                }
                case 1: {
                    if (SystemClock.elapsedRealtime() - frag.lastUpdateTime < 1000L) {
                        return;
                    }
                    frag.lastUpdateTime = SystemClock.elapsedRealtime();
                    frag.hideStickersPanel();
                    PhotoEditor pe = frag.photoEditor;
                    if (pe != null) {
                        pe.clearActiveViews();
                    }
                    break;
                }
                default: {
                    // If the nav controller has no current destination, or the current one is not
                    // the editor fragment, the controller's s() is called instead, without the
                    // throttle and without updating lastUpdateTime.
                    t1.y_2 current = ParcelHelper.findNavController(frag).g();
                    boolean onEditor = current != null && current.n == R.id.editorFragment;
                    if (!onEditor) {
                        ParcelHelper.findNavController(frag).s();
                    } else {
                        if (SystemClock.elapsedRealtime() - frag.lastUpdateTime < 1000L) {
                            return;
                        }
                        frag.lastUpdateTime = SystemClock.elapsedRealtime();
                        PhotoEditor pe = frag.photoEditor;
                        if (pe != null) {
                            pe.clearActiveViews();
                        }
                        // Active views are cleared before navigating, as in the stickers-panel
                        // action, and the add-text action is built with a null argument.
                        EditorToAddTextAction action = new EditorToAddTextAction(null);
                        ParcelHelper.findNavController(frag).p(action);
                    }
                    break;
                }
            }
        }
}
