package drawing

import android.graphics.Paint
import android.graphics.Path

import app.photoeditor.BrushAction

/**
 * A stroke of the manual crop outline.
 */
class StrokeAction(val path: Path, val paint: Paint) : BrushAction
