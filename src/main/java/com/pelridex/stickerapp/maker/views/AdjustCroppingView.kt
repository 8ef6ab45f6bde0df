/*
 * A drawing View that lets the user paint over an image to mark a region, shows a magnifier near
 * the finger while touching, and crops the source bitmap to the marked region. Touch events build
 * a smoothed CustomPath. On lift it is pushed as a PaintedPath onto undoStack, and onDraw replays
 * that stack over the optional mask. removePath and redoPath move entries between undoStack and
 * redoStack. setInitPath seeds undoStack with an AdjustLinePath drawn with fillPaint.
 * cropToContent renders the mask and strokes as coverage, keeps source pixels only under them, and
 * trims the result to the bounding box of non-transparent pixels.
 */
package com.pelridex.stickerapp.maker.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.maker.models.AdjustLinePath
import com.pelridex.stickerapp.maker.photoeditor.CustomPath
import app.photoeditor.BrushAction
import app.photoeditor.PaintedPath
import java.security.SecureRandom
import java.util.Stack
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Starts GONE and ignores touches until brushDrawingMode is set true. The init block runs after
 * the field initializers above it, so every field it touches already exists.
 */
class AdjustCroppingView(context: Context, attrs: AttributeSet?) :
    View(context, attrs, 0) {
    /**
     * The previous raw touch point, used as the quad control point for drawPath; it is updated on
     * every move event with no slop filter.
     */
    private var prevTouchX = 0f
    private var prevTouchY = 0f
    var mVelocityTracker: VelocityTracker? = null
    /**
     * Reset to 0 on ACTION_DOWN and set to the last accepted point of currentPath on ACTION_UP.
     */
    var lastX = 0f
    var lastY = 0f
    val drawingPaint = Paint()
    /**
     * A copy of drawingPaint switched to FILL_AND_STROKE. initPaints rebuilds it, and setInitPath
     * uses whichever instance is current at call time.
     */
    private lateinit var fillPaint: Paint
    private var circlePaint: Paint? = null

    private lateinit var pathList: ArrayList<Any>

    /**
     * Optional; onDraw and cropToContent draw it only once it is assigned, and drawMask also needs
     * maskRect.
     */
    lateinit var vMask: Bitmap
    lateinit var vInitPath: CustomPath
    /**
     * Entries are PaintedPath or AdjustLinePath. drawStrokes, drawMagnifier and cropToContent
     * iterate it from the first push to the last, so later strokes draw on top.
     */
    @JvmField
    val undoStack = Stack<BrushAction>()
    @JvmField
    val redoStack = Stack<BrushAction>()
    /**
     * Receives the same entries as undoStack whenever a stroke or initial path is pushed, but
     * removePath and redoPath never touch it.
     */
    private val historyStack = Stack<BrushAction>()

    var mScale = 0f

    private val matrix: Matrix = Matrix()

    private fun getShader(): Shader {
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.tex3)
        return BitmapShader(
            bitmap, Shader.TileMode.REPEAT,
            Shader.TileMode.REPEAT
        )
    }

    lateinit var vBitmap: Bitmap
    var firstX: Float = 0f
    var firstY: Float = 0f
    var font_size = 0f
    var rot = 0f
    private var brushSizeDp = 25f

    /**
     * Mirrors the value into drawingPaint alpha. initPaints later forces alpha to 127, so this
     * must be set after drawing mode is enabled to stick.
     */
    var opacity = 255
        set(opacity) {
            field = opacity
            drawingPaint.alpha = opacity
        }

    /**
     * Use this to set the current mode for brush drawing
     *
     * @param mode set true or false
     */
    var brushDrawingMode = false
        set(mode) {
            // Setting true shows the view and runs initPaints, which replaces currentPath and
            // drops any stroke in progress. Setting false only stores the flag and leaves
            // visibility unchanged.
            field = mode
            if (brushDrawingMode) {
                visibility = VISIBLE
                field = true
                initPaints()
            }
        }

    private var pointX = 0f
    private var pointY = 0f

    /**
     * Bounds for getRandom, set to 1 and 350 in init. nextInt(350 - 1 + 1) + 1 yields a whole
     * number from 1 to 350.
     */
    val min: Int
    var max: Int

    private fun getRandom(): Float {
        val random = SecureRandom()
        return (random.nextInt(max - min + 1) + min).toFloat()
    }

    private var dashEffect: DashPathEffect? = null

    private var zoomFactor = 0

    private var strokeWidth = 0

    /**
     * Color with alpha 180, read by initPaints for the stroke color filter and by drawMask on
     * every draw to tint the mask.
     */
    var mDrawColor = 0

    val red: Float

    /**
     * Set the brush drawing color
     *
     * @param color
     */
    var brushColor: Int
        get() = drawingPaint.color
        set(color) {
            // Assigning brushDrawingMode = true re-runs initPaints, which resets the paint's
            // xfermode, filter, width and alpha.
            drawingPaint.color = color
            brushDrawingMode = true
        }

    fun setBrushEraserColor(color: Int) {
        drawingPaint.color = color
        brushDrawingMode = true
    }

    /**
     * To set the brush size
     */
    fun setBrushSize(size: Float) {
        // The dp value is kept so initPaints and brushSize can recompute pixels. For example, 25
        // dp at density 2 gives a 50 px stroke.
        brushSizeDp = size
        drawingPaint.strokeWidth =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, resources.displayMetrics)
    }

    fun setDrawColor(color: Int) {
        // Keeps the RGB channels and forces alpha to 180: 0xFF00FF00 becomes argb(180, 0, 255, 0).
        // Strokes pick this up only at the next initPaints, while the mask tint picks it up on the
        // next draw.
        mDrawColor = Color.argb(180, color shr 16 and 0xff, color shr 8 and 0xff, color and 0xff)
    }

    /**
     * Side length in pixels of the magnifier bitmaps: magnifierSize plus 4 dp, computed once when
     * vBitmap is first created.
     */
    var bSize = 0

    private var magnifierSize = 0

    /**
     * This will Draw a magnifier over image, therefore enabling precise cropping
     */
    fun drawMagnifier(Pos: Int, canvas: Canvas) {
        try {
            if (!::vBitmap.isInitialized) {
                // Replaces the 56 dp set in init with 100 dp. At density 2 this gives
                // magnifierSize 200 and bSize 200 + 8 = 208.
                magnifierSize =
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        100f,
                        resources.displayMetrics
                    ).toInt()

                bSize = 1 * magnifierSize
                bSize =
                    (
                        bSize + TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            4f,
                            resources.displayMetrics
                        )
                    ).roundToInt()
                vBitmap = Bitmap.createBitmap(
                    bSize,
                    bSize,
                    Bitmap.Config.ARGB_8888
                )
            }
        } catch (out_of_memory: OutOfMemoryError) {
            // vBitmap stays unassigned, so the next frame tries the allocation again; this frame
            // draws no loupe.
            System.gc()
            return
        }

        var bufferBitmap: Bitmap? =
            Bitmap.createBitmap(
                bSize,
                bSize,
                Bitmap.Config.ARGB_8888
            )
        val bufferCanvas = Canvas(bufferBitmap!!)

        var drawingBitmap: Bitmap? =
            Bitmap.createBitmap(
                bSize,
                bSize,
                Bitmap.Config.ARGB_8888
            )
        val drawingCanvas = Canvas(drawingBitmap!!)
        val magnifierCanvas = Canvas(vBitmap)

        /**
         * Starting the Zoom and translate from the center of the magnifier window
         */
        matrix.reset()
        // Starts from the view's own transform matrix; only a translation is added after this.
        matrix.postConcat(getMatrix())

        // At density 2: 200 / 1.5 + 4 ≈ 137.3, so the disc radius is about 68.7 px.
        val centerX: Float =
            magnifierSize / 1.5f + TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2f,
                resources.displayMetrics
            )
        val centerY: Float =
            magnifierSize / 1.5f + TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2f,
                resources.displayMetrics
            )

        val radius: Float = centerX / 2

        // With zoomFactor 2 the translation below is exactly (-dx, -dy), which moves the touched
        // point to the disc center. A touch at (400, 300) shifts content by about (-262.7,
        // -162.7). The enlargement itself comes from the 1.5x scaling at the end.
        val dx: Float = (touchPixelX - centerX)
        val dy: Float = (touchPixelY - centerY)

        matrix.postTranslate(
            -1 * dx * (zoomFactor - 1),
            -1 * dy * (zoomFactor - 1)
        )
        val paint = Paint()
        paint.isAntiAlias = true

        // Committed strokes are redrawn with the same shift so they line up with the shifted
        // source image.
        for (ele in undoStack) {
            if (ele is PaintedPath) {
                val tempPath = Path()
                tempPath.addPath(ele.path, matrix)

                val newPaint = Paint()
                newPaint.set((ele).paint)
                bufferCanvas.drawPath(tempPath, (ele).paint)

            } else if (ele is AdjustLinePath) {

                val tempPath = Path()
                tempPath.addPath(((ele).drawPath), matrix)

                val newPaint = Paint((ele.drawPaint))
                newPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                bufferCanvas.drawPath(tempPath, (ele.drawPaint))
            }
        }

        // The stroke being dragged is added too, so the loupe shows it live.
        run {
            val tempPath = Path()
            tempPath.addPath(currentPath!!, matrix)

            val newPaint = Paint(drawingPaint)
            newPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            bufferCanvas.drawPath(tempPath, drawingPaint)
        }

        // Restores STROKE in case a FILL style was left on the shared paint, as drawStrokes also
        // does.
        if (this.drawingPaint.style === Paint.Style.FILL) {
            this.drawingPaint.style = Paint.Style.STROKE
        }

        // Source pixels go underneath and the stroke buffer is drawn over them on the same canvas.
        if (::orgBitmap.isInitialized) {
            drawingCanvas.drawBitmap(
                orgBitmap,
                matrix,
                paint
            )
        }
        drawingCanvas.drawBitmap(
            bufferBitmap,
            0f,
            0f,
            paint
        )

        // A default Paint is opaque black, so this disc acts as an alpha mask. The following
        // SRC_IN draw keeps the composed picture only inside the disc.
        magnifierCanvas.drawCircle(
            centerX,
            centerY,
            radius,
            paint
        )
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        magnifierCanvas.drawBitmap(
            drawingBitmap,
            0f,
            0f,
            paint
        )
        bufferBitmap.recycle()
        bufferBitmap = null
        drawingBitmap.recycle()
        drawingBitmap = null

        // Outer ring around the disc, 2 dp wide.
        circlePaint!!.strokeWidth =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2f,
                resources.displayMetrics
            )
        circlePaint!!.style = Paint.Style.STROKE

        magnifierCanvas.drawCircle(
            centerX,
            centerY,
            radius,
            circlePaint!!
        ) // only outer circle


        circlePaint!!.setStrokeWidth(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                1f,
                resources.displayMetrics
            )
        )

        // Center marker with a 3 dp radius: a white fill, then a thin black outline. The color is
        // set back to white for the next call.
        val smallRadius: Float =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                3f,
                resources.displayMetrics
            )

        circlePaint!!.style = Paint.Style.FILL
        magnifierCanvas.drawCircle(centerX, centerY, smallRadius, circlePaint!!)

        circlePaint!!.style = Paint.Style.STROKE
        circlePaint!!.setStrokeWidth(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                0.5f,
                resources.displayMetrics
            )
        )
        circlePaint!!.color = Color.BLACK

        magnifierCanvas.drawCircle(
            centerX,
            centerY,
            smallRadius,
            circlePaint!!
        ) // only for outer circle

        circlePaint!!.color = Color.WHITE

        try {
            // The loupe is drawn at magnifierSize * 1.5, so 300 px at density 2. Pos 0 places it
            // at (-100, -100); otherwise x is width - 312, so it hugs the right edge.
            val magnify = Bitmap.createScaledBitmap(
                vBitmap,
                (magnifierSize * 1.5).toInt(),
                (magnifierSize * 1.5).toInt(),
                true
            )

            if (Pos == 0) {
                canvas.drawBitmap(
                    magnify,
                    0f - magnifierSize / 2,
                    0f - magnifierSize / 2,
                    null
                )
            } else {
                canvas.drawBitmap(
                    magnify,
                    width - (bSize * 1.5).toFloat(),
                    0f - magnifierSize / 2,
                    null
                )
            }
            magnify.recycle()
        } catch (out_of_memory: OutOfMemoryError) {
            System.gc()
        }
    }

    /**
     * The SRC_ATOP filter keeps the mask's alpha and replaces its color with mDrawColor. SRC
     * overwrites whatever lies beneath inside maskRect. A scaled copy of the mask is made on every
     * call.
     */
    fun drawMask(canvas: Canvas) {
        val p = Paint()
        p.isAntiAlias = true
        p.alpha = 255
        p.setColorFilter(
            PorterDuffColorFilter(
                mDrawColor, PorterDuff.Mode.SRC_ATOP
            )
        )
        p.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)

        if (::maskRect.isInitialized) {
            canvas.drawBitmap(
                Bitmap.createScaledBitmap(
                    vMask,
                    maskRect.width().toInt(),
                    maskRect.height().toInt(), false
                ), maskRect.left, maskRect.top, p
            )
        }
    }

    /**
     * Prepares the paints and the current path before drawing
     */
    fun initPaints() {
        currentPath = CustomPath()

        pathList.clear()

        drawingPaint.isAntiAlias = true
        drawingPaint.isDither = true
        drawingPaint.style = Paint.Style.STROKE
        drawingPaint.strokeJoin = Paint.Join.ROUND
        drawingPaint.strokeCap = Paint.Cap.ROUND
        drawingPaint.strokeWidth = brushSize
        drawingPaint.alpha = 127

        drawingPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
        drawingPaint.colorFilter = PorterDuffColorFilter(
            mDrawColor, PorterDuff.Mode.SRC
        )

        drawType = DrawType.LINE

        // Copied after the settings above, so the fill paint carries the same filter and xfermode.
        // A width of 0 with FILL_AND_STROKE fills the interior of the path.
        fillPaint = Paint(drawingPaint)
        fillPaint.strokeWidth = 0f
        fillPaint.style = Paint.Style.FILL_AND_STROKE
    }

    private var currentPath: CustomPath? = null

    var drawPath = CustomPath()

    lateinit var maskRect: RectF

    var bitmapHashMap: MutableMap<String, Bitmap>

    var drawType = DrawType.LINE

    /**
     * Recomputed in pixels from brushSizeDp on every read.
     */
    val brushSize: Float
        get() = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            brushSizeDp,
            resources.displayMetrics
        )

    /**
     * Writing this refreshes the shared touchSlop, recycles and clears every cached bitmap in
     * bitmapHashMap, and stores the pixel size in the companion field shared by all instances.
     */
    var imageSize: Float
        get() = imageSizePx.toFloat()
        set(f) {
            val resources = resources
            val scaledDensity = resources.displayMetrics.scaledDensity
            touchSlop = ViewConfiguration.get(context).scaledTouchSlop.toFloat()
            val dimension = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                f,
                resources.displayMetrics
            )
            try {
                for (bitmap in bitmapHashMap.values) {
                    bitmap.recycle()
                }
                bitmapHashMap.clear()
                System.gc()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            imageSizePx = dimension.toInt()
        }

    lateinit var orgBitmap: Bitmap

    /**
     * The previous bitmap is recycled before being replaced, so callers must not keep drawing the
     * old one.
     */
    fun setOriginalBitmap(b: Bitmap) {
        try {
            if (::orgBitmap.isInitialized) {
                orgBitmap.recycle()
            }
        } catch (ignored: java.lang.Exception) {
        }
        orgBitmap = b
    }

    /**
     * DRAW paints over the image; ERASE clears what was painted. Either way the view becomes
     * visible and starts a new stroke.
     */
    fun setDrawMode(mode: DrawingMode) {
        // This must run first: enabling drawing mode calls initPaints, which resets the xfermode
        // to SRC and would undo the CLEAR chosen below.
        brushDrawingMode = true
        drawType = if (mode == DrawingMode.ERASE) DrawType.ERASE else DrawType.LINE
        drawingPaint.xfermode = PorterDuffXfermode(
            if (mode == DrawingMode.ERASE) PorterDuff.Mode.CLEAR else PorterDuff.Mode.SRC
        )
    }

    fun setModeAndSize(mode: DrawingMode, size: Float) {
        setDrawMode(mode)
        setBrushSize(size)
    }

    /**
     * The original bitmap cut to the painted area (see cropToContent, which recycles it).
     */
    fun getCroppedImage(): Bitmap = cropToContent(orgBitmap)

    /**
     * Takes back the last stroke; redoPath puts it back.
     */
    fun removePath() {
        // A new ACTION_DOWN clears redoStack, so redo works only until the next stroke starts.
        if (undoStack.isNotEmpty()) {
            redoStack.push(undoStack.pop())
            invalidate()
        }
    }

    fun redoPath() {
        if (redoStack.isNotEmpty()) {
            undoStack.push(redoStack.pop())
            invalidate()
        }
    }

    fun setInitMask(mask: Bitmap) {
        vMask = mask
        invalidate()
    }

    fun setInitPath(path: CustomPath?) {
        // A null path throws here. The same path object is pushed onto both stacks together with
        // the current fillPaint.
        vInitPath = path!!
        undoStack.push(AdjustLinePath(path, fillPaint))
        historyStack.push(AdjustLinePath(path, fillPaint))
        invalidate()
    }

    fun setTouching(touching: Boolean) {
        this.touching = touching
    }

    /**
     * Draw order is mask, then strokes, then the loupe on top. The loupe appears only while
     * touching and while orgBitmap is assigned and not recycled.
     */
    public override fun onDraw(canvas: Canvas) {
        try {

            if (::vMask.isInitialized) {
                drawMask(canvas)
            }

            drawStrokes(canvas)

            if (::orgBitmap.isInitialized && !orgBitmap.isRecycled && touching) {
                if (::vBitmap.isInitialized) {
                    // With height 1000 and a 208 px vBitmap the threshold is 396, so a touch at y
                    // 600 uses Pos 0. A touch at y 200 and x 100 on a 1080-wide view passes the
                    // second test and moves the loupe to the right. Before vBitmap exists, Pos 0
                    // is always used.
                    if (touchPixelY > height / 2 - vBitmap.getHeight() / 2) {
                        drawMagnifier(0, canvas)
                    } else if (touchPixelX in 0 until (width / 2) && touchPixelX < width - vBitmap.getWidth()) {
                        drawMagnifier(1, canvas)
                    } else if (touchPixelX >= 0 && touchPixelX > width / 2 && touchPixelX < width - vBitmap.getWidth()) {
                        drawMagnifier(0, canvas)
                    } else {
                        drawMagnifier(0, canvas)
                    }
                } else {
                    drawMagnifier(0, canvas)
                }

            }
        } catch (ie: Exception) {
            ie.printStackTrace()
        }
        super.onDraw(canvas)
    }

    enum class DrawType {
        LINE, EMOJI, ERASE
    }

    private var touching = false
    private var touchX = 0f
    private var touchY = 0f
    private var touchPixelX = 0
    private var touchPixelY = 0

    /**
     * Returns false when drawing mode is off, so touches pass to views underneath. drawPath
     * follows every move. currentPath gains a midpoint quad only once a move reaches touchSlop
     * from the last accepted point: with pointX 100 and slop 4, x 103 is skipped and x 105 adds
     * quadTo(100, …, 102.5, …).
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (brushDrawingMode) {
            val x = event.x
            val y = event.y
            touchX = event.x
            touchY = event.y

            touchPixelX = event.x.toInt()
            touchPixelY = event.y.toInt()

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {

                    touching = true
                    // Starting a new stroke discards the redo history.
                    redoStack.clear()

                    currentPath!!.reset()
                    drawPath.reset()
                    pathList.clear()

                    currentPath!!.moveTo(x, y)
                    pointX = x
                    pointY = y
                    lastX = 0f
                    lastY = 0f

                    drawPath.moveTo(x, y)
                    prevTouchX = touchX
                    prevTouchY = touchY

                    pointX = x
                    pointY = y
                }

                MotionEvent.ACTION_MOVE -> {
                    touching = true

                    drawPath.quadTo(
                        prevTouchX, prevTouchY, (touchX + prevTouchX) / 2,
                        (touchY + prevTouchY) / 2
                    )
                    prevTouchX = touchX
                    prevTouchY = touchY

                    val dx = abs(x - pointX)
                    val dy = abs(y - pointY)
                    if (dx >= touchSlop || dy >= touchSlop) {
                        currentPath!!.quadTo(pointX, pointY, (x + pointX) / 2, (y + pointY) / 2)
                        pointX = x
                        pointY = y
                    }
                }

                MotionEvent.ACTION_UP -> {
                    touching = false
                    lastX = pointX
                    lastY = pointY
                    currentPath!!.lineTo(pointX, pointY)

                    // The live path and paint objects are stored in both stacks. currentPath is
                    // then replaced, not reset, because the next ACTION_DOWN calls reset() and
                    // would otherwise erase the stored stroke.
                    undoStack.push(PaintedPath(currentPath!!, drawingPaint))
                    historyStack.push(PaintedPath(currentPath!!, drawingPaint))

                    currentPath = CustomPath()
                    pathList =
                        ArrayList()
                }

                else -> {

                }
            }

            invalidate()

            return true
        }

        return false
    }

    /**
     * These are static, shared by every instance; the imageSize setter writes both.
     */
    companion object {
        @JvmField
        var imageSizePx = 90

        @JvmField
        var touchSlop = 4f
    }

    init {

        // fillPaint and pathList must exist before initPaints runs below, because it copies into
        // one and clears the other.
        fillPaint = Paint()

        pathList = ArrayList()

        touching = false

        bitmapHashMap = HashMap()

        mScale = 1.0f

        min = 1
        max = 350

        drawType = DrawType.LINE

        // A software layer makes all of this view's drawing, including the CLEAR and SRC_IN modes,
        // go through a software canvas.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        drawingPaint.color = Color.RED

        initPaints()

        visibility = GONE

        magnifierSize = 300
        val p = Paint()
        p.color = Color.DKGRAY
        p.isAntiAlias = true
        p.isDither = true
        p.style = Paint.Style.STROKE
        p.strokeJoin = Paint.Join.ROUND
        p.strokeCap = Paint.Cap.ROUND
        p.strokeWidth = strokeWidth.toFloat()
        p.pathEffect = dashEffect

        zoomFactor = 2
        drawPath = CustomPath()

        dashEffect = DashPathEffect(
            floatArrayOf(
                resources.displayMetrics.densityDpi / 70f,
                resources.displayMetrics.densityDpi / 20f
            ), 0f
        )
        strokeWidth = (resources.displayMetrics.densityDpi / 10f).toInt()
        mDrawColor = Color.argb(180, 255, 0, 0) //red
        circlePaint = Paint()
        circlePaint!!.setStrokeWidth(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2f,
                resources.displayMetrics
            )
        )
        circlePaint!!.style = Paint.Style.STROKE
        circlePaint!!.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        circlePaint!!.color = Color.WHITE
        // An initial size; drawMagnifier overwrites it with 100 dp when it first allocates
        // vBitmap.
        magnifierSize =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                56f,
                resources.displayMetrics
            ).toInt()

        red = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            2f, resources.displayMetrics
        )
    }

    /**
     * Committed entries are replayed in push order, then the in-progress path is drawn with the
     * live drawingPaint.
     */
    fun drawStrokes(
        canvas: Canvas,
    ) {
        for (path in undoStack) {
            if (path is PaintedPath) {
                canvas.drawPath(
                    path.path,
                    path.paint
                )
            } else if (path is AdjustLinePath) {

                canvas.drawPath(
                    (path).drawPath,
                    (path).drawPaint
                )

            }

        }
        canvas.drawPath(currentPath!!, drawingPaint)
        if (drawingPaint.style === Paint.Style.FILL) {
            drawingPaint.style = Paint.Style.STROKE
        }
    }

    /**
     * Mask and strokes are drawn into an image-sized buffer with their stored paints set to opaque
     * black and no filter; these paint objects are changed in place. SRC_IN then keeps source
     * pixels only where that coverage exists, and the buffer is trimmed to its non-transparent
     * bounds.
     */
    fun cropToContent(orgBitmap: Bitmap): Bitmap {
        val imagePaint = Paint()
        imagePaint.style = Paint.Style.STROKE
        imagePaint.strokeWidth = brushSize
        imagePaint.isAntiAlias = true
        val buffer = Bitmap.createBitmap(
            orgBitmap.width, orgBitmap.height,
            Bitmap.Config.ARGB_8888
        )
        val bufferCanvas = Canvas(buffer)

        if (::vMask.isInitialized) {
            drawMask(bufferCanvas)
        }

        for (ele in undoStack) {
            if (ele is PaintedPath) {
                val strokePaint = ele.paint
                strokePaint.color = Color.BLACK
                strokePaint.colorFilter = null

                bufferCanvas.drawPath((ele).path, strokePaint)
            } else if (ele is AdjustLinePath) {

                val linePaint = ele.drawPaint
                linePaint.color = Color.BLACK
                linePaint.colorFilter = null

                bufferCanvas.drawPath(ele.drawPath, linePaint)
            }
        }

        imagePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        bufferCanvas.drawBitmap(orgBitmap, 0f, 0f, imagePaint)

        // The input is recycled here. After getCroppedImage, orgBitmap is unusable, and onDraw's
        // isRecycled check stops the loupe from drawing it.
        orgBitmap.recycle()

        // Bounds default to the whole bitmap when no visible pixel is found
        var xMin = 0
        var xMax = buffer.width - 1
        var yMin = 0
        var yMax = buffer.height - 1

        // Each scan starts inside the bounds found by the earlier ones. For a 100x80 buffer whose
        // visible pixels cover columns 10–19 and rows 5–14, the bounds are 10, 5, 19, 14, and the
        // result is 10x10.
        val totalPixels: Int = buffer.width * buffer.height

        val pixels = IntArray(totalPixels)

        buffer.getPixels(pixels, 0, buffer.width, 0, 0, buffer.width, buffer.height)
        var found = false

        // leftmost column with a visible pixel
        for (i in 0 until buffer.width) {
            for (k in 0 until buffer.height) {
                val pos = k * buffer.width + i
                val c = pixels[pos]
                // Color.TRANSPARENT is 0, so any pixel whose packed ARGB value is nonzero counts
                // as visible.
                if (c != Color.TRANSPARENT) {
                    xMin = i
                    found = true
                    break
                }
            }
            if (found) break
        }

        found = false

        // topmost row with a visible pixel
        for (k in 0 until buffer.height) {
            for (i in xMin until buffer.width) {
                val pos = k * buffer.width + i
                val c = pixels[pos]

                if (c != Color.TRANSPARENT) {
                    yMin = k
                    found = true
                    break
                }
            }
            if (found) break
        }
        found = false

        // rightmost column with a visible pixel
        for (i in buffer.width - 1 downTo xMin) {
            for (k in buffer.height - 1 downTo yMin) {
                val pos = k * buffer.width + i
                val c = pixels[pos]
                if (c != Color.TRANSPARENT) {
                    xMax = i
                    found = true
                    break
                }
            }
            if (found) break
        }
        found = false

        // bottommost row with a visible pixel
        for (k in buffer.height - 1 downTo yMin) {
            for (i in buffer.width - 1 downTo xMin) {
                val pos = k * buffer.width + i
                val c = pixels[pos]

                if (c != Color.TRANSPARENT) {
                    yMax = k
                    found = true
                    break
                }
            }
            if (found) break
        }

        // The +1 makes the bounds inclusive, so a single visible pixel still yields a 1x1 bitmap.
        val result = Bitmap.createBitmap(buffer, xMin, yMin, xMax - xMin + 1, yMax - yMin + 1)

        try {
            buffer.recycle()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return result
    }

}
