package com.pelridex.stickerapp.data

import com.google.gson.annotations.SerializedName

data class RemoteStickerPack (

    @SerializedName("id")
    var ID : String,
    @SerializedName("name")
    var NAME : String,
    @SerializedName("animated")
    var Animated : Boolean,
    @SerializedName("dynamicLink")
    var DynamicLink : String,
    @SerializedName("packUrl")
    var PackUrl : String,
    @SerializedName("publisherName")
    var PublisherName : String,
    @SerializedName("stickersCount")
    var StickersCount : Int,
    @SerializedName("rate")
    var Rate : Int,
    @SerializedName("trayImageFile")
    var TrayImageFile : String,
    @SerializedName("createDate")
    var CreateDate : Double,
    @SerializedName("downloadSize")
    var DownloadSize : Int,
    @SerializedName("downloads")
    var Downloads : Int,
    @SerializedName("tags")
    var Tags : String,
    @SerializedName("preview1")
    var Preview1 : String,
    @SerializedName("preview2")
    var Preview2 : String,
    @SerializedName("preview3")
    var Preview3 : String,
    @SerializedName("preview4")
    var Preview4 : String,
    @SerializedName("preview5")
    var Preview5 : String,
    @SerializedName("category")
    var Category : String,
    @SerializedName("telegramScheme")
    var TelegramScheme : String,
    @SerializedName("androidPlayStoreLink")
    var AndroidPlayStoreLink : String,

    @SerializedName("isNew")
    var IsNew : Boolean,

    var trayIndex:Int,

    var resourceUrlPrefix:String


) :
    RecyclerItem {
    /**
     * Always null: remote packs carry no genre ids.
     */
    override fun getGenreIds(): List<Int>? {
        return null
    }
}
