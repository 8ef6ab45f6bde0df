package com.pelridex.stickerapp.maker.models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Holds the current DrawStyle for observers; selectItem must run on the main thread, and passing
 * null clears the selection.
 */
class DrawStyleViewModel : ViewModel() {
    private val mutableSelectedItem = MutableLiveData<DrawStyle>()

    val selectedItem: MutableLiveData<DrawStyle>
        get() = mutableSelectedItem

    fun selectItem(item: DrawStyle?) {
        mutableSelectedItem.value = item
    }
}
