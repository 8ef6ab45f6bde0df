/*
 * A Serializable row type for recycler lists that may carry genre ids.
 */
package com.pelridex.stickerapp.data

import java.io.Serializable

interface RecyclerItem :Serializable{

    fun getGenreIds():List<Int>?
}
