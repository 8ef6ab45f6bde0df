/*
 * Returns what the fragment's isPackDownloaded gives when it is called with null.
 */
package app.sticker.ui

import com.pelridex.stickerapp.frg.NewPacksFragment

class NewPacksIsDownloadedContinuation(private val fragment: NewPacksFragment) {
    suspend fun invokeSuspend(result: Any?) : Any? {
        return fragment.isPackDownloaded(null)
    }
}
