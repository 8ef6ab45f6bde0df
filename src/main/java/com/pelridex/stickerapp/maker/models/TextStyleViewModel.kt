/*
 * Shares the chosen editor text style with observers through LiveData.
 */
package com.pelridex.stickerapp.maker.models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TextStyleViewModel : ViewModel() {
    val selectedItem = MutableLiveData<EditorTextStyle>()

    fun selectItem(item: EditorTextStyle) {
        // LiveData value must be set on the main thread.
        selectedItem.value = item
    }
}
