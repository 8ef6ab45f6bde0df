/*
 * Validates with a null pack, and reports the pack as downloaded whenever the fragment has no
 * context.
 */
package app.sticker.ui

import com.pelridex.stickerapp.frg.FavPacksFragment

suspend fun isPackDownloaded(fragment: FavPacksFragment): Boolean {
    var downloaded = fragment.context?.let {
        PackRepository.StickerFileUri.validatePackForWhatsApp(
            null,
            it
        )
    }
    if (downloaded == null) downloaded = true
    return downloaded
}
