/*
 * Fetches emotions for the device language from the stickers API on the IO dispatcher and stores
 * them through the database DAO. The request carries the language, the app package name and the
 * view model's version. Any exception, unsuccessful response or empty body is caught by
 * runCatching, printed and turned into null, and then nothing is inserted.
 */
package app.sticker.ui

import com.pelridex.stickerapp.data.EmotionsDataModel
import com.pelridex.stickerapp.data.EmotionsRequestDataModel
import com.pelridex.stickerapp.frg.SearchByEmotionsFragment
import com.pelridex.stickerapp.net.StickersApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SearchByEmotionsFragment.getEmotionsCoroutine() {
    withContext(Dispatchers.IO) {
        runCatching {
            val lang = resources.configuration.locale.language

            try {
                gc.e_2.a().b("Lang: $lang")
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val service = StickersApiService.create(lang, d0())

            val request = EmotionsRequestDataModel(
                lang,
                "com.pelridex.stickerapp",
                stickersViewModel.value.version
            )

            service.emotions(request).let { api_res ->
                api_res ?: throw Exception("Err")
                // On success the block's value is body.emotions, its last expression, which
                // becomes res below.
                if (api_res.isSuccessful()) {
                    val body: EmotionsDataModel = api_res.body() ?: throw Exception("Err")
                    body.message
                    body.status
                    body.emotions
                } else {
                    throw Exception("Err")
                }
            }
        }.onFailure {
            it.printStackTrace()
        }.getOrNull()
    }?.let { res ->
        withContext(Dispatchers.Main) {
        }

        withContext(Dispatchers.IO) {
            // The DAO is nullable; when it is null the insert is skipped without error.
            stickersDatabase.value.dao?.insertEmotions(res)
            res.size
        }
    }
}
