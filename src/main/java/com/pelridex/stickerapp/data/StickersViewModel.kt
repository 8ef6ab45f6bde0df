/*
 * Exposes one pack's data from the DAO as LiveData for observers: the pack, its stickers and the
 * user's own stickers, plus favourites and their count, queried without the pack.
 */
package com.pelridex.stickerapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.data.queries.StickerDao

class StickersViewModel(pack: String, stkDao: StickerDao) : ViewModel() {

    /**
     * Here pack is still the constructor string, because constructor parameters shadow this
     * property inside initializers.
     */
    val pack = stkDao.getStickerPack(pack).asLiveData()
    val stickers = stkDao.getStickers(pack).asLiveData()
    val myStickers = stkDao.getMyStickers(pack).asLiveData()
    val favStickers = stkDao.getFavStickers().asLiveData()
    val favStickersCount = stkDao.getFavStickersCount().asLiveData()

    val pack2 = stkDao.getStickerPack(pack).asLiveData()
    val stickers2 = stkDao.getStickers(pack)

}
