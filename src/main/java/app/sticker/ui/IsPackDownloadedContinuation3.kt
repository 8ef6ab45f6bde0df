/*
 * Resumes by asking the search fragment whether the pack is downloaded, passing null.
 */
package app.sticker.ui

import com.pelridex.stickerapp.frg.SearchFragment

internal class IsPackDownloadedContinuation3(private val fragment: SearchFragment) {
    suspend fun invokeSuspend(result: Any): Any {
        return fragment.isPackDownloaded(null)
    }
}
