/*
 * Applies a picked color as the selected text style's label color, sets its alpha from the alpha
 * slider's current value, then republishes the style through the view model.
 */
package app.editor

import com.pelridex.stickerapp.maker.models.ColorModel
import app.editor.picker.ColorPickerAdapter

class LabelColorListener(
    private val fragment: TextColorFragment
) : ColorPickerAdapter.ColorSelectListener {

    override fun onColorSelected(colorCode: ColorModel) {
        fragment.apply {
            selectedStyle?.apply {
                labelColor = colorCode
                colorCode.orientation.toString()
                labelColor.alpha = binding!!.alphaSlider.value.toInt()
                viewModel.selectItem(selectedStyle!!)
            }
        }
    }
}
