/*
 * A freehand drawing view that turns touch gestures into stroked paths (line, blur, erase) or
 * trails of bitmap stamps, and keeps each finished gesture as a BrushAction on an undo stack.
 * Touch events pass from onTouchEvent to touchDown, touchMove and touchUp, which build the current
 * Path and stamp list. touchUp commits them as a PaintedPath or EmojiAction and notifies the
 * PhotoEditor listener. onDraw replays the whole stack and then the gesture in progress, with
 * stamp bitmaps cached by size and name. Stamp gestures dereference mImageModel, so a model must
 * be set before drawing in EMOJI mode.
 */
package com.pelridex.stickerapp.maker.photoeditor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration

import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.maker.models.DrawImageModel

import app.photoeditor.BrushAction
import app.photoeditor.BrushViewChangeListener
import app.photoeditor.EmojiAction
import app.photoeditor.ImageStamp
import app.photoeditor.PaintedPath
import app.photoeditor.PhotoEditor

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.security.SecureRandom
import java.util.Random
import java.util.Stack
import kotlin.math.pow

/**
 * JvmOverloads generates the one-, two- and three-argument constructors that layout inflation
 * needs. Property initializers and the trailing init block run in declaration order.
 */
class BrushDrawingView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle) {
    /**
     * LINE, BLUR and ERASE are committed as stroked paths on touchUp; only EMOJI produces stamp
     * trails.
     */
    enum class DrawType {
        LINE, BLUR, EMOJI, ERASE
    }

    /**
     * Finished gestures in push order; drawHistory iterates from the bottom up, so later entries
     * paint over earlier ones.
     */
    @JvmField
    val undoStack = Stack<BrushAction>()
    /**
     * Cleared on every touchDown, so starting a new stroke discards anything that was undone.
     */
    @JvmField
    val redoStack = Stack<BrushAction>()
    /**
     * The touch handlers cast this to PhotoEditor to reach its state listener and addBrushDrawing.
     */
    var brushViewChangeListener: BrushViewChangeListener? = null
    val drawingPaint: Paint
    /**
     * Path of the gesture in progress; touchUp hands it to the pushed action and then replaces it.
     */
    private var path: Path? = null
    /**
     * Last point accepted into the path; touchMove advances it only when the move passes
     * minMoveDistance.
     */
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Most recent raw touch point, updated on every move; applyRotation measures the step
     * direction from it.
     */
    private var prevX = 0f
    private var prevY = 0f
    val textPaint: TextPaint
    /**
     * Null until onSizeChanged sees a non-zero size.
     */
    private var bufferCanvas: Canvas? = null
    var drawType: DrawType
    var eraserSize = 50f
        private set
    /**
     * White, unblurred copy of drawingPaint that is drawn over a blurred stroke at 30% of its
     * width.
     */
    private var blurPaint: Paint?

    var mScale: Float
    /**
     * Advances by 5 per accepted stamp move and by 6 per touchUp, wrapping to 0 once it passes
     * 360.
     */
    var rot: Float
    /**
     * Inclusive bounds for getRandom, set to 1 and 350 in init.
     */
    val min: Int
    var max: Int
    private var imageStampList: ArrayList<ImageStamp>
    /**
     * Cache of square stamp bitmaps keyed by pixel size followed by image name, so size 90 with
     * "a.png" gives "90a.png".
     */
    var bitmapHashMap: MutableMap<String, Bitmap>
    var mVelocityTracker: VelocityTracker? = null
    var mImageModel: DrawImageModel? = null

    /**
     * Mirrors textPaint.textSize after each reset of the emoji text size.
     */
    var font_size: Float

    /**
     * Also enables drawing mode; initPaints never touches drawingPaint's color, so the chosen
     * color survives that reset.
     */
    fun setBrushColor(color: Int) {
        drawingPaint.color = color
        brushDrawingMode = true
    }

    fun getBrushColor(): Int {
        return drawingPaint.color
    }

