/*
 * Holds one page of Tenor GIF results with the cursor string for the next page.
 */
package com.pelridex.stickerapp.tenor.data

import com.pelridex.stickerapp.data.TenorGifObject

data class TenorGifsResponse(
    val results: List<TenorGifObject>,
    val next: String
)
