package app.photoeditor

import android.graphics.Paint
import android.graphics.Path

/**
 * A finished stroke. The paint is copied, so later brush changes do not restyle the stroke; the
 * path is kept by reference.
 */
class PaintedPath(val path: Path, paint: Paint) : BrushAction {
    val paint: Paint = Paint(paint)
}
