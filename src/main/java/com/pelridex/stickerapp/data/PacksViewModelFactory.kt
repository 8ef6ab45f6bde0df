/*
 * Lets ViewModelProvider build PacksViewModel with the stored DAO; a requested class that
 * PacksViewModel cannot be assigned to throws IllegalArgumentException.
 */
package com.pelridex.stickerapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.queries.StickerDao

class PacksViewModelFactory(private val stkDao: StickerDao) : ViewModelProvider.Factory {
	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		if (modelClass.isAssignableFrom(PacksViewModel::class.java)) {
			@Suppress("UNCHECKED_CAST")
			return PacksViewModel(stkDao) as T
		}
		throw IllegalArgumentException("Unknown ViewModel class")
	}
}
