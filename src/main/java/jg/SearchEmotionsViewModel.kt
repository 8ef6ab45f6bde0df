package jg

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.pelridex.stickerapp.data.Emotion
import com.pelridex.stickerapp.data.EmotionsRequestDataModel
import com.pelridex.stickerapp.db.StickersAppDatabase
import com.pelridex.stickerapp.net.StickersApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Activity-scoped view model of SearchByEmotionsFragment: fills the Emotion table from POST
 * Emotions and keeps the emotion chips the user checked. emotionId names the emotion whose
 * stickers the screen shows (POST EmotionStickers); 0 shows none.
 */
class SearchEmotionsViewModel(application: Application) : AndroidViewModel(application) {

    /** The emotions of the last POST Emotions answer; null until one arrives. */
    val _emotions = MutableStateFlow<List<Emotion>?>(null)

    /** The emotions of the Emotion table, as the screen last read them. */
    val emotionList = ArrayList<Emotion>()

    val state = MutableStateFlow<State>(State.Idle)

    val emotionId = MutableStateFlow(0)

    /** Checked chips: chip view id to emotion title, the latest last. */
    private val chips = LinkedHashMap<Int, String>()

    private val dao get() = StickersAppDatabase.getInstance(getApplication()).dao

    /** Fetches the emotions and stores them in the Emotion table. A failure keeps the stored ones. */
    suspend fun setup() {
        withContext(Dispatchers.IO) {
            runCatching {
                val context = getApplication<Application>()
                val lang = context.resources.configuration.locale.language
                val response = StickersApiService.create(lang, context)
                    .emotions(EmotionsRequestDataModel(lang, "com.pelridex.stickerapp", "0"))
                if (!response.isSuccessful) throw Exception("Err " + response.code())
                val emotions = (response.body() ?: throw Exception("Err")).emotions
                dao.insertEmotions(emotions)
                _emotions.emit(emotions)
            }.onFailure { it.printStackTrace() }
        }
    }

    fun setChip(id: Int, title: String, isChecked: Boolean) {
        chips.remove(id)
        if (isChecked) chips[id] = title
    }

    /** A chip was checked: show the stickers of the chip checked last. */
    suspend fun addSticker() = showLastChip()

    /** A chip was unchecked: show the stickers of the chips still checked. */
    suspend fun removeSticker() = showLastChip()

    private suspend fun showLastChip() {
        val title = chips.values.lastOrNull()
        emotionId.value = dao.getEmotions().first().find { it.Title == title }?.Id ?: 0
    }

    sealed class State {
        object Idle : State()
        class Emotions(val emotions: List<Emotion>) : State()
    }
}
