/*
 * Rebuilds the fonts screen's list as new FontModel wrappers of the picker's shared fontStyles,
 * submits it to the adapter and stores the received text style. With a non-null style it also
 * updates the shadow chip and selects that style's font. Any exception silently skips the
 * remaining steps.
 */
package app.editor

import app.editor.picker.FontPickerAdapter
import com.pelridex.stickerapp.maker.frg.EditorFontsFragment
import com.pelridex.stickerapp.maker.models.EditorTextStyle
import com.pelridex.stickerapp.maker.models.FontModel

internal class FontsLoadedHandler(private val fragment: EditorFontsFragment) :
    Function1<EditorTextStyle?, Unit> {
    override fun invoke(textStyle: EditorTextStyle?) {
        try {
            val copy: MutableList<FontModel> =
                ArrayList<FontModel>()
            for (font in FontPickerAdapter.fontStyles) copy.add(FontModel(font))
            fragment.fonts = copy
            fragment.fontAdapter?.submitList(fragment.fonts)
            fragment.textStyle = textStyle
            if (textStyle != null) {
                fragment.animateShadowStyleChipActivation(textStyle.shadowStyle)
                val textFont = fragment.textStyle!!.textFont
                val i =
                    fragment.fonts.indexOf(textFont)
                // A font missing from the list gives index -1, so this access throws into the
                // catch.
                if (!fragment.fonts[i].isSelected) {
                    fragment.fonts[i].isSelected = true
                    fragment.fontAdapter!!.notifyItemChanged(i, textFont)
                    fragment.binding!!.fontsRecycler.i0(i)
                }
            }
        } catch (e: Exception) {
        }
    }
}
