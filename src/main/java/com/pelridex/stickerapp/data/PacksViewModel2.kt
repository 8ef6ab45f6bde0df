/*
 * Holds the packs for one list key as both LiveData and a raw Flow; packsByList is called twice,
 * so the two are separate streams.
 */
package com.pelridex.stickerapp.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.data.queries.StickerDao
import kotlinx.coroutines.flow.Flow

class PacksViewModel2(list:String, stkDao: StickerDao) : ViewModel() {

    val packs: LiveData<List<StickerPack>> = stkDao.packsByList(list).asLiveData()
    val packs2: Flow<List<StickerPack>> =stkDao.packsByList(list)
}
