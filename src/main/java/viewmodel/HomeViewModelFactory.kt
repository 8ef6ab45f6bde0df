/*
 * Supplies a HomeViewModel built around the given DAO. isAssignableFrom also accepts a supertype,
 * so asking for ViewModel itself returns a HomeViewModel, while any unrelated class throws.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.queries.StickerDao

class HomeViewModelFactory(private val dao: StickerDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return HomeViewModel(dao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
