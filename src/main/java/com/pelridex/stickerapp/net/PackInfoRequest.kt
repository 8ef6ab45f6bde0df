/*
 * Request body that identifies a pack, the requesting app and a token.
 */
package com.pelridex.stickerapp.net

import androidx.annotation.Keep

@Keep
data class PackInfoRequest(
    val packId: String,
    val app: String,
    val token: String
)
