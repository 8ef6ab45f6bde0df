/*
 * Listens to a Glide load of the sticker image and enables the details screen's action buttons
 * once the drawable is ready. Both callbacks return false, which leaves Glide to set the image on
 * its target or handle the failure itself.
 */
package app.sticker.ui

import android.graphics.drawable.Drawable
import com.pelridex.stickerapp.frg.MyStickerDetailsFragment
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class MyStickerImageCallback
constructor(private val fragment: MyStickerDetailsFragment) :
    RequestListener<Drawable> {
    // On failure the buttons keep whatever state the fragment gave them.
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false
    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {

        // image loaded, enable controls
        fragment.binding!!.saveButton.isEnabled = true
        fragment.binding!!.shareButton2.isEnabled = true
        fragment.binding!!.addToWhatsappButton3.isEnabled = true
        fragment.binding!!.editButton.isEnabled = true
        fragment.binding!!.copyButton.isEnabled = true
        fragment.binding!!.moveButton.isEnabled = true
        fragment.binding!!.deleteButton.isEnabled = true
        fragment.binding!!.setTrayButton.isEnabled = true
        return false
    }
}
