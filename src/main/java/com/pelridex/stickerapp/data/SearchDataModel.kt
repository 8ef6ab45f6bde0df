/*
 * Immutable record bundling a search term with Lang, App and Token values.
 */
package com.pelridex.stickerapp.data

data class SearchDataModel(
    val Lang: String,
    val App: String,
    val Token: String,
    val searchTerm: String

)
