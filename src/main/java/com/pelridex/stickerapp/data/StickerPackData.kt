/*
 * Holds one sticker pack as Gson reads or writes it, with each property mapped to a short JSON key
 * from p1 to p23, and offers it to list code as a RecyclerItem.
 */
package com.pelridex.stickerapp.data

import com.google.gson.annotations.SerializedName as b_2
import java.util.ArrayList
import java.util.Date

data class StickerPackData(
    @b_2("p1") var identifier: String,
    @b_2("p2") var name: String,
    @b_2("p3") var publisher: String,
    @b_2("p4") var imageDataVersion: String,
    @b_2("p5") var publisherOwner: String,
    @b_2("p6") var trayImageFile: String,
    @b_2("p7") var androidPlayStoreLink: String,
    @b_2("p8") var iosAppStoreLink: String,
    @b_2("p9") var listId: String,
    @b_2("p10") var downloads: Long,
    @b_2("p11") var stickersCount: Long,
    @b_2("p12") var downloadSize: Long,
    @b_2("p13") var createDate: Date,
    @b_2("p14") var lastUpdateDate: Date,
    @b_2("p15") var tags: List<String>,
    @b_2("p16") var previewImages: List<String>,
    @b_2("p17") var packUrl: String,
    @b_2("p18") var shareUrl: String,
    @b_2("p19") var telegramScheme: String,
    @b_2("p20") var animatedStickerPack: Boolean,
    @b_2("p21") var trayImageUrl: String,
    @b_2("p22") var resourceUrl: String
) : RecyclerItem {
    /**
     * Sits outside the constructor, so equals, hashCode, copy and toString ignore it; reading it
     * before it is assigned throws UninitializedPropertyAccessException.
     */
    @b_2("p23")
    lateinit var stickers: ArrayList<StickerData>

    /**
     * Always returns null.
     */
    override fun getGenreIds(): List<Int>? {
        return null
    }
}
