package com.pelridex.stickerapp.maker.models

import com.pelridex.stickerapp.maker.photoeditor.BrushDrawingView
import app.stickers.DrawZOrder

/**
 * Mutable drawing settings with defaults; drawType and drawImage have no default and throw if read
 * before being set.
 */
class DrawStyle {

    lateinit var drawType: BrushDrawingView.DrawType
    lateinit var drawImage: DrawImageModel

    var imageSize = 0f

    var eraserSize = 50f

    var brushSize = 15f

    var opacity = 100

    var drawZ = DrawZOrder.FRONT

}
