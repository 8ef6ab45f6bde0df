package jg

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Activity-scoped view model the list screens share to tell each other that the favourites
 * changed.
 */
class ProgressDialogHelper : ViewModel() {
    /** Whether a newly added favourite is waiting to be seen. */
    val newFavorite = MutableLiveData(false)

    /** Counts the changes of the favourites; observers reload when it moves. */
    val refreshes = MutableLiveData(0)

    fun show() {
        newFavorite.postValue(true)
    }

    fun hide() {
        newFavorite.postValue(false)
    }

    fun refresh() {
        refreshes.postValue((refreshes.value ?: 0) + 1)
    }
}
