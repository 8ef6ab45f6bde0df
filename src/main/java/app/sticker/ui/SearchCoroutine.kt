/*
 * Runs a sticker pack search for a SearchFragment. It shows the progress bar, calls the search API
 * on the IO dispatcher, converts each returned item into a StickerPack and hands the list to the
 * adapter on the main thread. Any throwable in the request path is reported to Crashlytics and
 * becomes a null result, which shows the no-packs text instead. It must run in a coroutine while
 * the fragment's binding is non-null, because every view access uses binding!!.
 */
package app.sticker.ui

import android.view.View
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.DataConvertor
import com.pelridex.stickerapp.data.SearchDataModel
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.frg.SearchFragment
import com.pelridex.stickerapp.net.StickersApiService
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SearchFragment.search(query: String) {
    binding!!.searchProgressBar.visibility = View.VISIBLE
    // res is the list of returned packs, or null after any failure: network errors, a
    // non-successful HTTP code, a null body or a null call result.
    val res = withContext(Dispatchers.IO) {



        try {
            // The device locale's language is passed both when creating the service and inside the
            // request model.
            val lang = resources.configuration.locale.language
            try {
                FirebaseCrashlytics.getInstance().log("Lang: $lang")
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            val data = StickersApiService.create(lang, requireContext()).search(
                SearchDataModel(lang, "com.example.stickerapp", "0", query)
            ) ?: throw Exception("Err")

            // A non-2xx response is thrown so that it takes the same null path as a transport
            // failure.
            if (!data.isSuccessful) {
                throw Exception("Search error ${data.code()}")
            }

            val body = data.body() ?: throw Exception("Null body ${data.code()}")
            body.packs

        } catch (t: Throwable) {
            // Reporting is guarded on its own, so a Crashlytics failure cannot escape the catch
            // block and res still becomes null.
            try {
                FirebaseCrashlytics.getInstance().recordException(t)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            null
        }



    }


    // The bar is hidden before res is checked, so it goes away on both success and failure.
    binding!!.searchProgressBar.visibility = View.GONE
    if (res != null) {
        withContext(Dispatchers.IO) {
            // Builds one StickerPack per result item, keeping the API's order.
            val packs = List(res.size) { position ->
                val data1 = res[position]
                // Tags that are missing or fail to parse become an empty list, so the pack is
                // still shown without tags.
                val tags = try {
                    if (data1.tags != null)
                        DataConvertor().stringToStringList(data1.tags)
                    else
                        emptyList()
                } catch (e: Exception) {
                    emptyList()
                }
                val wp = data1.trayImageFile
                val priv = getString(R.string.privacy_policy_link)
                val tc = getString(R.string.privacy_policy_link)
                // androidPlayStoreLink is appended as the id query value; for example, "a.b" gives
                // the URL ending in ?id=a.b.
                val google_pay = "https://play.google.com/store/apps/details?id=${data1.androidPlayStoreLink}"
                val previews = listOf<String>(
                    data1.preview1,
                    data1.preview2,
                    data1.preview3,
                    data1.preview4,
                    data1.preview5
                )

                // Both Date arguments are the current time. isFavorite is forced to false after
                // construction.
                StickerPack(
                    data1.ID,
                    data1.NAME,
                    data1.publisherName,
                    "",
                    "https://publisher.example",
                    priv!!, tc!!,
                    "1",
                    false,
                    data1.publisherName,
                    "tray.webp",
                    google_pay,
                    "",
                    data1.IsNew,
                    data1.animated,
                    false,
                    data1.category,
                    data1.downloads.toLong(),
                    data1.stickersCount.toLong(),
                    data1.downloadSize.toLong(),
                    Date(),
                    Date(),
                    tags.toMutableList(),
                    previews.toMutableList(),
                    data1.packUrl,
                    data1.dynamicLink,
                    data1.telegramScheme,
                    false,
                    false,
                    data1.trayImageFile,
                    data1.resourceUrlPrefix
                ).also { stickerPack -> stickerPack.isFavorite = false }
            }
            withContext(Dispatchers.Main) {
                packsAdapter.submitList(packs)
                // An empty result still goes to the adapter, which clears any earlier results
                // before the no-packs text is shown.
                if (res.isEmpty())
                    binding!!.noPacksText.visibility = View.VISIBLE
                else {
                    // The clear button hides the list; a new result shows it again.
                    binding!!.searchRecyclerview.visibility = View.VISIBLE
                    // The layout manager and adapter are attached again on every non-empty result.
                    binding!!.searchRecyclerview.layoutManager = packsLayoutManager
                    binding!!.searchRecyclerview.adapter = packsAdapter
                }
            }
        }

    } else {
        withContext(Dispatchers.Main) {
            binding!!.noPacksText.visibility = View.VISIBLE
        }
    }
}
