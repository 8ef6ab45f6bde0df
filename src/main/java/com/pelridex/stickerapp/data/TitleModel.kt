/*
 * A list item with a title, two subtitles, an icon URL and a clear flag, whose fields carry Gson
 * names for JSON. The constructor copies its arguments into mutable fields.
 */
package com.pelridex.stickerapp.data

import com.google.gson.annotations.SerializedName

class TitleModel(title: String, sub_title: String, sub_title2: String, icon: String,clear: Boolean) :
    RecyclerItem {

    @SerializedName("title")
    var title = ""

    @SerializedName("sub_title2")
    var sub_title2 = ""

    @SerializedName("sub_title")
    var sub_title = ""

    @SerializedName("icon")
    var icon = ""

    @SerializedName("clear")
    var clear = false

    var showAnimate = false

    init {
        this.title = title
        this.sub_title2 = sub_title2
        this.sub_title = sub_title
        this.icon = icon.replace("http:", "https:")

        this.clear = clear
    }

    override fun getGenreIds(): List<Int>?
        = null

}
