package jg

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.pelridex.stickerapp.data.Emotion
import com.pelridex.stickerapp.db.StickersAppDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Activity-scoped view model of SearchByEmotionsFragment: the emotions of the Emotion table, from
 * which the screen builds its chips, and the emotions chosen there.
 */
class StickersViewModel(application: Application) : AndroidViewModel(application) {

    /** Every stored emotion; emits again only when the table's content changes. */
    val packs: Flow<List<Emotion>> =
        StickersAppDatabase.getInstance(application).dao.getEmotions().distinctUntilChanged()

    /** Token sent with POST EmotionStickers, as the other API requests send it. */
    var query = "0"

    /** The chosen emotions. */
    val emotions = ArrayList<Emotion>()

    fun setEmotions(list: ArrayList<Emotion>) {
        emotions.clear()
        emotions.addAll(list)
    }
}
