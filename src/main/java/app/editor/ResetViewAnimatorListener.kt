/*
 * Puts a button back in its resting position when an animation ends by clearing its horizontal
 * translation and rotation; start, cancel and repeat events are ignored.
 */
package app.editor

import android.animation.Animator
import android.view.View
import com.google.android.material.button.MaterialButton

internal class ResetViewAnimatorListener(
    button: MaterialButton
) : Animator.AnimatorListener {
    private val btn: View = button

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        btn.apply {
            translationX = 0f
            rotation = 0f
        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
