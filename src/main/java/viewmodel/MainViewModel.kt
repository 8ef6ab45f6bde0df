package viewmodel

import androidx.lifecycle.ViewModel

/** The activity-scoped view model the pack screens share. */
class MainViewModel : ViewModel()
