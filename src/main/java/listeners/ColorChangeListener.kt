package listeners

import com.pelridex.stickerapp.maker.models.ColorModel

/**
 * A colour was picked in a colour grid; null means no colour (for example the border switched
 * off).
 */
fun interface ColorChangeListener {
    fun onColorChanged(colorModel: ColorModel?)
}
