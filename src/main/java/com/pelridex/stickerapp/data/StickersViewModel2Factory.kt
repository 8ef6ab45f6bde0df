/*
 * Lets a ViewModelProvider build StickersViewModel2 with the DAO, pack and file held here, because
 * the provider only passes a class to create.
 */
package com.pelridex.stickerapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.queries.StickerDao

class StickersViewModel2Factory(
    private val stkDao: StickerDao,
    private val pack: String,
    private val file: String
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This passes for StickersViewModel2 or any supertype of it, such as ViewModel.
        if (modelClass.isAssignableFrom(StickersViewModel2::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return StickersViewModel2(pack, file, stkDao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
