/*
 * Mutable update record for a pack list, with empty-string defaults and showList set to true.
 */
package com.pelridex.stickerapp.data

class PackListUpdate {
    var id: String = ""
    var image: String = ""
    var title: String = ""
    var showList: Boolean = true
    var showOrder: Int = 0

    var lang: String = ""


}
