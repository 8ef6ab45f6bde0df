package viewmodel

import androidx.lifecycle.ViewModel
import com.pelridex.stickerapp.net.PacksRepository

/** Remote packs, read through the backend's repository. */
class PacksViewModel(val repository: PacksRepository) : ViewModel()
