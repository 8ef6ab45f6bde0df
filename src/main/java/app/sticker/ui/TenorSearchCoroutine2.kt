/*
 * Empties the Tenor adapter by submitting empty PagingData, then starts the fragment's search for
 * the query.
 */
package app.sticker.ui

import androidx.paging.PagingData
import com.pelridex.stickerapp.frg.TenorFragment

class TenorSearchCoroutine2(
    private val fragment: TenorFragment,
    private val query: String
) {
    suspend fun run() {
        fragment.tenorAdapter.submitData(PagingData.empty())
        fragment.search(query)
    }
}
