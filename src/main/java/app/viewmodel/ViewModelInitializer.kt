package app.viewmodel

import androidx.lifecycle.d1_2

/**
 * ViewModelFactory selects this initializer by exact equality with viewModelClass.
 */
public class ViewModelInitializer<T : d1_2>(
    public val viewModelClass: Class<T>,
    public val initializer: (CreationExtras) -> T
)
