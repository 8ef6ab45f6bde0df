/*
 * Lets ViewModelProvider build PacksViewModel2 with a fixed list key and DAO, so one factory
 * serves only one list; a class PacksViewModel2 cannot be assigned to throws.
 */
package com.pelridex.stickerapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.queries.StickerDao

class PacksViewModelFactory2(private val list: String,private val stkDao: StickerDao) : ViewModelProvider.Factory {
	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		if (modelClass.isAssignableFrom(PacksViewModel2::class.java)) {
			@Suppress("UNCHECKED_CAST")
			return PacksViewModel2(list,stkDao) as T
		}
		throw IllegalArgumentException("Unknown ViewModel class")
	}
}
