/*
 * Calls addToWhatsApp when isWhatsAppAvailable returns true. Otherwise it opens a download dialog
 * for the view model's pack on the parent fragment manager, tagged "download_tag".
 */
package app.sticker.ui

import com.pelridex.stickerapp.frg.PackDetailsFragment

internal class PackDetailsDownloadCoroutine(private val fragment: PackDetailsFragment) {
    suspend fun invoke(input: Any?): Any {
        val available = fragment.isWhatsAppAvailable(fragment)
        if (available) {
            fragment.addToWhatsApp()
        } else {
            val pack = fragment.packViewModel.pack
            val dialog = DownloadPackFragment(pack)
            dialog.show(fragment.getParentFragmentManager(), "download_tag")
        }
        return Unit
    }
}
