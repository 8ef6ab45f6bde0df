package com.pelridex.stickerapp.maker.views

/**
 * Mode of the crop-adjust brush: draw adds to the kept area, erase removes from it.
 */
enum class DrawingMode {
    DRAW, ERASE
}
