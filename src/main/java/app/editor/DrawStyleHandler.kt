/*
 * Applies a chosen DrawStyle to the editor's brush view. It first sets the draw type and turns on
 * drawing mode. When a current view exists, it stacks the brush layer and that view by z. It then
 * locks interaction and configures the brush by the draw type's ordinal: size, opacity, blur or
 * image for painting, or clearing paints for erasing. It also shows or hides the fragment's color
 * bar to match.
 */
package app.editor

import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import app.stickers.DrawZOrder
import com.pelridex.stickerapp.maker.frg.EditorFragment
import com.pelridex.stickerapp.maker.models.DrawStyle
import com.pelridex.stickerapp.maker.photoeditor.BrushDrawingView
import kotlin.jvm.internal.Lambda

/**
 * Used as a one-argument function value, so it can be handed directly to anything expecting a
 * (DrawStyle?) -> Unit callback.
 */
class DrawStyleHandler(private val fragment: EditorFragment) :
    Lambda<Unit>(1),
    Function1<DrawStyle?, Unit> {

    override fun invoke(drawStyle: DrawStyle?) {
        // A null style leaves the brush and layers exactly as they were.
        if (drawStyle != null) {
            fragment.photoEditor?.brushView?.drawType = drawStyle.drawType
            fragment.photoEditor?.brushView?.brushDrawingMode = true

            // Z stacking is only adjusted when there is a current view. FRONT puts the brush
            // drawing view at z 1 over the current view at 0, and any other order swaps them.
            if (fragment.photoEditor?.currentView != null) {
                if (drawStyle.drawZ == DrawZOrder.FRONT) {
                    fragment.binding!!.photoEditorView.brushDrawingView.setZ(1.0f)
                    fragment.photoEditor?.currentView?.setZ(0.0f)
                } else {
                    fragment.binding!!.photoEditorView.brushDrawingView.setZ(0.0f)
                    fragment.photoEditor?.currentView?.setZ(1.0f)
                }
            }

            fragment.photoEditor?.setInteractionLocked(true)

            // Configure the brush for the selected draw type ordinal
            when (drawStyle.drawType.ordinal) {
                // Ordinals 0 and 1 differ only in blur mode: both set opacity and brush size and
                // show the color bar.
                0 -> {
                    fragment.photoEditor?.brushView?.brushDrawingMode = true
                    fragment.photoEditor?.setBrushOpacity(drawStyle.opacity)
                    fragment.photoEditor?.brushView?.brushSize = drawStyle.brushSize
                    fragment.photoEditor?.brushView?.setBlurMode(false)
                    fragment.showColorBar()
                }
                1 -> {
                    fragment.photoEditor?.brushView?.brushDrawingMode = true
                    fragment.photoEditor?.setBrushOpacity(drawStyle.opacity)
                    fragment.photoEditor?.brushView?.brushSize = drawStyle.brushSize
                    fragment.photoEditor?.brushView?.setBlurMode(true)
                    fragment.showColorBar()
                }
                // Ordinal 2 draws with an image and image size instead of a brush size, so the
                // color bar is hidden.
                2 -> {
                    fragment.photoEditor?.brushView?.setImage(drawStyle.drawImage)
                    fragment.photoEditor?.setBrushOpacity(drawStyle.opacity)
                    fragment.photoEditor?.brushView?.setBlurMode(false)
                    fragment.photoEditor?.brushView?.setImageSize(drawStyle.imageSize)
                    fragment.hideColorBar()
                }
                // Ordinal 3 sets no opacity. The !! on drawingPaint throws if the brush has no
                // drawing paint.
                3 -> {
                    fragment.photoEditor?.brushView?.setBrushEraserSize(drawStyle.eraserSize)

                    val brush = fragment.photoEditor?.brushView
                    if (brush != null) {
                        brush.brushDrawingMode = true
                        val dPaint = brush.drawingPaint!!
                        dPaint.strokeWidth = brush.eraserSize
                        // PorterDuff CLEAR makes strokes wipe destination pixels instead of
                        // painting, on both the drawing and text paints.
                        dPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                        val tPaint = brush.textPaint
                        tPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                        tPaint.strokeWidth = brush.eraserSize
                        // This overrides the draw type set at the start, so later brush logic sees
                        // ERASE.
                        brush.drawType = BrushDrawingView.DrawType.ERASE
                        dPaint.maskFilter = null
                    }
                }
            }
        }
    }
}
