/*
 * Applies a picked color to the selected text style's border, and to its shadow unless the shadow
 * style is plain, then republishes the style through the view model.
 */
package app.editor

import com.pelridex.stickerapp.maker.models.ColorModel
import styles.ShadowStyle
import app.editor.picker.ColorPickerAdapter

class BorderColorListener(
    private val fragment: TextColorFragment
) : ColorPickerAdapter.ColorSelectListener {

    override fun onColorSelected(colorCode: ColorModel) {
        fragment.apply {
            selectedStyle?.apply {
                borderColor = colorCode
                if (shadowStyle != ShadowStyle.PLAIN) {
                    shadowColor = colorCode
                }
                viewModel.selectItem(selectedStyle!!)
            }
        }
    }
}
