/*
 * Handles a tap on one of two editor buttons for an EditorFragment, choosing the branch by the
 * buttonId given at construction rather than by the clicked view. Both branches share the
 * fragment's lastUpdateTime as a one-second debounce: a tap is acted on only when at least 1000 ms
 * of elapsedRealtime have passed since the last accepted tap.
 */
package app.editor

import android.os.SystemClock
import android.view.View
import com.google.android.material.button.MaterialButton
import com.pelridex.stickerapp.maker.frg.EditorFragment

class EditorClickListener(
    private val fragment: EditorFragment,
    private val buttonId: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (buttonId) {
            // For id 0, the first button in buttonContainer is clicked and bottomPanel slides back
            // in if it is hidden.
            0 -> {
                if (SystemClock.elapsedRealtime() - fragment.lastUpdateTime >= 1000L) {
                    fragment.lastUpdateTime = SystemClock.elapsedRealtime()

                    fragment.photoEditor?.clearActiveViews()
                    fragment.hideLoading()
                    // An empty container or a child that is not a MaterialButton is silently
                    // ignored.
                    try {
                        (fragment.binding!!.buttonContainer.getChildAt(0) as MaterialButton)
                            .performClick()
                    }
                    catch (e: Exception){

                    }
                    if (fragment.binding!!.bottomPanel.visibility != View.VISIBLE) {
                        fragment.binding!!.bottomPanel
                            .animate()
                            .setInterpolator(n1.b_2())
                            .translationY(0f)
                            .withStartAction {
                                fragment.binding!!.bottomPanel.visibility = View.VISIBLE
                            }.start()
                    }
                }
            }
            else -> {
                // Any other id closes the text editor and clears the active views.
                if (SystemClock.elapsedRealtime() - fragment.lastUpdateTime >= 1000L) {
                    fragment.lastUpdateTime = SystemClock.elapsedRealtime()
                    fragment.hideTextEditor()
                    fragment.photoEditor?.clearActiveViews()
                }
            }
        }
    }
}
