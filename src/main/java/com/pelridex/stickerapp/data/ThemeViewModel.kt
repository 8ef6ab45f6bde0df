/*
 * Shares the selected item string through LiveData; selectItem uses setValue, which needs the main
 * thread.
 */
package com.pelridex.stickerapp.data

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ThemeViewModel : ViewModel() {
    val selectedItem = MutableLiveData<String>()

    fun selectItem(item: String) {
        selectedItem.setValue(item)
    }
}
