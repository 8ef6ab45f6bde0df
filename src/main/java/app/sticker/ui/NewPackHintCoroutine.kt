/*
 * Sets the pack-name hint to default_pack_name, filled with the number of existing packs plus one.
 * Three packs give 4, and an empty list gives 1. It touches views, so it must run on the main
 * thread.
 */
package app.sticker.ui

import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.frg.NewPackFragment

internal class NewPackHintCoroutine(
    private val list: List<StickerPack>,
    private val fragment: NewPackFragment
) {
    suspend operator fun invoke() {
        if (list.isNotEmpty()) {
            fragment.binding.nameInput.hint = fragment.getString(
                R.string.default_pack_name, list.size + 1
            )
        } else {
            fragment.binding.nameInput.hint = fragment
                .getString(R.string.default_pack_name, 1)
        }
    }
}
