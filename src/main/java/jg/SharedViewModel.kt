package jg

import androidx.lifecycle.ViewModel

/** The activity-scoped view model that the home screens share. */
class SharedViewModel : ViewModel()
