package com.pelridex.stickerapp.data

import af.b_2

/**
 * Equality includes rowid, so rows that differ only in rowid are unequal.
 */
data class StickerPackFts(
    @b_2("id") val rowid: Int,
    val identifier: String,
    val name: String,
    val listId: String,
    val tags: List<String>
)
