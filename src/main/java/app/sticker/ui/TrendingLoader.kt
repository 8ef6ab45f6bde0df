package app.sticker.ui

import com.pelridex.stickerapp.db.StickersAppDatabase
import com.pelridex.stickerapp.frg.TrendingFragment

/**
 * Hands the DAO's favourite stickers to the trending feed. A null DAO throws.
 */
suspend fun TrendingFragment.trendingLoader() {
    (database as StickersAppDatabase).apply {
        queryStickersFeed(getDao()!!.getFavoriteStickers())
    }
}
