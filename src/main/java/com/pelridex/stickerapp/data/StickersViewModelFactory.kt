/*
 * Lets a ViewModelProvider build StickersViewModel with the DAO and pack held here, because create
 * only receives the requested class.
 */
package com.pelridex.stickerapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.queries.StickerDao

class StickersViewModelFactory(
    private val stkDao: StickerDao,
    private val pack: String
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(StickersViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return StickersViewModel(pack, stkDao) as T
        }
        // Reached when StickersViewModel can't be assigned to the requested class.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
