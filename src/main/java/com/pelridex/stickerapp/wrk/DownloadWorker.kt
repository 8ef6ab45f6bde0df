/*
 * Background job that loads sticker catalogue data from Firestore and maps documents into app
 * models. doWork queries the "Tabs_v3" collection and gives the worker, a shared list and the
 * Firestore instance to TabsSuccessListener. fetchPack takes the most recent stored pack and
 * requests its "Packs_v3" document for PackSuccessListener. toPackList and toStickerPack convert
 * documents into PackList and StickerPack, defaulting optional fields.
 */
package com.pelridex.stickerapp.wrk

import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.pelridex.stickerapp.data.PackList
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.db.StickersAppDatabase
import download.PackFailureListener
import download.PackSuccessListener
import download.TabsCompleteListener
import download.TabsFailureListener
import download.TabsSuccessListener
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import storage.StickerPackRepository

@Suppress("DeferredResultUnused", "MemberVisibilityCanBePrivate")
class DownloadWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {
    private val managerc =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * A standalone scope on the IO dispatcher, not tied to the worker's own coroutine, so work
     * launched in it is not cancelled when doWork returns.
     */
    val scope = CoroutineScope(Dispatchers.IO)


    val database: StickersAppDatabase by lazy {
        StickersAppDatabase.getInstance(
            context
        )
    }

