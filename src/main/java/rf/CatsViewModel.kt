package rf

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import app.data.queries.HomeStickerRepository
import com.pelridex.stickerapp.data.PackList

/** The categories of the home grid, kept up to date from the PackList table. */
class CatsViewModel(repository: HomeStickerRepository) : ViewModel() {
    val cats: LiveData<List<PackList>> = repository.packLists.asLiveData()
}

class CatsViewModelFactory(private val repository: HomeStickerRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CatsViewModel(repository) as T
}
