/*
 * Shares one selected sticker between observers. selectItem publishes it with setValue, which must
 * run on the main thread, and observers read it through the read-only selectedItem.
 */
package com.pelridex.stickerapp.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class StickerViewModel : ViewModel() {
    private val mutableSelectedItem = MutableLiveData<Sticker>()
    val selectedItem: LiveData<Sticker> get() = mutableSelectedItem
    fun selectItem(item: Sticker) {
        mutableSelectedItem.setValue(item)
    }
}
