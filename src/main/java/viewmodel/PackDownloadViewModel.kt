package viewmodel

import androidx.lifecycle.ViewModel

/** Activity-scoped: the identifier of the pack being downloaded. */
class PackDownloadViewModel : ViewModel() {
    var packId: String = ""
}
