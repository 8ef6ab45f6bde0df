package app.sticker.ui

import com.pelridex.stickerapp.db.StickersAppDatabase
import com.pelridex.stickerapp.frg.TrendingFragment

/**
 * Hands the DAO's full sticker list to the trending feed. A null DAO throws.
 */
suspend fun TrendingFragment.trendingLoader() {
    (database.value as StickersAppDatabase).apply {
        TrendingFragment.queryStickersFeed(this@trendingLoader, getDao()!!.getStickerList())
    }
}
