/*
 * Fetches emotion stickers on the IO dispatcher and shows them in the fragment's list, or shows a
 * retry panel when the fetch fails. The itemsCh control is disabled before the request and
 * re-enabled on either outcome.
 */
package app.sticker.ui

import android.view.View
import com.pelridex.stickerapp.data.EmotionStickersDataModel
import com.pelridex.stickerapp.frg.SearchByEmotionsFragment
import com.pelridex.stickerapp.net.StickersApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun searchStickersJob(frameLayout: Int, di: SearchByEmotionsFragment, linearLayout: String) {
    withContext(Dispatchers.Main) {
        di.binding!!.itemsCh.isEnabled = false
    }

    val value = withContext(Dispatchers.IO) {
        // A null response, a non-success status or a missing body each throws, and runCatching
        // turns any such failure into a null value, which selects the retry branch below.
        runCatching {
            val sizeCalculator = EmotionStickersDataModel(frameLayout, "com.pelridex.stickerapp",
                linearLayout
            )
            val stickersApi_portal = StickersApiService.create(di.resources.configuration.locale.language,
                di.requireContext()
            )
            val sticker = stickersApi_portal.emotionStickers(
                (sizeCalculator)
            ) ?: throw Exception("Err")
            if (!sticker.isSuccessful) throw Exception("Err3 " + sticker.raw().code)
            (sticker.body() ?: throw Exception("Err2")).stickers
        }.getOrNull()
    }
    if (value != null) {
        withContext(Dispatchers.Main) {
            di.stickersAdapter.submitList(value.map {
                it.getSticker() })
            // Gives the adapter time to take in the submitted list before the list view scrolls to
            // the top.
            delay(200)

            di.binding!!.itemsRecyclerview.scrollToPosition(0)

            di.binding!!.itemsProgressBar.visibility = View.GONE
            di.binding!!.tryAgainPanel.visibility = View.GONE

            di.binding!!.itemsCh.isEnabled = true
        }
    } else {
        // Failure path: hides the progress bar and shows the try-again panel in place of a
        // refreshed list.
        di.binding!!.itemsCh.isEnabled = true

        di.binding!!.itemsProgressBar.visibility = View.GONE
        di.binding!!.tryAgainPanel.visibility =
            View.VISIBLE
    }

}
