/*
 * Builds view models from a fixed set of class-keyed initializers. Only the create that takes
 * extras works; the other always throws.
 */
package app.viewmodel

import androidx.lifecycle.d1_2
import androidx.lifecycle.g1_2

class ViewModelFactory(vararg val initializers: ViewModelInitializer<*>) :
    g1_2.b_2 {
    override fun <T : d1_2> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method."
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : d1_2> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: d1_2? = null
        // The classes must match exactly, so a subclass never matches. Every matching initializer
        // runs, and the last one wins.
        for (initializer in initializers) {
            if (initializer.viewModelClass == modelClass) {
                // A result that is not a d1_2 leaves null, which leads to the
                // IllegalArgumentException below.
                viewModel = initializer.initializer(extras) as? d1_2
            }
        }
        return viewModel as? T ?: throw IllegalArgumentException(
            "No initializer set for given class " +
                    modelClass.name
        )
    }
}
