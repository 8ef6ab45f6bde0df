/*
 * Wraps the DAO's lookup of one sticker, picked by pack and file, as observable LiveData.
 */
package com.pelridex.stickerapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.data.queries.StickerDao

class StickersViewModel2(pack: String, file: String, stkDao: StickerDao) : ViewModel() {

    val sticker = stkDao.getSticker(pack, file).asLiveData()

}
