package paging

import androidx.lifecycle.ViewModel

/** Holds the repository of the paged pack lists; the pages are cached in its scope. */
class PacksViewModel(val repository: PacksRepository) : ViewModel()
