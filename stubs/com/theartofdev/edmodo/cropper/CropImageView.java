// Stand-in for com.theartofdev.edmodo.cropper.CropImageView (Android-Image-Cropper, a fork of it
// with extra crop shapes; not served here). It holds an image loaded from a URI, turns and flips
// it, shows a crop window of the chosen shape that a finger moves and resizes (a corner resizes,
// the inside moves, two fingers scale it when multi-touch is on), and crops the image for real:
// the result is the part of the turned image under the window, with everything outside an oval or
// other shape made transparent.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.io.InputStream;

/**
 * Keeps one decoded bitmap and two matrices: orientMatrix maps its pixels to the turned and
 * flipped image, and displayMatrix fits that image into the view. The crop window lives in
 * turned-image pixels, so each turn or flip maps the window back to bitmap pixels and out again
 * through the new orientation. Touches are mapped into the same pixels before they move or resize
 * the window. Cropping copies the bitmap, matrix and window for a background thread and posts the
 * result back to the main thread.
 */
public class CropImageView extends FrameLayout {
    /** The largest side of the image held; a larger image is loaded at a fraction of its size. */
    private static final int MAX_SIZE = 2048;

    public enum CropShape {
        RECTANGLE,
        OVAL,
        /** A heart. */
        SHAPE1,
        /** A five-pointed star. */
        SHAPE2
    }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap bitmap;
        private final Uri uri;

        CropResult(Bitmap bitmap, Uri uri) {
            this.bitmap = bitmap;
            this.uri = uri;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        /** The failure of the crop, or null when it succeeded. */
        public Exception getError() {
            // The library passes on the exception that stopped the crop. This stub invents a
            // generic one whenever the bitmap is null and never carries the real cause.
            return bitmap == null ? new IllegalStateException("Crop failed") : null;
        }

        /** Null for getCroppedImageAsync(), whose result is the bitmap. */
        public Uri getUri() {
            return uri;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Bitmap bitmap;
    private int sampleSize = 1;
    private int rotation;
    private boolean flipHorizontally;
    private boolean flipVertically;
    /** Bitmap pixels to the turned and flipped image, whose top left is 0,0. */
    private final Matrix orientMatrix = new Matrix();
    /** The turned image to the view. */
    private final Matrix displayMatrix = new Matrix();
    /** The crop window, in pixels of the turned image. */
    private final RectF window = new RectF();

    private CropShape cropShape = CropShape.RECTANGLE;
    private boolean fixedAspectRatio;
    private boolean showCropOverlay = true;
    private boolean multiTouchEnabled;
    private OnSetImageUriCompleteListener setImageUriCompleteListener;
    private OnCropImageCompleteListener cropImageCompleteListener;

    private int dragCorner = -1;
    private boolean dragMove;
    private float lastX;
    private float lastY;
    private float lastSpan;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        shadePaint.setColor(0x99000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    // --- the image ---

    public void setImageUriAsync(Uri uri) {
        Context context = getContext();
        // The library clears the shown image and cancels any unfinished load before it starts a
        // new one. This stub keeps the old image until this load posts, keeps it when the load
        // fails, and lets overlapping loads each apply in the order they finish.
        new Thread(() -> {
            Bitmap loaded = null;
            int sample = 1;
            Exception error = null;
            try {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    BitmapFactory.decodeStream(in, null, bounds);
                }
                while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIZE) {
                    sample *= 2;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sample;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    loaded = BitmapFactory.decodeStream(in, null, options);
                }
                if (loaded == null) {
                    throw new IllegalArgumentException("Failed to decode image: " + uri);
                }
            } catch (Exception e) {
                error = e;
            }
            Bitmap result = loaded;
            int resultSample = sample;
            Exception resultError = error;
            mainHandler.post(() -> {
                if (result != null) {
                    bitmap = result;
                    sampleSize = resultSample;
                    // The library turns a loaded image by its EXIF orientation. This stub keeps
                    // the pixels as stored and starts at rotation 0, so a photo that EXIF says to
                    // turn shows unturned.
                    rotation = 0;
                    flipHorizontally = false;
                    flipVertically = false;
                    updateOrientation();
                    resetWindow();
                }
                if (setImageUriCompleteListener != null) {
                    setImageUriCompleteListener.onSetImageUriComplete(this, uri, resultError);
                }
            });
        }, "crop-image-load").start();
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        this.setImageUriCompleteListener = listener;
    }

    /** The whole image in its own pixels, or null when no image is set. */
    public Rect getWholeImageRect() {
        if (bitmap == null) {
            return null;
        }
        return new Rect(0, 0, bitmap.getWidth() * sampleSize, bitmap.getHeight() * sampleSize);
    }

    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        RectF inBitmap = windowInBitmap();
        rotation = ((rotation + degrees) % 360 + 360) % 360;
        updateOrientation();
        setWindowFromBitmap(inBitmap);
    }

