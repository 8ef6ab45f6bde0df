/*
 * Creates a TenorViewModel that holds the repository passed in. A request for any class not
 * assignable from TenorViewModel throws IllegalArgumentException.
 */
package com.pelridex.stickerapp.tenor.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Custom ViewModel Factory: passes repository to the ViewModel
 */
class TenorModelPagingFactory(private val repository: TenorRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A request for a supertype, such as ViewModel itself, also passes this check and gets a
        // TenorViewModel.
        return if (modelClass.isAssignableFrom(TenorViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            TenorViewModel(repository) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
