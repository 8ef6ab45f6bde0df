/*
 * Forwards to PacksPagingFragment.isPackDownloaded, passing null as the first argument and the
 * given fragment.
 */
package app.sticker.ui

import com.pelridex.stickerapp.frg.PacksPagingFragment

suspend fun isPackDownloadedContinuation(fragment: PacksPagingFragment): Any {
    return PacksPagingFragment.isPackDownloaded(null, fragment)
}
