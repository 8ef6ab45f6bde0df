package app.photoeditor

import android.graphics.PointF
import android.text.TextPaint

/**
 * One image placed along an image-brush stroke, centred on point.
 */
class ImageStamp(val point: PointF, val size: Float, var rotation: Float, val imageUri: String) {

    /**
     * A stamp sized by the text paint's text size, not rotated.
     */
    constructor(point: PointF, paint: TextPaint, imageUri: String) : this(point, paint.textSize, 0f, imageUri)
}