    public void flipImageHorizontally() {
        if (bitmap == null) {
            return;
        }
        RectF inBitmap = windowInBitmap();
        flipHorizontally = !flipHorizontally;
        updateOrientation();
        setWindowFromBitmap(inBitmap);
    }

    public void flipImageVertically() {
        if (bitmap == null) {
            return;
        }
        RectF inBitmap = windowInBitmap();
        flipVertically = !flipVertically;
        updateOrientation();
        setWindowFromBitmap(inBitmap);
    }

    // --- the crop window ---

    public CropShape getCropShape() {
        return cropShape;
    }

    public void setCropShape(CropShape cropShape) {
        this.cropShape = cropShape;
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        if (fixedAspectRatio && !window.isEmpty()) {
            float side = Math.min(window.width(), window.height());
            float cx = window.centerX();
            float cy = window.centerY();
            window.set(cx - side / 2, cy - side / 2, cx + side / 2, cy + side / 2);
            invalidate();
        }
    }

    public void setShowCropOverlay(boolean showCropOverlay) {
        this.showCropOverlay = showCropOverlay;
        invalidate();
    }

    public void setMultiTouchEnabled(boolean multiTouchEnabled) {
        this.multiTouchEnabled = multiTouchEnabled;
    }

    /** Undoes turns and flips and puts the starting crop window back. */
    public void resetCropRect() {
        if (bitmap == null) {
            return;
        }
        rotation = 0;
        flipHorizontally = false;
        flipVertically = false;
        updateOrientation();
        resetWindow();
    }

    /** Sets the crop window to a rectangle in the image's own pixels; null gives the starting window. */
    public void setCropRect(Rect rect) {
        if (bitmap == null) {
            return;
        }
        if (rect == null) {
            resetWindow();
            return;
        }
        setWindowFromBitmap(new RectF(rect.left / (float) sampleSize, rect.top / (float) sampleSize,
                rect.right / (float) sampleSize, rect.bottom / (float) sampleSize));
    }

