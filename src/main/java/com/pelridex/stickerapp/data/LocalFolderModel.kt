/*
 * Mutable folder entry for recycler lists; showAdd defaults to true, and getGenreIds always
 * returns null.
 */
package com.pelridex.stickerapp.data

import android.net.Uri

class LocalFolderModel : RecyclerItem {
    var name: String? = null
    var uri: Uri? = null
    var showAdd: Boolean = true
    var path: String? = null

    val pictureContentList: ArrayList<LocalImageModel> = ArrayList()

    override fun getGenreIds(): List<Int>? {
        return null
    }


}
