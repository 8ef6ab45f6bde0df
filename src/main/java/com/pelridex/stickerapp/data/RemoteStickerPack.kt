/*
 * Models one sticker pack read from JSON with Gson, with each SerializedName mapping a JSON key to
 * a property, and lets it be used as a RecyclerItem.
 */
package com.pelridex.stickerapp.data

import com.google.gson.annotations.SerializedName

/**
 * trayIndex and resourceUrlPrefix have no SerializedName, so Gson matches them by their own names;
 * createDate arrives as a Double, and the upper-case property names differ from their JSON keys.
 */
data class RemoteStickerPack (

    @SerializedName("id")
    var ID : String,
    @SerializedName("name")
    var NAME : String,
    @SerializedName("animated")
    var animated : Boolean,
    @SerializedName("dynamicLink")
    var dynamicLink : String,
    @SerializedName("packUrl")
    var packUrl : String,
    @SerializedName("publisherName")
    var publisherName : String,
    @SerializedName("stickersCount")
    var stickersCount : Int,
    @SerializedName("rate")
    var Rate : Int,
    @SerializedName("trayImageFile")
    var trayImageFile : String,
    @SerializedName("createDate")
    var CreateDate : Double,
    @SerializedName("downloadSize")
    var downloadSize : Int,
    @SerializedName("downloads")
    var downloads : Int,
    @SerializedName("tags")
    var tags : String,
    @SerializedName("preview1")
    var preview1 : String,
    @SerializedName("preview2")
    var preview2 : String,
    @SerializedName("preview3")
    var preview3 : String,
    @SerializedName("preview4")
    var preview4 : String,
    @SerializedName("preview5")
    var preview5 : String,
    @SerializedName("category")
    var category : String,
    @SerializedName("telegramScheme")
    var telegramScheme : String,
    @SerializedName("androidPlayStoreLink")
    var androidPlayStoreLink : String,

    @SerializedName("isNew")
    var IsNew : Boolean,

    var trayIndex:Int,

    var resourceUrlPrefix:String


) :
    RecyclerItem {
    /**
     * Always null, since a remote pack carries no genre ids.
     */
    override fun getGenreIds(): List<Int>? {
        return null
    }
}