    /**
     * Whether touches draw on this view
     */
    var brushDrawingMode = false
        set(brushDrawMode) {
            field = brushDrawMode
            // Every true assignment shows the view and reruns initPaints, which resets the path,
            // clears pending stamps and sets drawType back to LINE. False only stores the flag and
            // leaves visibility unchanged.
            if (brushDrawingMode) {
                visibility = VISIBLE
                field = true
                initPaints()
            }
        }

    // Stored in dp, read back in pixels
    var brushSize = 15f
        get() = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, field, resources
                .displayMetrics
        )
        set(size) {
            // The field keeps dp and the getter converts, so 15 dp reads as 45 px at density 3.
            field = size
            brushDrawingMode = true
            // The mask filter and blurPaint are rebuilt only while blur is active, so blurPaint's
            // width follows the new size.
            if (drawingPaint.maskFilter != null) {
                drawingPaint.maskFilter =
                    BlurMaskFilter(
                        resources.getDimensionPixelSize(R.dimen.blur).toFloat(),
                        BlurMaskFilter.Blur.NORMAL
                    )
                blurPaint!!.set(drawingPaint)
                blurPaint!!.color = Color.WHITE
                blurPaint!!.strokeWidth = blurSize
                blurPaint!!.maskFilter = null
            }
        }

    /**
     * Uniform whole number in [min, max] as a Float: with 1 and 350, nextInt gets bound 350 and
     * adding min shifts the range to 1..350. A new SecureRandom is built on each call.
     */
    private fun getRandom(): Float {
        val random: Random = SecureRandom()
        return (random.nextInt(max - min + 1) + min).toFloat()
    }

    var text = ""
        set(pText) {
            for (i in 0..99) {
            }
            field = pText
            // Switching to EMOJI resets textPaint to plain filled drawing at the emoji text size.
            textPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
            textPaint.style = Paint.Style.FILL_AND_STROKE
            textPaint.textSize = resources.getDimension(R.dimen.draw_emoji_text_size)
            font_size = textPaint.textSize
            drawType = DrawType.EMOJI
        }

    fun getImageSize(): Float {
        return imageSize
    }

    /**
     * Recomputes the shared imageSize, spacingDistance and minMoveDistance from a size in dp and
     * the current model. With thickness above 2, size is first multiplied by thickness/2, so
     * thickness 4 doubles it.
     */
    fun setImageSize(size: Float) {
        var size = size
        val resources = resources
        val scaledDensity = resources.displayMetrics.scaledDensity

        val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        // Starting from the platform touch slop on each call keeps the spacing multiplier below
        // from compounding across calls.
        minMoveDistance = touchSlop.toFloat()

        if (mImageModel != null) {
            if (mImageModel!!.thickness > 2) {
                val scale = mImageModel!!.thickness / 2
                size *= scale
            }
        }

        // Pixel edge of each stamp, so 30 dp at density 3 becomes 90 px.
        val imageStampSize =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, resources.displayMetrics)


        try {
            // Cached bitmaps are keyed by the old pixel size, so they are stale; recycling them
            // releases their pixel memory at once.
            for (bitmap in bitmapHashMap.values) {
                bitmap.recycle()
            }
            bitmapHashMap.clear()
            System.gc()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        imageSize = imageStampSize

        // ImageStamp でタッチ位置に追加される画像のサイズに連動して画像間のサイズを指定
        spacingDistance = imageStampSize * 0.9f

        if (mImageModel != null) {
            val imageSpacing =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size * mImageModel!!.spacing, resources.displayMetrics)

            // Scales the movement gate by spacing, so a slop of 8 px with spacing 0.5 gives 4 px
            // and moves are sampled more often.
            minMoveDistance *= mImageModel!!.spacing

            val alpha = resources.displayMetrics.density

            // Below 0.2, spacingDistance becomes 0, so every accepted move stamps, and touchMove
            // places all model images at once.
            if (mImageModel!!.spacing < .2f) {
                spacingDistance = 0F
            } else {

                // size * spacing でスペースの距離を指定
                spacingDistance = imageSize * mImageModel!!.spacing
            }
        }
    }


    /**
     * Installs a stamp model, empties the bitmap cache and switches to EMOJI with the default
     * emoji text size, then sizes stamps from model.size. A null model gets through the first
     * steps but throws at the final size lookup.
     */
    fun setImage(model: DrawImageModel?) {
        mImageModel = model
        try {
            for (bitmap in bitmapHashMap.values) {
                bitmap.recycle()
            }
            bitmapHashMap.clear()
            System.gc()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        textPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        textPaint.style = Paint.Style.FILL_AND_STROKE
        textPaint.textSize = resources.getDimension(R.dimen.draw_emoji_text_size)
        font_size = textPaint.textSize
        drawType = DrawType.EMOJI
        setImageSize(mImageModel!!.size.toFloat())


    }


    /**
     * Parameter that sets brush eraser size
     */
    fun setBrushEraserSize(eraserSize: Float) {
        this.eraserSize = eraserSize
        // Re-entering drawing mode also sends drawType back to LINE through initPaints.
        brushDrawingMode = true
    }

    /**
     * API to set color of Brush
     */
    fun setBrushEraserColor(color: Int) {
        drawingPaint.color = color
        brushDrawingMode = true
    }

    /**
     * Applied to drawingPaint at once and again by initPaints, so later re-initialisations keep
     * it.
     */
    var opacity = 255
        set(opacity0) {
            field = opacity0
            if (drawingPaint != null) drawingPaint.alpha = opacity0
        }

    /**
     * Adding blur rebuilds blurPaint from the blurred paint. Removing it only clears the mask,
     * because drawHistory uses blurPaint only for strokes that still have a mask.
     */
    fun setBlurMode(add: Boolean) {
        drawingPaint.apply {
            if (add) {
                maskFilter = BlurMaskFilter(
                    resources.getDimensionPixelSize(R.dimen.blur).toFloat(),
                    BlurMaskFilter.Blur.NORMAL
                )
                blurPaint!!.set(drawingPaint)
                blurPaint!!.color = Color.WHITE
                blurPaint!!.strokeWidth = blurSize
                blurPaint!!.maskFilter = null
            } else {
                maskFilter = null
            }
        }
    }

    /**
     * 30% of brushSize in pixels, so 45 px gives 13.5 px.
     */
    private val blurSize: Float
        private get() = brushSize * 0.3f

    /**
     * Resets paints and gesture state: a new path, no pending stamps, a round stroke at brushSize
     * and opacity, dashed black text at the emoji size, and blurPaint derived again.
     * drawingPaint's color and mask filter are left as they were.
     */
    private fun initPaints() {
        path = Path()
        imageStampList.clear()
        drawingPaint.apply{
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            strokeWidth = brushSize
            alpha = opacity
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        }
        val drawTextPaint = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        textPaint.apply {
            xfermode = drawTextPaint
            // Inside apply this resolves to the view's drawType, since TextPaint has no such
            // property, so every initialisation returns the view to LINE mode.
            drawType = DrawType.LINE
            pathEffect = DashPathEffect(floatArrayOf(10F, 20F), 0F)
            style = Paint.Style.FILL_AND_STROKE
            textSize = resources.getDimension(R.dimen.draw_emoji_text_size)
            color = Color.BLACK
            font_size = textSize
            letterSpacing = .3F
        }
        blurPaint = Paint()
        blurPaint!!.set(drawingPaint)
        blurPaint!!.color = Color.WHITE
        blurPaint!!.strokeWidth = blurSize
        blurPaint!!.maskFilter = null
    }


    /**
     * Once either axis moves at least minMoveDistance, adds a quadratic curve ending at the
     * midpoint between the last accepted point and this one. Last (0,0) and touch (10,0) give a
     * curve controlled at (0,0) ending at (5,0). In EMOJI mode the same gate decides where stamps
     * go; in ERASE mode the path is also drawn into the buffer.
     */
    private fun touchMove(x: Float, y: Float) {
        var x = x
        var y = y
        val currentTouchPoint = PointF(x, y)

        val dx = Math.abs(x - lastX)
        val dy = Math.abs(y - lastY)
        if (dx >= minMoveDistance || dy >= minMoveDistance) {
            val cx = (x + lastX) / 2
            val cy = (y + lastY) / 2
            path!!.quadTo(lastX, lastY, cx, cy)
            lastX = x
            lastY = y
            if (drawType == DrawType.EMOJI) {
                val d = Paint(textPaint)
                d.textSize = font_size
                mScale = mScale + 0.1F
                rot = rot + 5
                if (mScale >= 1.5) {
                    mScale = 1.0f
                }
                if (rot > 360f) {
                    rot = 0f
                }

                if (!mImageModel!!.isRandomScale()) {
                    mScale = 1.0f
                }
                // The first accepted move of a gesture always places a stamp; later moves need
                // spacingDistance from the last stamp.
                if (imageStampList.isEmpty()) {
                    val resId = mImageModel!!.nextImageUri

                    var stamp : ImageStamp = ImageStamp(
                        currentTouchPoint,
                        imageSize, getRandom(), resId
                    )

                    applyRotation(stamp, x, y)


                    imageStampList.add(stamp)
                } else {
                    val lastPoint = imageStampList.get(imageStampList.size - 1).point
                    val distance = distance(lastPoint, currentTouchPoint)
                    if (distance >= spacingDistance) {
                        var count = 1
                        // Dense spacing places one stamp per model image at the same point, each
                        // scaled by thickness, so three images give three stacked stamps.
                        if (mImageModel != null && mImageModel!!.spacing < .2f) {
                            count = mImageModel!!.imagesUri.size
                        }
                        for (i in 0 until count) {
                            val resId = mImageModel!!.nextImageUri

                            val position = PointF(x, y)

                            var size = imageSize
                            if (count > 1) size *= mImageModel!!.thickness

                            val stamp = ImageStamp(position, size, getRandom(), resId)

                            applyRotation(stamp, x, y)
                            imageStampList.add(stamp)
                        }

                    }
                }
            } else if (drawType == DrawType.ERASE) {
                bufferCanvas!!.drawPath(path!!, drawingPaint)
            }
        }
        // Updated after every move, accepted or not, so applyRotation sees the latest step.
        prevX = x
        prevY = y
    }

    /**
     * Starts a gesture by dropping redo history, restarting the path at the touch point and
     * seeding the last and previous points there. It then tells the PhotoEditor state listener a
     * drag began and brings its brush view to the front.
     */
    private fun touchDown(x: Float, y: Float) {
        redoStack.clear()
        path!!.reset()
        imageStampList.clear()
        path!!.moveTo(x, y)
        if (mImageModel != null) {
            try {
                val position = PointF(x, y)
                val random = getRandom()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        lastX = x
        lastY = y
        prevX = x
        prevY = y
        if (brushViewChangeListener != null) {
            val listener = brushViewChangeListener as PhotoEditor?
            val stateListener = listener!!.listener
            if (stateListener != null) {
                stateListener.onDragStart()
                listener.brushView?.bringToFront()
            }
        }
    }

    /**
     * Ends the gesture by closing the path to the last accepted point and pushing one undo action.
     * Stroke modes draw into the buffer and push a PaintedPath. EMOJI makes sure at least one
     * stamp exists, adds a final stamp at the end point if it is far enough from the previous one,
     * and pushes an EmojiAction.
     */
    private fun touchUp() {
        textPaint.textSize = resources.getDimension(R.dimen.draw_emoji_text_size)
        font_size = textPaint.textSize
        path!!.lineTo(lastX, lastY)
        if (drawType !== DrawType.EMOJI) {
            bufferCanvas!!.drawPath(path!!, drawingPaint)
            undoStack.push(PaintedPath(path!!, drawingPaint))
        }
        if (drawType === DrawType.EMOJI) {
            val resId: String
            if (imageStampList.isEmpty()) {
                resId = mImageModel!!.nextImageUri
                // A tap with no accepted move gets a single stamp built from textPaint at the last
                // point.
                imageStampList.add(
                    ImageStamp(
                        PointF(lastX, lastY),
                        textPaint, resId
                    )
                )
            } else {
                val currentTouchPoint = PointF(lastX, lastY)
                val lastStamp = imageStampList.get(imageStampList.size - 1)
                // The closing stamp reuses the previous stamp's image instead of taking the next
                // one.
                resId = lastStamp.imageUri
                val lastPoint = lastStamp.point
                val distance = distance(lastPoint, currentTouchPoint)

                mScale = mScale + .1f
                rot =
                    rot + 1 + 5

                if (mScale >= 1.5) mScale = 1.0f
                if (rot > 360f) rot = 0f
                if (!mImageModel!!.isRandomScale) mScale = 1.0f
                if (distance >= spacingDistance) {
                    val stamp = ImageStamp(
                        PointF(lastX, lastY), imageSize,
                        getRandom(), resId
                    )
                    applyRotation(stamp, lastX, lastY)
                    imageStampList.add(stamp)
                }
            }
            // Fills the cache entry that drawHistory will look up for imageSize and this image.
            loadScaledBitmap(imageSize.toInt(), resId)
            undoStack.push(EmojiAction(path!!, textPaint, imageStampList))
        }
        // New instances instead of a reset, because the pushed action holds the old path and list.
        path = Path()
        imageStampList = ArrayList()

        // addBrushDrawing runs after every gesture, after onDragEnd when a state listener exists.
        if (brushViewChangeListener != null) {
            if ((brushViewChangeListener as PhotoEditor?)!!.listener != null) {
                val listener = brushViewChangeListener as PhotoEditor?
                listener!!.listener!!.onDragEnd()
            }
            (brushViewChangeListener as PhotoEditor?)!!.addBrushDrawing(this)
        }
    }

    /**
     * Replays committed actions in push order, then the gesture in progress. A stroke with a mask
     * filter gets a second pass with blurPaint at 30% of its width. Each stamp is rotated about
     * its centre and moved so its centre lands on its point: size 90 at (200,300) puts the
     * bitmap's top-left at (155,255).
     */
    fun drawHistory(canvas: Canvas) {
        for (action in undoStack) {
            if (action is PaintedPath) {
                val p = action.paint
                val path = action.path
                canvas.drawPath(path, p)
                if (p.maskFilter != null) {
                    blurPaint!!.strokeWidth = p.strokeWidth * .3f
                    canvas.drawPath(path, blurPaint!!)
                }
            } else if (action is EmojiAction) {
                val imageStamps = action.items
                emojiCtr = 0
                for (stamp in imageStamps) {
                    val matrix = Matrix()
                    val rotate = stamp.rotation
                    val itemsize = stamp.size
                    var counterpart = 2F
                    matrix.postRotate(rotate, (itemsize / counterpart), (itemsize / 2))

                    val tmpPoint = stamp.point
                    val size = (stamp.size / 2).toFloat()
                    matrix.postTranslate(tmpPoint.x - size, tmpPoint.y - size)
                    // save and restore keep each stamp's matrix from carrying over to the next
                    // one.
                    canvas.save()
                    canvas.concat(matrix)

                    val image = stamp.imageUri
                    val bitmap = loadScaledBitmap(stamp.size.toInt(), image!!)
                    canvas.drawBitmap(bitmap!!, 0f, 0f, null)
                    canvas.restore()
                }
            }
        }
        // Outside EMOJI mode the live path is drawn; in EMOJI mode the live stamp list is drawn
        // instead.
        if (drawType !== DrawType.EMOJI) {
            canvas.drawPath(path!!, drawingPaint)
            if (drawType == DrawType.LINE && drawingPaint.maskFilter != null) {
                blurPaint!!.strokeWidth = drawingPaint.strokeWidth * .3f
                canvas.drawPath(path!!, blurPaint!!)
            }

            if (drawingPaint.style == Paint.Style.FILL) drawingPaint.style =
                Paint.Style.STROKE
        } else {
            emojiCtr = 0
            for (stamp in imageStampList) {
                val matrix = Matrix()
                val rotate = stamp.rotation
                val itemsize = stamp.size
                var counterpart = 2F
                matrix.postRotate(rotate, (itemsize / counterpart), (itemsize / counterpart))

                val tmpPoint = stamp.point
                val size = (stamp.size / 2).toFloat()
                matrix.postTranslate(tmpPoint.x - size, tmpPoint.y - size)
                canvas.save()
                canvas.concat(matrix)

                val image = stamp.imageUri
                val bitmap = loadScaledBitmap(stamp.size.toInt(), image!!)
                canvas.drawBitmap(bitmap!!, 0f, 0f, null)
                canvas.restore()
            }

        }
    }

    var emojiCtr = 0

    /**
     * Returns a newSize-square bitmap of the image, cached under size plus name. The source is
     * drawn at its own size into a fresh ARGB_8888 bitmap, then scaled without filtering, so
     * non-square images are stretched. OutOfMemoryError returns an uncached 20×20 blank, so a
     * later call retries. Any other failure caches the blank for that key.
     */
    fun loadScaledBitmap(newSize: Int, imageUri: String): Bitmap? {
        try {
            val key = newSize.toString() + imageUri
            if (bitmapHashMap.containsKey(key)) {
                val cached = bitmapHashMap[key]
                if (cached != null) {
                    return cached
                }
            }
            val srcBmp = BitmapDrawable(resources, loadBitmap(context, imageUri))
            val resizedBitmap: Bitmap =
                createBitmap(srcBmp.intrinsicWidth, srcBmp.intrinsicHeight)

            val canvas = Canvas(resizedBitmap)

            srcBmp.setBounds(0, 0, canvas.width, canvas.height)
            srcBmp.draw(canvas)


            bitmapHashMap[key] = Bitmap.createScaledBitmap(resizedBitmap, newSize, newSize, false)
            return bitmapHashMap[key]
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            System.gc()
            e.message
            return createBitmap(20, 20)
        } catch (e: Exception) {
            e.printStackTrace()
            System.gc()
            e.message
            val blank = createBitmap(20, 20)
            bitmapHashMap[newSize.toString() + imageUri] = blank
            return blank
        }
    }

    /**
     * Consumes events only in drawing mode. Exceptions from the handlers are printed and
     * swallowed, other actions such as cancel fall through, and each consumed event triggers
     * invalidate so onDraw replays the history.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var consumed = false
        if (brushDrawingMode) {
            val touchX = event.x
            val touchY = event.y
            consumed = true
            try {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        touchDown(touchX, touchY)
                    }
                    MotionEvent.ACTION_MOVE -> touchMove(touchX, touchY)

                    MotionEvent.ACTION_UP -> {
                        touchUp()
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            invalidate()
        }
        return consumed
    }

    /**
     * An exception ends the replay at the failing action without propagating out of onDraw.
     */
    override fun onDraw(canvas: Canvas) {
        try {
            drawHistory(canvas)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero dimension keeps the previous buffer; stroke commits and ERASE moves draw into it.
        if (w > 0 && h > 0) {
            val bufferBitmap = createBitmap(w, h)
            bufferCanvas = Canvas(bufferBitmap)
        }
    }

    private fun createBitmap(width: Int, height: Int): Bitmap {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    }

    fun setDrawImageModel(imageModel: DrawImageModel?) {}

    private fun getShader(): Shader {
        val tex3 = BitmapFactory.decodeResource(resources, R.drawable.tex3)
        return BitmapShader(tex3, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
    }


    /**
     * With finger rotation on, turns the stamp to face the step from the previous touch point to
     * (x, y). cos is the horizontal share of the step, asin of it gives -90 to 90 degrees, and the
     * signs of dx and dy choose the formula. A step straight down (0,10) gives 90, while a step
     * straight right (10,0) gives 0, which leaves the rotation unchanged. Without finger rotation
     * the angle is random or 0.
     */
    private fun applyRotation(stamp: ImageStamp, x: Float, y: Float) {
        // この設定がfalseだと回転処理が入らない
        if (mImageModel!!.isFingerRotation) {
            val dx = x - prevX
            val dy = y - prevY
            val distance = kotlin.math.sqrt((dx * dx + dy * dy).toDouble())
            val cos = dx.toDouble() / distance

            // asin needs an argument in [-1, 1]; NaN (no movement) counts as 1
            val angle = kotlin.math.asin(if (cos <= 1.0) (if (cos < -1.0) -1.0 else cos) else 1.0) * 180.0 / Math.PI

            // 右に移動する場合
            val degree: Float = if (dx >= 0 && dy <= 0) {
                angle.toFloat() - 90
            } else if (dx > 0 || dy > 0) {
                if (dx <= 0 && dy >= 0 || dx >= 0 && dy >= 0) {
                    90 - angle.toFloat()
                } else 0f
            } else {
                angle.toFloat() + 270
            }

            if (degree != 0f) {
                stamp.rotation = degree
            }

        } else {
            if (mImageModel!!.isRandomRotation) {
                val angle = Random()
                // nextInt(360) yields whole degrees from 0 to 359.
                stamp.rotation = angle.nextInt(360 - 0) + 0.toFloat()
            } else {
                stamp.rotation = 0f
            }
        }
    }

    companion object {
        // Stamp spacing, stamp size and minimum move distance, shared by all instances
        private var spacingDistance = 90.toFloat()
        private var imageSize = 90.toFloat()
        private var minMoveDistance = 4.toFloat()

        /**
         * Euclidean distance, so (0,0) to (3,4) gives 5.
         */
        fun distance(one: PointF, two: PointF): Float {
            return kotlin.math.sqrt(
                (two.x - one.x).toDouble().pow(2.0) + (two.y - one.y).toDouble().pow(2.0)
            ).toFloat()
        }

        // Prefers a copy in the app's files directory over the bundled asset
        @Throws(IOException::class)
        fun loadBitmap(context: Context, assetName: String): Bitmap? {
            // assetName is resolved relative to filesDir. use closes the stream even when decoding
            // throws, and decodeStream returns null for data it cannot decode.
            val bitmap: Bitmap?
            val mgr = context.assets
            val asset: InputStream
            val files = context.filesDir
            val cacheFile = File(files.absolutePath, assetName)
            asset = if (cacheFile.exists()) {
                FileInputStream(cacheFile)
            } else {
                // AssetManager.open throws IOException for a missing asset, and that exception
                // reaches the caller.
                mgr.open(assetName)
            }
            bitmap = asset.use { BitmapFactory.decodeStream(it) }
            return bitmap
        }
    }

    /**
     * Runs after every property initializer above, so opacity 255 and the dp brush size are
     * already in place when initPaints builds the paints. The view stays GONE until
     * brushDrawingMode is set true.
     */
    init {
        drawingPaint = Paint()
        blurPaint = Paint()
        textPaint = TextPaint()
        drawType = DrawType.LINE
        mScale = 1f
        rot = 0f
        min = 1
        max = 350
        imageStampList = ArrayList<ImageStamp>()
        bitmapHashMap = HashMap()
        font_size = 0.toFloat()
        setLayerType(LAYER_TYPE_HARDWARE, null)
        drawingPaint.color = Color.BLACK
        initPaints()
        visibility = GONE
    }
}
