/*
 * Keeps TextColorFragment's controls in step with a newly emitted text style. It stores the style
 * on the fragment and shows or hides the option button based on the shadow style's ordinal. It
 * then moves the color list selection to whichever color the current edit target (text, border or
 * label) uses. Only on the first call does it also set the opacity slider from the text color's
 * alpha and scroll to the selected color.
 */
package app.editor

import android.view.View
import app.stickers.ColorTarget
import com.pelridex.stickerapp.maker.models.EditorTextStyle
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt

class TextStyleColorUpdater(private val fragment: TextColorFragment) :
    Lambda<Unit>(1),
    Function1<EditorTextStyle?, Unit> {

    override fun invoke(style: EditorTextStyle?) {
        // Any exception, including from the many !! assertions, stops the update partway through
        // and is dropped silently.
        try {
            fragment.selectedStyle = style

            // Shadow styles at these ordinals hide the option button
            val hidesOption = when (style?.shadowStyle?.ordinal) {
                // Shadow ordinals 0, 1, 5 and 8 hide the option button. A null style or shadow
                // style falls to else and shows it.
                8, 5, 0, 1 -> true
                else -> false
            }

            if (hidesOption) {
                fragment.binding!!.optionButton.visibility = View.GONE
                val currentCheckedBtn = fragment.binding!!.toggleGroup.checkedButtonId
                // If the hidden button was checked, the check moves to the default button so the
                // group is not left on a hidden choice.
                if (currentCheckedBtn == fragment.binding!!.optionButton.id) {
                    fragment.binding!!.toggleGroup.check(fragment.binding!!.defaultOptionButton.id)
                }
            } else {
                fragment.binding!!.optionButton.visibility = View.VISIBLE
            }

            // The three branches are identical apart from the color they read. Example: the
            // selection is at index 2 and the style's color is at index 5. Then selected becomes
            // that color, rows 5 and 2 are redrawn, and the list scrolls to 5. A color missing
            // from the list (index -1) changes nothing.
            if (fragment.editMode == ColorTarget.TEXT) {
                if (fragment.colorAdapter?.selected != fragment.selectedStyle?.textColor) {
                    val colors = fragment.colorAdapter?.colors!!
                    val oldIdx = colors.indexOf(fragment.colorAdapter?.selected)
                    val newIdx = colors.indexOf(fragment.selectedStyle?.textColor)
                    if (newIdx >= 0) {
                        fragment.colorAdapter?.selected = fragment.selectedStyle?.textColor
                        fragment.colorAdapter?.notifyItemChanged(newIdx)
                        fragment.colorAdapter?.notifyItemChanged(oldIdx)
                        fragment.binding!!.colorsRecyclerView.layoutManager!!.scrollToPosition(newIdx)
                    }
                }
            } else if (fragment.editMode == ColorTarget.BORDER) {
                if (fragment.colorAdapter?.selected != fragment.selectedStyle?.borderColor) {
                    val colors = fragment.colorAdapter?.colors!!
                    val oldIdx = colors.indexOf(fragment.colorAdapter?.selected)
                    val newIdx = colors.indexOf(fragment.selectedStyle?.borderColor)
                    if (newIdx >= 0) {
                        fragment.colorAdapter?.selected = fragment.selectedStyle?.borderColor
                        fragment.colorAdapter?.notifyItemChanged(newIdx)
                        fragment.colorAdapter?.notifyItemChanged(oldIdx)
                        fragment.binding!!.colorsRecyclerView.layoutManager!!.scrollToPosition(newIdx)
                    }
                }
            } else if (fragment.editMode == ColorTarget.LABEL) {
                // Unlike the != checks above, a null adapter selection counts as not matching
                // here.
                val isMatching = fragment.colorAdapter?.selected?.equals(fragment.selectedStyle?.labelColor) ?: false
                if (!isMatching) {
                    val colors = fragment.colorAdapter?.colors!!
                    val oldIdx = colors.indexOf(fragment.colorAdapter?.selected)
                    val newIdx = colors.indexOf(fragment.selectedStyle?.labelColor)
                    if (newIdx >= 0) {
                        fragment.colorAdapter?.selected = fragment.selectedStyle?.labelColor
                        fragment.colorAdapter?.notifyItemChanged(newIdx)
                        fragment.colorAdapter?.notifyItemChanged(oldIdx)
                        fragment.binding!!.colorsRecyclerView.layoutManager!!.scrollToPosition(newIdx)
                    }
                }
            }

            // This runs only once: isInitialLoad is cleared at the end, so later styles do not
            // reset the slider.
            if (fragment.isInitialLoad) {
                // The text color is selected regardless of the edit mode.
                fragment.selectedStyle?.let { fragment.colorAdapter?.setSelected(it.textColor) }

                fragment.selectedStyle?.let { s ->
                    val pct = (s.textColor!!.alpha / 255.0f * 100).roundToInt()
                    fragment.binding!!.opacitySlider.setValue(pct.toFloat())
                    fragment.binding!!.opacityText.setText(pct.toString())
                }

                // Scrolls to the selected color only when the adapter finds it.
                val idx = fragment.colorAdapter!!.findSelectedIndex()
                if (idx >= 0) {
                    fragment.binding!!.colorsRecyclerView.smoothScrollToPosition(idx)
                }

                fragment.isInitialLoad = false
            }
        } catch (e: Exception) {
        }
    }
}
