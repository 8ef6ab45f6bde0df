/*
 * Response envelope that pairs a PackInfo with a status code and message.
 */
package com.pelridex.stickerapp.net

import androidx.annotation.Keep

@Keep
data class PackInfoResult(
    val result: PackInfo,
    val status: Int,
    val message: String
)
