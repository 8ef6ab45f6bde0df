/*
 * Clears the Tenor adapter's paged data, then shows featured results when the search field is
 * empty and otherwise searches its text.
 */
package app.sticker.ui

import androidx.paging.PagingData
import com.pelridex.stickerapp.frg.TenorFragment

suspend fun TenorFragment.tenorSearchCoroutine() {
    tenorAdapter.submitData(PagingData.empty())
    if (binding!!.editTextTextPersonName2.text.isEmpty()) {
        showFeatured()
    } else {
        search(binding!!.editTextTextPersonName2.text.toString())
    }
}
