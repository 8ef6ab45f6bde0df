/*
 * Exposes the favorite packs, their count and the user's own packs as LiveData, each converted
 * once from a DAO Flow when the ViewModel is built.
 */
package com.pelridex.stickerapp.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.data.queries.StickerDao

class PacksViewModel(stkDao: StickerDao) : ViewModel() {

    val favPacks: LiveData<List<StickerPack>> = stkDao.favPacks().asLiveData()
    val favPacksCount: LiveData<Int> = stkDao.favPacksCount().asLiveData()

    val myPacks: LiveData<List<StickerPack>> = stkDao.myPacks().asLiveData()

}
