/*
 * Loads the sticker packs of one category for a packs screen and then shows either the list or a
 * retry panel. run fetches on the IO dispatcher, then on the main dispatcher either converts the
 * response into StickerPack objects or shows the retry state when fetch gave null. Conversion
 * hands the list to submitPacks, which marks favorites from the local database on IO before
 * submitting it to the fragment's adapter and revealing the list. Every step shares the fragment's
 * binding, adapter, navigation args and database, and the UI steps run only after the fetch
 * completes.
 */
package app.sticker.ui

import android.view.View
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.DataConvertor
import com.pelridex.stickerapp.data.DataModel
import com.pelridex.stickerapp.data.GetPacksOfCatDataModel
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.frg.PacksFragment
import com.pelridex.stickerapp.net.StickersApiService
import gc.CrashReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

internal class ReadDataCoroutine(
    private val fragment: PacksFragment,
    private val category: String
) {

    suspend fun run() {
        val response = withContext(Dispatchers.IO) {
            fetch()
        }
        // A null response covers every failure, because fetch reports any throwable and then
        // returns null.
        if (response != null) {
            withContext(Dispatchers.Main) {
                convert(response)
            }
        } else {
            try {
                withContext(Dispatchers.Main) {
                    showRetryState()
                }
            } catch (ignore: Exception) {
            }
        }
    }

    /**
     * Each failure ends as null: a null call result, a non-success HTTP status, a null body or any
     * other throwable is recorded with CrashReporter, and a failure while recording is only
     * printed.
     */
    private suspend fun fetch(): DataModel? = try {
        // The request carries the list id from the navigation args, the package name, the category
        // and a fixed 0.0.
        val model = GetPacksOfCatDataModel(
            fragment.navArgs.value.listId,
            "com.pelridex.stickerapp",
            category,
            0.0
        )
        // The service is built on each call, using the language of the fragment's current locale.
        val api = StickersApiService.create(
            fragment.resources.configuration.locale.language,
            fragment.requireContext()
        )
        val raw = api.getPacksOfCat(model) ?: throw Exception("Err")
        if (raw.isSuccessful) {
            raw.body() as DataModel? ?: throw Exception("Err")
        } else {
            val error = raw.raw()
            // A non-success status becomes a message such as "Response code 404: Message: Not
            // Found", which the catch below then records.
            throw Exception("Response code ${error.code}: Message: ${error.message}")
        }
    } catch (t: Throwable) {
        try {
            CrashReporter.getInstance().recordException(t)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        null
    }

    private suspend fun convert(response: DataModel) {
        try {
            // The body's own status field decides success, separately from the HTTP check in
            // fetch, and any value other than 200 shows the try-again panel.
            if (response.status == 200) {
                val array = ArrayList<StickerPack>()
                for (item in response.getPacks()) {
                    // Tags stay empty when absent or when parsing throws, so a bad tag string does
                    // not drop the pack.
                    var tags: List<String> = emptyList()
                    try {
                        if (item.tags != null) {
                            tags = DataConvertor().stringToStringList(item.tags)
                        }
                    } catch (ignore: Exception) {
                    }
                    // Fields not taken from the item are the same for every pack, and the store
                    // link appends the item's value to a Play Store details URL.
                    array.add(
                        StickerPack(
                            item.getID(),
                            item.getNAME(),
                            item.getPublisherName(),
                            "",
                            "https://stickers.example",
                            fragment.getString(R.string.privacy_policy_link),
                            fragment.getString(R.string.privacy_policy_link),
                            "1",
                            false,
                            item.getPublisherName(),
                            "tray.webp",
                            "https://play.google.com/store/apps/details?id=" + item.androidPlayStoreLink,
                            "",
                            item.isNew,
                            item.getAnimated(),
                            false,
                            item.category,
                            item.downloads,
                            item.getStickersCount(),
                            item.getDownloadSize(),
                            Date(),
                            Date(),
                            tags,
                            listOf(
                                item.preview1,
                                item.preview2,
                                item.preview3,
                                item.preview4,
                                item.preview5
                            ),
                            item.packUrl,
                            item.dynamicLink,
                            item.telegramScheme,
                            isPlay = false,
                            isUserPack = false,
                            packImage = item.trayImageFile,
                            packPrefix = item.resourceUrlPrefix
                        )
                    )
                }
                // convert already runs on the main dispatcher, so submitPacks also resumes there
                // after its IO step.
                withContext(Dispatchers.Main) {
                    submitPacks(array)
                }
            } else {
                if (fragment.binding != null) {
                    response.message
                    fragment.binding!!.progressBar4.visibility = View.GONE
                    fragment.binding!!.packsTryAgainPanel.visibility = View.VISIBLE
                }
            }
        } catch (ignore: Exception) {
            // Any exception while mapping or submitting falls back to the retry panel rather than
            // showing a partial list.
            showRetryState()
        }
    }

    private suspend fun submitPacks(data: List<StickerPack>) {
        // The DAO read runs off the main thread, and submitList comes after it, so the adapter
        // receives packs whose favorite flags are already set.
        withContext(Dispatchers.IO) {
            setFavorites(data)
        }
        fragment.adapter.submitList(data)
        fragment.binding!!.recyclerview.visibility = View.VISIBLE
        fragment.binding!!.progressBar4.visibility = View.GONE
    }

    // Marks every pack that is already stored among the local favorites.
    private fun setFavorites(data: List<StickerPack>) {
        val local = fragment.database.value.getDao()!!.getFavorites(
            fragment.navArgs.value.listId
        )
        for (pack in data) {
            // Matching is by identifier with a linear search, so the cost grows with the number of
            // packs times the number of favorites.
            val isFav = local.find { it.identifier == pack.identifier }
            pack.setFavorite(isFav != null)
        }
    }

    private fun showRetryState() {
        // Checks both isAdded and a non-null binding, so nothing is touched once the fragment is
        // detached or its view is gone.
        if (fragment.isAdded()) {
            fragment.binding?.let {
                it.progressBar4.visibility = View.GONE
                it.packsTryAgainPanel.visibility = View.VISIBLE
            }
        }
    }
}