    // --- cropping ---

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.cropImageCompleteListener = listener;
    }

    /** Crops off the main thread and hands the bitmap to the crop-complete listener. */
    public void getCroppedImageAsync() {
        if (bitmap == null) {
            return;
        }
        Bitmap source = bitmap;
        Matrix orient = new Matrix(orientMatrix);
        RectF crop = new RectF(window);
        CropShape shape = cropShape;
        new Thread(() -> {
            // Crops the held bitmap, which may be sampled down. The library decodes the image from
            // its URI again at full size when it was loaded sampled. For example, a
            // 4000-pixel-wide image held at sample 2 is 2000 pixels wide; a window over half its
            // width yields a 1000-pixel result here, where the library gives 2000.
            Bitmap cropped = crop(source, orient, crop, shape);
            mainHandler.post(() -> {
                if (cropImageCompleteListener != null) {
                    cropImageCompleteListener.onCropImageComplete(this, new CropResult(cropped, null));
                }
            });
        }, "crop-image-crop").start();
    }

    private static Bitmap crop(Bitmap source, Matrix orient, RectF crop, CropShape shape) {
        int width = Math.max(1, Math.round(crop.width()));
        int height = Math.max(1, Math.round(crop.height()));
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Matrix matrix = new Matrix(orient);
        matrix.postTranslate(-crop.left, -crop.top);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        if (shape == CropShape.RECTANGLE) {
            canvas.drawBitmap(source, matrix, paint);
        } else {
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
            canvas.drawPath(shapePath(shape, new RectF(0, 0, width, height)), paint);
        }
        return out;
    }

    private static Path shapePath(CropShape shape, RectF r) {
        Path path = new Path();
        if (shape == CropShape.OVAL) {
            path.addOval(r, Path.Direction.CW);
        } else if (shape == CropShape.SHAPE1) {
            float cx = r.centerX();
            float h = r.height();
            float dip = r.top + 0.3f * h;
            path.moveTo(cx, dip);
            path.cubicTo(cx, r.top, r.left, r.top, r.left, dip);
            path.cubicTo(r.left, r.top + 0.6f * h, cx, r.top + 0.8f * h, cx, r.bottom);
            path.cubicTo(cx, r.top + 0.8f * h, r.right, r.top + 0.6f * h, r.right, dip);
            path.cubicTo(r.right, r.top, cx, r.top, cx, dip);
            path.close();
        } else if (shape == CropShape.SHAPE2) {
            for (int i = 0; i < 10; i++) {
                double angle = Math.PI * i / 5 - Math.PI / 2;
                float radius = (i % 2 == 0 ? 0.5f : 0.2f);
                float x = r.centerX() + (float) Math.cos(angle) * radius * r.width();
                float y = r.centerY() + (float) Math.sin(angle) * radius * r.height();
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
        } else {
            path.addRect(r, Path.Direction.CW);
        }
        return path;
    }

    // --- geometry ---

    private void updateOrientation() {
        orientMatrix.reset();
        orientMatrix.postRotate(rotation);
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        orientMatrix.mapRect(bounds);
        orientMatrix.postTranslate(-bounds.left, -bounds.top);
        if (flipHorizontally) {
            orientMatrix.postScale(-1, 1);
            orientMatrix.postTranslate(bounds.width(), 0);
        }
        if (flipVertically) {
            orientMatrix.postScale(1, -1);
            orientMatrix.postTranslate(0, bounds.height());
        }
        updateDisplay();
    }

    private RectF orientedBounds() {
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        orientMatrix.mapRect(bounds);
        return bounds;
    }

    private void updateDisplay() {
        displayMatrix.reset();
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            RectF bounds = orientedBounds();
            float scale = Math.min(getWidth() / bounds.width(), getHeight() / bounds.height());
            displayMatrix.postScale(scale, scale);
            displayMatrix.postTranslate((getWidth() - bounds.width() * scale) / 2,
                    (getHeight() - bounds.height() * scale) / 2);
        }
        invalidate();
    }

    /** The starting window: the image less a tenth on each side. */
    private void resetWindow() {
        RectF bounds = orientedBounds();
        window.set(bounds);
        window.inset(bounds.width() * 0.1f, bounds.height() * 0.1f);
        setFixedAspectRatio(fixedAspectRatio);
        invalidate();
    }

    private RectF windowInBitmap() {
        Matrix inverse = new Matrix();
        orientMatrix.invert(inverse);
        RectF r = new RectF(window);
        inverse.mapRect(r);
        return r;
    }

    private void setWindowFromBitmap(RectF inBitmap) {
        RectF r = new RectF(inBitmap);
        orientMatrix.mapRect(r);
        RectF bounds = orientedBounds();
        if (!r.intersect(bounds)) {
            r.set(bounds);
        }
        window.set(r);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateDisplay();
    }

    // --- drawing ---

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix(orientMatrix);
        matrix.postConcat(displayMatrix);
        canvas.drawBitmap(bitmap, matrix, imagePaint);
        if (showCropOverlay) {
            RectF shown = new RectF(window);
            displayMatrix.mapRect(shown);
            Path outline = shapePath(cropShape, shown);
            Path shade = new Path();
            shade.setFillType(Path.FillType.EVEN_ODD);
            shade.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            shade.addPath(outline);
            canvas.drawPath(shade, shadePaint);
            canvas.drawPath(outline, borderPaint);
        }
    }

    // --- touch ---

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !showCropOverlay || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        Matrix toImage = new Matrix();
        displayMatrix.invert(toImage);
        float[] point = {event.getX(), event.getY()};
        toImage.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only the four corners resize here. The library also resizes the window when a
                // side is dragged; in this stub, a touch on a side away from a corner moves the
                // window or does nothing.
                dragCorner = cornerAt(point[0], point[1], toImage.mapRadius(24 * getResources().getDisplayMetrics().density));
                dragMove = dragCorner < 0 && window.contains(point[0], point[1]);
                lastX = point[0];
                lastY = point[1];
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (multiTouchEnabled && event.getPointerCount() == 2) {
                    lastSpan = span(event);
                    dragCorner = -1;
                    dragMove = false;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (multiTouchEnabled && event.getPointerCount() >= 2 && lastSpan > 0) {
                    float newSpan = span(event);
                    scaleWindow(newSpan / lastSpan);
                    lastSpan = newSpan;
                } else if (dragCorner >= 0) {
                    resizeWindow(point[0], point[1]);
                } else if (dragMove) {
                    moveWindow(point[0] - lastX, point[1] - lastY);
                }
                lastX = point[0];
                lastY = point[1];
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragCorner = -1;
                dragMove = false;
                lastSpan = 0;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
    }

    private static float span(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.hypot(dx, dy);
    }

    /** 0 top left, 1 top right, 2 bottom right, 3 bottom left, or -1. */
    private int cornerAt(float x, float y, float radius) {
        float[][] corners = {{window.left, window.top}, {window.right, window.top},
                {window.right, window.bottom}, {window.left, window.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.hypot(x - corners[i][0], y - corners[i][1]) <= radius) {
                return i;
            }
        }
        return -1;
    }

    private float minSide() {
        RectF bounds = orientedBounds();
        return Math.min(bounds.width(), bounds.height()) / 10f;
    }

    private void resizeWindow(float x, float y) {
        RectF bounds = orientedBounds();
        x = Math.max(bounds.left, Math.min(bounds.right, x));
        y = Math.max(bounds.top, Math.min(bounds.bottom, y));
        float anchorX = (dragCorner == 0 || dragCorner == 3) ? window.right : window.left;
        float anchorY = (dragCorner == 0 || dragCorner == 1) ? window.bottom : window.top;
        float w = Math.max(minSide(), Math.abs(x - anchorX));
        float h = Math.max(minSide(), Math.abs(y - anchorY));
        if (fixedAspectRatio) {
            w = h = Math.min(w, h);
        }
        float left = x < anchorX ? anchorX - w : anchorX;
        float top = y < anchorY ? anchorY - h : anchorY;
        RectF r = new RectF(left, top, left + w, top + h);
        if (bounds.contains(r)) {
            window.set(r);
        }
    }

    private void moveWindow(float dx, float dy) {
        RectF bounds = orientedBounds();
        dx = Math.max(bounds.left - window.left, Math.min(bounds.right - window.right, dx));
        dy = Math.max(bounds.top - window.top, Math.min(bounds.bottom - window.bottom, dy));
        window.offset(dx, dy);
    }

    private void scaleWindow(float factor) {
        RectF bounds = orientedBounds();
        float w = Math.max(minSide(), Math.min(bounds.width(), window.width() * factor));
        float h = Math.max(minSide(), Math.min(bounds.height(), window.height() * factor));
        float cx = Math.max(bounds.left + w / 2, Math.min(bounds.right - w / 2, window.centerX()));
        float cy = Math.max(bounds.top + h / 2, Math.min(bounds.bottom - h / 2, window.centerY()));
        window.set(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
    }
}
