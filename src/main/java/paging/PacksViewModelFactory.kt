/*
 * Gives a ViewModelProvider a PacksViewModel built on the one repository passed in; a request for
 * any class that PacksViewModel cannot be assigned to throws IllegalArgumentException.
 */
package paging

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PacksViewModelFactory(private val repository: PacksRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PacksViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return PacksViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
