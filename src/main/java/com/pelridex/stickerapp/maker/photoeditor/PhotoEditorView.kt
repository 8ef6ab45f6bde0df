package com.pelridex.stickerapp.maker.photoeditor

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import com.pelridex.stickerapp.R

/**
 * The editor canvas. Its layout holds the source image (photoEditorView2), the brush layer
 * (brush) and the four centre guides; PhotoEditor adds the images, stickers and texts to it.
 */
class PhotoEditorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    val source: ImageView
        get() = findViewById(R.id.photoEditorView2)

    val brushDrawingView: BrushDrawingView
        get() = findViewById(R.id.brush)
}
