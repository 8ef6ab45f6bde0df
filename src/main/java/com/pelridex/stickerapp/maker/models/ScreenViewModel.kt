/*
 * Produces bitmaps of on-screen views and publishes them through the screenshot LiveData. There
 * are two capture paths: copyViewScreenshotIntoBitmap asks PixelCopy to copy the view's region
 * from the window's rendered pixels and hands the result to a dedicated background thread, while
 * createBitmapFromView redraws the view into a new canvas on the caller's thread. The three
 * takeScreenshot overloads use the second path for different view types. Results go out with
 * postValue, which may be called from any thread, and a failed capture posts nothing.
 */
package com.pelridex.stickerapp.maker.models

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.HandlerThread
import android.view.PixelCopy
import android.view.View
import android.view.Window
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelridex.stickerapp.maker.photoeditor.PhotoEditorView
import com.pelridex.stickerapp.maker.views.DrawImageDraweeView
import com.theartofdev.edmodo.cropper.CropImageView
import helpers.LifecycleScopes
import utils.PixelCopyListener
import utils.ScreenshotCopyCallback

class ScreenViewModel() : ViewModel() {

    private val _screenshot =
        MutableLiveData<Bitmap?>()
    val screenshot: LiveData<Bitmap?> =
        _screenshot

    fun copyViewScreenshotIntoBitmap(view: View, window: Window) {
        val screenshotCopyCallback: ScreenshotCopyCallback = object : ScreenshotCopyCallback {
            // The listener is given the background thread's handler, so the result is published
            // with postValue, which is allowed off the main thread.
            override fun onCopySuccess(bitmap: Bitmap) {
                _screenshot.postValue(
                    bitmap
                )
            }

            override fun onCopyError() {
            }
        }
        // Sized to the view so the copied rectangle fills it exactly; a view with zero width or
        // height makes createBitmap throw.
        val screenshot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)

        val viewLocation = IntArray(2)
        // PixelCopy on a Window works in window coordinates, so the view's position in the window
        // offsets the source rectangle: a 300x400 view at (0, 120) copies Rect(0, 120, 300, 520).
        view.getLocationInWindow(viewLocation)
        val screenshotRect = Rect(
            viewLocation[0],
            viewLocation[1],
            viewLocation[0] + view.width,
            viewLocation[1] + view.height
        )
        // A new thread is started for each request to receive the PixelCopy result;
        // PixelCopyListener gets it together with the callback and the target bitmap.
        val handlerThread = HandlerThread(PixelCopy::class.java.simpleName).also { handlerThread ->
            handlerThread.start()
        }
        PixelCopy.request(
            window,
            screenshotRect,
            screenshot,
            PixelCopyListener(screenshotCopyCallback, screenshot, handlerThread), Handler(handlerThread.looper)
        )
    }

    /**
     * With a positive width and height, the view is remeasured to that size in dp, converted by
     * LifecycleScopes.dpToPx. Otherwise the size from the last measure pass is kept, so a view
     * that was never measured has zero size and createBitmap throws.
     */
    fun createBitmapFromView(
        view: View,
        width: Int,
        height: Int,
        mContext: Context?,
    ): Bitmap? {
        if (width > 0 && height > 0) {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(
                    LifecycleScopes.dpToPx(width), View.MeasureSpec.EXACTLY
                ), View.MeasureSpec.makeMeasureSpec(
                    LifecycleScopes.dpToPx(height), View.MeasureSpec.EXACTLY
                )
            )
        }

        // Create bitmap with the measured view size.
        val bitmap = Bitmap.createBitmap(
            view.measuredWidth,
            view.measuredHeight,
            Bitmap.Config.ARGB_8888
        )

        // Bind a canvas to it
        val renderer = Canvas(bitmap)


        view.invalidate()
        // Get the view's background
        val bgDrawable: Drawable? = view.background
        if (bgDrawable != null) {
            // Has background drawable, then draw it on the canvas.
            bgDrawable.draw(renderer)
        }
        // Draws the view tree over the background already painted onto the canvas.
        view.draw(renderer)
        return bitmap
    }

    /**
     * Passes 0 for both sizes, so the capture uses the view's current measured size; an exception
     * or OutOfMemoryError is printed and no value is posted.
     */
    fun takeScreenshot(photoEditorView: PhotoEditorView, context: Context?) {
        try {
            val bitmap: Bitmap = createBitmapFromView(photoEditorView, 0, 0, context)!!
            _screenshot.postValue(bitmap)
        } catch (e: Exception) {
            System.gc()
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            System.gc()
            e.printStackTrace()
        }
    }

    /**
     * Same flow as the PhotoEditorView overload, for a DrawImageDraweeView.
     */
    fun takeScreenshot(photoEditorView: DrawImageDraweeView, context: Context?) {
        try {
            val bitmap: Bitmap = createBitmapFromView(photoEditorView, 0, 0, context)!!
            _screenshot.postValue(bitmap)
        } catch (e: Exception) {
            System.gc()
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            System.gc()
            e.printStackTrace()
        }
    }

    /**
     * Same flow as the PhotoEditorView overload, for a CropImageView.
     */
    fun takeScreenshot(photoEditorView: CropImageView, context: Context?) {
        try {
            val bitmap: Bitmap = createBitmapFromView(photoEditorView, 0, 0, context)!!
            _screenshot.postValue(bitmap)
        } catch (e: Exception) {
            System.gc()
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            System.gc()
            e.printStackTrace()
        }
    }

}
