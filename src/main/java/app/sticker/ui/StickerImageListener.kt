/*
 * Glide request listener that, once the sticker image is ready, enables the fragment's five action
 * buttons and launches StickerDetailsResourceReady on the fragment's lifecycle scope; a failed
 * load changes nothing.
 */
package app.sticker.ui

import android.graphics.drawable.Drawable
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.pelridex.stickerapp.frg.StickerDetailsFragment
import kotlinx.coroutines.launch

// Enables the sticker actions once the image has loaded
internal class StickerImageListener(private val fragment: StickerDetailsFragment) : RequestListener<Drawable> {
	override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
		// binding!! throws if the view was destroyed before the image finished loading.
		fragment.binding!!.addButton.isEnabled = true
		fragment.binding!!.shareButton.isEnabled = true
		fragment.binding!!.downloadButton.isEnabled = true
		fragment.binding!!.favButton.isEnabled = true
		fragment.binding!!.editButton.isEnabled = true
		val scope = fragment.lifecycleScope
		scope.launch { StickerDetailsResourceReady(fragment).run() }
		// Returning false lets Glide still deliver the drawable to its target, so the image is
		// displayed as usual.
		return false
	}

	/**
	 * Returning false leaves failure handling to Glide and keeps the buttons in whatever state
	 * they already had.
	 */
	override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false
}
