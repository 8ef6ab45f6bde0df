package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Activity-scoped: tells the favourites screens that the favourite packs changed. */
class FavoritesViewModel : ViewModel() {
    /** Counts the changes; observers reload when it moves. */
    val refreshes = MutableLiveData(0)

    fun refreshFavorites() {
        refreshes.postValue((refreshes.value ?: 0) + 1)
    }
}
