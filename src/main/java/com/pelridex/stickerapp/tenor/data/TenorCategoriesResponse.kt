/*
 * Holds the category tags parsed from a Tenor categories response.
 */
package com.pelridex.stickerapp.tenor.data

import com.pelridex.stickerapp.data.TenorCategoryObject

data class TenorCategoriesResponse(
    val tags: List<TenorCategoryObject>
)
