package app.photoeditor

import android.graphics.Paint
import android.graphics.Path

/**
 * A finished image-brush stroke: its path and the stamps placed along it.
 */
class EmojiAction(val path: Path, paint: Paint, val items: List<ImageStamp>) : BrushAction {
    val paint: Paint = Paint(paint)
}
