/*
 * Refreshes a pack-details screen after a pack is created or edited. A missing or empty pack
 * closes the screen; otherwise the tray icon, title, publisher and animated badge are filled in
 * and the sticker list observer is attached again. The body runs inside `fragment.apply`, so
 * `binding`, `viewModel` and `viewLifecycleOwner` all belong to that fragment.
 */
package com.pelridex.stickerapp.frg

import android.view.View
import androidx.navigation.fragment.findNavController
import com.pelridex.stickerapp.data.GlideApp
import com.pelridex.stickerapp.data.StickerPack
import com.bumptech.glide.load.engine.DiskCacheStrategy
import loader.StickerPackLoader
import app.sticker.ui.MyPackListUpdater

class PackUpdateCallback(private val fragment: MyPackDetailsFragment) : (StickerPack?) -> Unit {
    override fun invoke(createdPack: StickerPack?) {
        fragment.apply {
            // A null pack and a pack with zero stickers are handled alike: there is nothing to
            // show, so the screen is popped.
            if (createdPack == null || createdPack.stickersCount == 0L) {
                findNavController().popBackStack()

                return
            }
            StickerPackLoader.getStickerFileUri(createdPack.identifier, "tray.webp")
            // Memory and disk caching are both turned off, so a tray image replaced at the same
            // URL is loaded again instead of being taken from Glide's cache.
            GlideApp.with(this)
                .load(createdPack.trayImageUrl)
                .skipMemoryCache(true)
                .diskCacheStrategy(
                    DiskCacheStrategy.NONE)
                .into(binding!!.itemIcon)
            binding!!.itemTitle.text = createdPack.name
            binding!!.itemText.text = createdPack.publisher
            binding!!.itemTitle.text = createdPack.name
            binding!!.itemText.text = createdPack.publisher
            if (createdPack.isAnimated) {
                binding!!.animateIcon.visibility = View.VISIBLE
            } else {
                binding!!.animateIcon.visibility = View.GONE
            }
            val stickers = viewModel.myStickers
            // Old observers are removed first, so repeated invocations do not stack several
            // `MyPackListUpdater` observers on the same stickers source.
            stickers.removeObservers(viewLifecycleOwner)
            stickers.observe(
                viewLifecycleOwner,
                MyPackListUpdater(this))
        }
    }
}
