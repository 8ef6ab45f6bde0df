/*
 * Mutable image entry for recycler lists, holding id, URI, path, date added and folder along with
 * camera, preview, close and selection flags; selectedCounter starts at -1.
 */
package com.pelridex.stickerapp.data

import android.net.Uri

class LocalImageModel : RecyclerItem {
    var id: Int = 0
    var uri: Uri? = null

    var path: String? = null

    var isShowClose: Boolean = false

    var dateAdded: Long? = null

    var isCamera: Boolean = false

    var isPreview: Boolean = false

    var folder: String? = null

    var isSelected: Boolean = false
    var selectedCounter: Int= -1



    override fun getGenreIds(): List<Int>? {
        return null
    }
}
