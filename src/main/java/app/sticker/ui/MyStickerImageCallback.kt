package app.sticker.ui

import android.graphics.drawable.Drawable
import com.pelridex.stickerapp.frg.MyStickerDetailsFragment
import g4.GlideException
import v4.RequestListener

/**
 * Controls are enabled only once the image is ready. On failure they stay as they were.
 */
class MyStickerImageCallback
constructor(private val fragment: MyStickerDetailsFragment) :
    RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?) {}
    override fun onResourceReady(
        resource: Drawable,
    ) {

        // image loaded, enable controls
        fragment.binding!!.j.isEnabled = true
        fragment.binding!!.l.isEnabled = true
        fragment.binding!!.b.isEnabled = true
        fragment.binding!!.e.isEnabled = true
        fragment.binding!!.c.isEnabled = true
        fragment.binding!!.h.isEnabled = true
        fragment.binding!!.d.isEnabled = true
        fragment.binding!!.k.isEnabled = true
    }
}
