package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.data.queries.StickerDao
import com.pelridex.stickerapp.data.PackList
import com.pelridex.stickerapp.data.StickerPack

/** The home screen's data: the pack categories and the newest downloaded packs. */
class HomeViewModel(dao: StickerDao) : ViewModel() {
    val packs: LiveData<List<PackList>> = dao.getPackLists().asLiveData()
    val collections: LiveData<List<StickerPack>> = dao.getRecentPacks().asLiveData()
}
