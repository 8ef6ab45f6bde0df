package app.photoeditor

import android.graphics.PointF

/**
 * A 2D vector, such as the span between two fingers.
 */
class PointVector : PointF()
