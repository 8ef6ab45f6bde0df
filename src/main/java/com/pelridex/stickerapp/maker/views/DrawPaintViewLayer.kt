/*
 * Implements a touch-driven outline layer: each finger stroke is built into two parallel smoothed
 * paths, saved as StrokeAction entries on a stack when the finger lifts, and painted with a dashed
 * stroke in the drawing color. While a finger is down and an original bitmap has been set, onDraw
 * also paints a magnifier. The magnifier samples orgBitmap through the view matrix, overlays the
 * current path, and places the enlarged image at a position chosen from the touch point. Touches
 * are only handled once touchEnabled is true. On lift, the enclosing CropFragment's crop view is
 * asked for its cropped image if a crop listener has been assigned.
 */
package com.pelridex.stickerapp.maker.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Build
import android.os.Vibrator
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.findFragment

import android.os.VibrationEffect
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.frg.CropFragment
import com.pelridex.stickerapp.maker.photoeditor.CustomPath

import app.photoeditor.BrushAction
import drawing.StrokeAction

import listeners.ManualCropListener
import listeners.TouchListener

import java.util.Stack
import kotlin.math.abs

open class DrawPaintViewLayer(context: Context, attrs: AttributeSet?) :
    View(context, attrs, 0) {


    /**
     * One tenth of the screen density, e.g. 48 px at 480 dpi; dashedPaint starts with this width
     * until init calls updatePaints, which replaces it with 2 dp.
     */
    private val pointerRadius = (resources.displayMetrics.densityDpi / 10).toFloat()
    private val strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, resources.displayMetrics)


    /**
     * Side length of the square loupe bitmap, despite the name; circles inside it use a quarter of
     * it as radius. The 300 is replaced by 56 dp in init and by 100 dp when drawLoupe first
     * allocates vBitmap.
     */
    private var loupeRadius = 300

    private val loupeMatrix = Matrix()

    /**
     * Magnification used by drawLoupe's (zoom - 1) offset terms.
     */
    private val zoom = 2

    var drawColor: Int = ResourcesCompat.getColor(resources, R.color.iconColor, null)
    /**
     * drawPath and vDrawPath receive the same moves and curves during a stroke; vDrawPath is
     * painted by onDraw and pushed onto undoStack, while drawPath is only drawn inside the loupe.
     */
    var drawPath: CustomPath = CustomPath()

    var vDrawPath: CustomPath = CustomPath()


    /**
     * Every StrokeAction here is repainted by drawHistory on each frame; redoStack is only
     * cleared, in reset.
     */
    private val undoStack: Stack<BrushAction> = Stack()
    private val redoStack: Stack<BrushAction> = Stack()

    private val strokePaint: Paint = Paint().apply {
        color = Color.DKGRAY
        isAntiAlias = true
        isDither = true
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = this@DrawPaintViewLayer.strokeWidth
    }

    /**
     * Dash and gap lengths scale with density, e.g. at 480 dpi the dash is 12 px and the gap 16
     * px; color and width are later set by updatePaints.
     */
    private val dashedPaint: Paint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
        isDither = true
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = pointerRadius
        val tunnelInterval = resources.displayMetrics.densityDpi / 40f
        val finishWidth = resources.displayMetrics.densityDpi / 30f
        pathEffect = DashPathEffect(floatArrayOf(tunnelInterval, finishWidth), 0f)
    }

    private val textPaint = TextPaint().apply {
        textSize = 46f
    }


    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * updatePaints must run here because it assigns ringPaint, a lateinit that drawLoupe reads.
     */
    init {
        updatePaints()
        loupeRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56F, resources.displayMetrics).toInt()
    }


    /**
     * firstX/firstY keep the down position of a stroke; lastX/lastY keep the last lift position,
     * but ACTION_DOWN zeroes them so each stroke begins with moveTo.
     */
    var firstX = 0f
     var lastX  = 0f
     var lastY  = 0f

     var firstY = 0f

    private var touching = false

    /**
     * Allocated lazily by drawLoupe and reused across frames as the loupe's drawing surface.
     */
    lateinit var vBitmap : Bitmap
    private var lastTouchX = 0f

    private var lastTouchY = 0f

    private lateinit var ringPaint: Paint

    lateinit var orgBitmap: Bitmap

    private var eventX = 0f

    private var eventY = 0f
    private var prevEventX = 0f
    private var prevEventY = 0f


    var ctr : Int =0
    /**
     * Clears both stacks and replaces both paths, so the next frame shows no earlier strokes.
     */
    fun reset() {
        firstX = 0F
        firstY =0F
        lastX = 0F
        lastY = 0F
        // clear stack
        undoStack.clear()
        redoStack.clear()

        drawPath = CustomPath()
        vDrawPath = CustomPath()
        prevEventX = 0f
        prevEventY = 0f


        invalidate()
    }



    /**
     * Draws each StrokeAction path in the dashed paint, skipping other BrushAction kinds, then the
     * stroke still in progress on top.
     */
    fun drawHistory(canvas: Canvas) {
        for (action in undoStack) {
            when (action) {
                   is StrokeAction -> {
                       canvas.drawPath(action.path, dashedPaint)
                    }
                    else -> Unit
                }
            }



        canvas.drawPath(vDrawPath, dashedPaint)
    }


    private fun drawLoupe(c: Canvas) {


        try {
            // On first use the bitmap side becomes 100 dp; if allocation fails the loupe is
            // skipped for this frame and retried on the next draw.
            if (!::vBitmap.isInitialized) {
                loupeRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100F, resources.displayMetrics).toInt()
                vBitmap =
                    Bitmap.createBitmap(loupeRadius, loupeRadius, Bitmap.Config.ARGB_8888)

            }
        } catch (e: OutOfMemoryError) {
            System.gc()
            return
        }


        val loupeCanvas = Canvas(vBitmap)

        // The translation moves the touch point to the loupe centre: with touchX 500 and
        // loupeRadius 300 it shifts x by -(500 - 150) = -350, so pixel 500 lands at 150.
        loupeMatrix.reset()
        loupeMatrix.postConcat(matrix)
        val rdx: Float = (touchX - loupeRadius / 2).toFloat()
        val rdy: Float = (touchY - loupeRadius / 2).toFloat()
        loupeMatrix.postTranslate((-(touchX - loupeRadius / 2) * (zoom - 1)).toFloat(),
            (-(touchY - loupeRadius / 2) * (zoom - 1)).toFloat())

        // This filled circle is a mask: later draws with SRC_IN keep only pixels inside it, which
        // makes the loupe round.
        val paint = Paint()
        paint.isAntiAlias = true
        loupeCanvas.drawCircle(loupeRadius.toFloat() / 2, loupeRadius.toFloat() / 2,
            loupeRadius.toFloat() / 4, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        loupeCanvas.drawBitmap(orgBitmap, loupeMatrix, paint)

        // draw paths to loupe
        val clipPath = Path()
        // The path gets the same shift as the bitmap, so the stroke lines up with the sampled
        // image.
        clipPath.addPath(drawPath, -rdx * (zoom - 1), -rdy * (zoom - 1))
        // The SRC_IN modes are set only for this draw and cleared right after, because drawHistory
        // uses the same paints on the view canvas.
        strokePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        dashedPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        loupeCanvas.drawPath(clipPath, dashedPaint)
        strokePaint.xfermode = null
        dashedPaint.xfermode = null

        val pp = Paint()
        pp.style = Paint.Style.STROKE
        pp.color = Color.WHITE
        pp.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1F, resources.displayMetrics)

        val cSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2F, resources.displayMetrics)
        // ringPaint also uses SRC_IN, so the ring stays inside the mask; the small circle drawn
        // with pp marks the touch point at the centre.
        loupeCanvas.drawCircle(loupeRadius.toFloat() / 2, loupeRadius.toFloat() / 2,
            loupeRadius.toFloat() / 4, ringPaint)
        loupeCanvas.drawCircle(loupeRadius.toFloat() / 2, loupeRadius.toFloat() / 2,
            cSize, pp)

        // Loupe offsets depending on which part of the view is touched
        var loupeOffsetX = 0
        var loupeOffsetY = 0
        // X offset is 0 on the left half and loupeRadius/3 on the right half. The touchY test
        // always decides the Y offset: within loupeRadius/3 + 100 px of the top it is height -
        // loupeRadius, otherwise loupeRadius/2. For example, with loupeRadius 300, a touch at
        // (800, 50) in a 1080-wide view gives offsets (100, height - 300).
        if (touchX in 0..width / 2) {
            loupeOffsetY = loupeRadius / 2
        } else if (touchX in width / 2..width) {
            loupeOffsetX = loupeRadius / 3
        }
        if (touchY in 0..loupeRadius / 3 + 100) {
            loupeOffsetY = height - loupeRadius
        } else {
            loupeOffsetY = loupeRadius / 2
        }

        try {
            // Scaling the bitmap to twice its side is what enlarges the loupe on screen; the copy
            // is recycled every frame, and an allocation failure only skips the loupe.
            val imgReady =
                Bitmap.createScaledBitmap(vBitmap, loupeRadius * 2, loupeRadius * 2, true)
            c.drawBitmap(imgReady,
                loupeOffsetX.toFloat() - loupeRadius / 2,
                loupeOffsetY.toFloat() - loupeRadius / 2,
                null)
            imgReady.recycle()
        } catch (e: OutOfMemoryError) {
            System.gc()
        }
    }

    /**
     * Rebuilds ringPaint and applies drawColor to both stroke paints, resetting widths to 2 dp
     * dashed and 4 dp solid; runs from init and setCroppingColor.
     */
    private fun updatePaints() {
        ringPaint = Paint()
        ringPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2F, resources.displayMetrics))
        ringPaint.setStyle(Paint.Style.STROKE)
        ringPaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
        ringPaint.setColor(Color.WHITE)

        dashedPaint.color = drawColor
        strokePaint.color = drawColor


        dashedPaint.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2F, resources.displayMetrics)
        strokePaint.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4F, resources.displayMetrics)

    }

    /**
     * 200 ms one-shot; VibrationEffect needs API 26, so older devices use the duration-only call.
     */
    private fun vibrate() {
        val vib = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vib.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vib.vibrate(200)
        }
    }

    /**
     * Paints history first and the loupe on top only while touching with a set, unrecycled
     * orgBitmap; exceptions and out-of-memory errors are logged and swallowed for that frame.
     */
    override fun onDraw(canvas: Canvas) {

       try {

           drawHistory(canvas)

           if (::orgBitmap.isInitialized && touching) {
               if (!orgBitmap.isRecycled) {
                   drawLoupe(canvas)
               }
           }
           super.onDraw(canvas)
       }catch (ex: java.lang.Exception){
           ex.printStackTrace()
       }
       catch (ex: OutOfMemoryError){
           System.gc()
           ex.printStackTrace()


       }

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        val action = event.action
        val x = event.x
        val y = event.y
        touchX = event.x.toInt()
        touchY = event.y.toInt()

        eventX = event.x
         eventY = event.y

        // Returning false lets the event reach views behind this one; otherwise the parent is told
        // not to intercept, so scrolling containers cannot take over the stroke.
        if (touchEnabled) {
            parent.requestDisallowInterceptTouchEvent(true)
        }else{
                return false
            }

        // Any second pointer discards the current stroke and swaps extraBitmap for a fresh
        // view-sized bitmap, recycling the old one first; the event is consumed.
        if (event.pointerCount > 1) {
            drawPath.reset()
            vDrawPath.reset()


            if (this::extraBitmap.isInitialized) extraBitmap.recycle()
            extraBitmap = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888
            )
            extraCanvas = Canvas(extraBitmap)
            touchEnabled = true
            invalidate()
            return true
        }


        when (event.action) {
            // Clearing the stack means only the new stroke survives; with lastX/lastY just zeroed,
            // the moveTo branch is taken and both paths start at the touch point.
            MotionEvent.ACTION_DOWN -> {
                touching = true
                drawPath.reset()
                undoStack.clear()
                vDrawPath.reset()
                lastX = 0f
                lastY = 0f
                // Remember where the stroke started
                if (undoStack.isEmpty()) {
                    firstX = x
                    firstY = y

                }

                if (lastX == 0f && lastY == 0f) {
                    drawPath.moveTo(x, y)
                    vDrawPath.moveTo(x, y)
                } else {
                    vDrawPath.moveTo(lastX, lastY)
                    vDrawPath.lineTo(x, y)
                    drawPath.lineTo(x, y)


                }

                prevEventX = eventX
                prevEventY = eventY

                lastTouchX = x
                lastTouchY = y
            }

            // Each move adds a quadratic curve with the previous point as control and the midpoint
            // as end, e.g. previous (100,100) and current (120,110) end at (110,105); a negative x
            // or y, meaning the finger passed the top or left edge, vibrates.
            MotionEvent.ACTION_MOVE -> {

                touching = true
                val dx: Float = abs(eventX - prevEventX)
                val dy: Float = abs(eventY - prevEventY)
                if (x < 0) {
                    vibrate()
                }
                if (y < 0) {
                    vibrate()
                }
                drawPath.quadTo(prevEventX, prevEventY, (eventX + prevEventX) / 2, (eventY + prevEventY) / 2)
                vDrawPath.quadTo(prevEventX, prevEventY, (eventX + prevEventX) / 2, (eventY + prevEventY) / 2)




                lastTouchX = x
                lastTouchY = y
                prevEventX =  eventX
                prevEventY = eventY
            }

            // Pushes the finished stroke, then merges every stroke on the stack into one closed
            // path pushed as a second entry; since down cleared the stack, that entry is this
            // stroke closed back to its start.
            MotionEvent.ACTION_UP -> {
                touching = false
                PointF(lastX, lastY)
                undoStack.push(StrokeAction(vDrawPath, strokePaint))


                lastX = lastTouchX
                lastY = lastTouchY

                vDrawPath = CustomPath()
                val curPath = Path()
                for (action in undoStack) {
                    if (action is StrokeAction) {
                        curPath.addPath(action.path)
                    }
                }

                curPath.close()
                PointF(0f, 0f)
                undoStack.push(StrokeAction(curPath, strokePaint))

                drawPath.close()
                vDrawPath.close()

                invalidate()
                // findFragment throws if this view is not inside a CropFragment's view hierarchy,
                // and binding must be non-null here.
                if (this::manualCropListener.isInitialized) {
                    val fragment = findFragment<CropFragment>()
                    fragment.binding!!.cropImageView.getCroppedImageAsync()
                }
            }
        }
        invalidate()

        return true
    }

    lateinit var manualCropListener: ManualCropListener

    /**
     * Recycles the previously set bitmap, so callers must not keep using it after passing a new
     * one.
     */
    fun setOriginalBitmap(b: Bitmap) {

        if (this::orgBitmap.isInitialized) orgBitmap.recycle()
        orgBitmap = b
    }

    /**
     * Starts false, so touches are ignored until the owner enables them.
     */
    var touchEnabled = false
    private lateinit var extraBitmap: Bitmap

    private var touchX : Int = 0
    private var touchY : Int = 0

    fun setTouchListener(p: TouchListener) {
    }

    /**
     * Lets the owner switch the loupe on or off for the next draw.
     */
    fun setTouching(z: Boolean) {
        touching = z
    }

    /**
     * All strokes share dashedPaint, so after the next redraw the existing strokes also appear in
     * the new color.
     */
    fun setCroppingColor(p: Int) {
        drawColor = p
        updatePaints()
    }

    private lateinit var extraCanvas: Canvas

}
