package com.pelridex.stickerapp.frg

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.util.Actions

/**
 * Runs once a pack was chosen for the shown sticker: the sticker is added to that pack by the
 * add-sticker dialog.
 */
class CreateStickerPackCoroutine(private val fragment: StickerDetailsFragment, private val pack: StickerPack?) {
    suspend operator fun invoke() {
        fragment.findNavController().navigate(
            R.id.action_global_addStickerToPackFragment,
            bundleOf("action" to Actions.ADD_TO, "pack" to pack, "st" to fragment.viewModel.sticker, "stickerUri" to null)
        )
    }
}
