package com.pelridex.stickerapp.maker.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TextEditViewModel : ViewModel() {
    private val mutableSelectedItem = MutableLiveData<TextEditActions>()
    /**
     * Read-only view, so changes come only through setAction.
     */
    val action: LiveData<TextEditActions>
        get() = mutableSelectedItem

    fun setAction(item: TextEditActions) {
        // setValue must run on the main thread.
        mutableSelectedItem.value = item
    }

    /**
     * Drops the last text edit action, so it is not delivered again (the text entry was
     * cancelled).
     */
    fun removeLastHistory() {
        mutableSelectedItem.value = null
    }
}
