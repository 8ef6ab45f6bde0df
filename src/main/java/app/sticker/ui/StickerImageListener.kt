package app.sticker.ui

import android.graphics.drawable.Drawable
import androidx.lifecycle.lifecycleScope
import com.pelridex.stickerapp.frg.StickerDetailsFragment
import kotlinx.coroutines.launch

// Enables the sticker actions once the image has loaded
internal class StickerImageListener(private val fragment: StickerDetailsFragment) : v4.h_2<Drawable> {
	/**
	 * The five action buttons turn on only once the image has loaded; the follow-up work then runs
	 * in the fragment's lifecycle scope.
	 */
	override fun a(resource: Drawable?) {
		fragment.binding!!.addButton.isEnabled = true
		fragment.binding!!.shareButton.isEnabled = true
		fragment.binding!!.downloadButton.isEnabled = true
		fragment.binding!!.favButton.isEnabled = true
		fragment.binding!!.editButton.isEnabled = true
		val scope = fragment.lifecycleScope
		scope.launch(block = StickerDetailsResourceReady(fragment))
	}

	/**
	 * A failed load leaves the buttons as they were.
	 */
	override fun b(e: g4.r?) {}
}