    companion object {


        suspend fun fetchPack(
            worker: DownloadWorker,
            list: MutableList<*>,
            firestore: FirebaseFirestore
        ) {

            // Suspends only until the first emission of the recent-packs flow and takes its first
            // element; with no stored pack it returns without a request. The Firestore lookup
            // below is not awaited, so its result arrives in the listeners after this function
            // returns.
            val pack = worker.database.stickerPackDao()!!.getRecentPacks().first().firstOrNull() ?: return
            try {
                pack.identifier
            } catch (e: Exception) {
                e.printStackTrace()
            }

            firestore
                .collection("Packs_v3")
                .document(pack.identifier)
                .get()
                .addOnSuccessListener(PackSuccessListener(firestore, pack, worker, list))
                .addOnFailureListener(PackFailureListener())

        }

        fun toPackList(document: QueryDocumentSnapshot?): PackList {
            // A null document throws here; the icon and order reads are outside the try below, so
            // a missing or mistyped value propagates to the caller.
            val data = document!!.data
            val docId = document.id
            val packListPack = data["icon"] as String
            // Firestore returns integers as Long; toInt keeps the low 32 bits, so 5 stays 5 but
            // values beyond Int range wrap.
            val order = (data["order"] as Long).toInt()
            var packList =
                PackList(docId, packListPack, "", true, order, 0, 0, false, "")

            // Errors in the optional show and title fields are printed, and the PackList built so
            // far is still returned.
            try {
                if (data.containsKey("show")) {
                    packList.showList = data["show"] as Boolean
                }
                if (data.containsKey("title")) {
                    val titleData = data["title"] as Map<*, *>

                    val titles = arrayListOf<String>()
                    val subTitles = arrayListOf<String>()
                    // With {"en": "Hearts"} the key "en" goes to subTitles and "Hearts" to titles.
                    for (key in titleData.keys) {
                        subTitles.add(key.toString())
                        titles.add(titleData[key].toString())
                    }
                    // PackList keeps one title: the first of the map's values.
                    packList.title = titles.firstOrNull() ?: ""


                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            return packList
        }

        fun toStickerPack(document: QueryDocumentSnapshot): StickerPack? {
            // A failure in any required field (identifier, name, publisher_name, pack_url,
            // share_url, list_id, download_size, downloads, preview_images) reaches the outer
            // catch and the document yields null; optional fields have their own try blocks or
            // containsKey checks.
            try {
                val data = document.data
                val identifierPack = data["identifier"] as String
                val namePack = data["name"] as String
                val publisherName = data["publisher_name"] as String
                val publisherNameA = data["publisher_name"] as String
                val trayImageDate = java.util.Date()
                val createDate = Date()
                val serverStickers = arrayListOf<String>()
                val server36Stickers = arrayListOf<String>()
                var stickPack = StickerPack(
                    identifierPack,
                    namePack,
                    publisherName,
                    "",
                    "https://app-home.example",
                    "https://app-home.example/PrivacyPolicy",
                    "https://app-home.example/PrivacyPolicy",
                    "1",
                    false,
                    publisherNameA,
                    "tray.webp",
                    "https://play.google.com/store/apps/details?id=com.pelridex.stickerapp",
                    "",
                    true,
                    false,
                    false,
                    "",
                    0L,
                    0L,
                    0L,
                    trayImageDate,
                    createDate,
                    serverStickers,
                    server36Stickers,
                    "",
                    "",
                    "0",
                    false,
                    false,
                    "",
                    ""
                )
                stickPack.packUrl = (data["pack_url"] as String).replace("http:", "https:")
                stickPack.shareUrl = data["share_url"] as String
                stickPack.listId = data["list_id"] as String
                stickPack.downloadSize = (data["download_size"] as Long)

                try {
                    // A missing or non-date create_date leaves createDate at the current time set
                    // above.
                    stickPack.createDate = document.getDate("create_date")!!
                } catch (e: Exception) {
                    e.printStackTrace()

                }
                stickPack.downloads = (data["downloads"] as Long)
                // When present, dynamic_link overrides the share_url stored above.
                if (data.containsKey("dynamic_link")) {
                    stickPack.shareUrl = data["dynamic_link"] as String
                }
                if (data.containsKey("telegram_scheme")) {
                    stickPack.telegramScheme = data["telegram_scheme"] as String
                }
                if (data.containsKey("image_data_version")) {
                    // A stored null becomes the text "null" rather than being skipped.
                    stickPack.imageDataVersion =
                        (data["image_data_version"] as Long?).toString()
                }
                try {
                    if (data.containsKey("stickers_count")) {
                        val el = (data["stickers_count"] as Long)
                        stickPack.stickersCount = el


                    }
                } catch (e: Exception) {
                    document.id
                    e.printStackTrace()

                }
                try {
                    if (data.containsKey("animated_sticker_pack")) {
                        val el = (data["animated_sticker_pack"] as Boolean)
                        stickPack.isAnimated = el


                    }
                } catch (e: Exception) {
                    document.id
                    e.printStackTrace()

                }

                val list = data["preview_images"] as Map<*, *>?
                if (data.containsKey("tray_image_file")) {
                    stickPack.trayImageUrl = data["tray_image_file"] as String
                    // The file name is the URL's last path segment, e.g. ".../abc/tray.png" gives
                    // "tray.png"; a URL with no path gives the text "null".
                    stickPack.trayImageFile =
                        Uri.parse(stickPack.trayImageUrl).lastPathSegment.toString()
                } else {
                    // Without a tray image the first preview image is used, forced to https
                    stickPack.trayImageUrl =
                        (list!!["0"]!! as String).replace("http:", "https:")
                    stickPack.trayImageFile = "tray.webp"
                }




                // Images are looked up by the string keys "0" up to size minus one, so the map
                // needs consecutive numeric keys; a gap makes s null and s!! sends the whole pack
                // to the outer catch.
                for (i in 0 until list!!.size) {
                    val s = list[i.toString()] as String?
                    (stickPack.previewImages as ArrayList<String>).add(s!!.replace("http:", "https:"))

                }
                try {
                    if (data.containsKey("tags")) {
                        // The cast to List<String> is unchecked, so non-string elements are not
                        // detected here.
                        stickPack.tags = (data["tags"] as List<String>).toMutableList()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()

                }

                return stickPack
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }
    }

    val repository by lazy {
        val dao = database.stickerPackDao()
        StickerPackRepository(dao!!)
    }


    @Suppress("DEPRECATION")
    override suspend fun doWork(): Result {

        // Returns success right after registering the listeners; the query result is handled later
        // by the listeners, and an exception while setting up the query is only printed.
        val firestore = FirebaseFirestore.getInstance()
        try {
            val pref =
                firestore
                    .collection("Tabs_v3")
            val list = arrayListOf<Any>()


            pref
                .get()
                .addOnCompleteListener(TabsCompleteListener())
                .addOnFailureListener(TabsFailureListener())
                .addOnSuccessListener(TabsSuccessListener(this, list, firestore))

        } catch (e: Exception) {
            e.printStackTrace()

        }

        return Result.success()
    }
}
