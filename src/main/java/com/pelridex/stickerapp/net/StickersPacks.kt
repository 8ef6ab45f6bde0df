/*
 * Gson-mapped description of a sticker pack, with every field nullable and mutable; it can also be
 * rebuilt from a Parcel.
 */
package com.pelridex.stickerapp.net

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import com.pelridex.stickerapp.data.RecyclerItem

class StickersPacks() : RecyclerItem {

    constructor(parcel: Parcel) : this() {
        // Values are read in a fixed order, so the parcel must have been written in this same
        // order.
        pack = parcel.readString()
        pack_desc = parcel.readString()
        pack_label = parcel.readString()
        tray_image_file = parcel.readString()
        root_url = parcel.readString()
        size = parcel.readString()
        all_decorations = parcel.createStringArrayList()
    }

    @SerializedName("pack")
    var pack: String? = null
    @SerializedName("pack_desc")
    var pack_desc: String? = null
    @SerializedName("pack_label")
    var pack_label: String? = null
    @SerializedName("tray_image_file")
    var tray_image_file: String? = null

    @SerializedName("root_url")
    var root_url: String? = null

    @SerializedName("size")
    var size: String? = null

    var all_decorations: ArrayList<String>? = null

    override fun getGenreIds(): List<Int>? {
        return null
    }

}
