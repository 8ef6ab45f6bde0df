package com.pelridex.stickerapp.frg

import android.view.View
import androidx.navigation.fragment.findNavController
import com.pelridex.stickerapp.data.GlideApp
import com.pelridex.stickerapp.data.StickerPack
import kg.StickerFileUri
import app.sticker.ui.MyPackListUpdater

/**
 * Binds a created or updated pack to MyPackDetailsFragment's header and starts observing its
 * stickers.
 */
class PackUpdateCallback(private val fragment: MyPackDetailsFragment) : (StickerPack?) -> Unit {
    override fun invoke(createdPack: StickerPack?) {
        fragment.apply {
            // A null pack or one with no stickers is not bound, and the method returns early.
            if (createdPack == null || createdPack.getStickersCount() == 0L) {
                findNavController().r()

                return
            }
            StickerFileUri.getFileUri(createdPack.getIdentifier(), "tray.webp")
            // The memory cache is skipped so a tray image replaced under the same URL is reloaded.
            GlideApp.with(this)
                .load(createdPack.getTrayImageUrl())
                .skipMemoryCache(true)
                .diskCacheStrategy(
                    g4.l_2.b)
                .into(binding!!.trayImage)
            binding!!.packName.text = createdPack.getName()
            binding!!.packPublisher.text = createdPack.getPublisher()
            binding!!.packName.text = createdPack.getName()
            binding!!.packPublisher.text = createdPack.getPublisher()
            if (createdPack.isAnimated()) {
                binding!!.animatedIndicator.visibility = View.VISIBLE
            } else {
                binding!!.animatedIndicator.visibility = View.GONE
            }
            // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
            val stickers = getViewModel().getMyStickers()
            stickers.observe(
                viewLifecycleOwner,
                MyPackListUpdater(this))
        }
    }
}
