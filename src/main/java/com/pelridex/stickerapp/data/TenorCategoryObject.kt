/*
 * Holds one Tenor category's search term, path, name and image as strings.
 */
package com.pelridex.stickerapp.data

data class TenorCategoryObject(
    val searchterm: String,
    val path: String,
    val name: String,
    val image: String
)
