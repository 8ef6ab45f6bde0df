/*
 * Fetches the sticker pack list on the IO dispatcher and, only if a model comes back, saves it on
 * IO. Any fetch failure yields null, so nothing is saved. Saving writes the packs to the
 * activity's database and stores the client and Tenor keys in preferences and in TenorKeys. It
 * then records the next refresh time two days ahead and launches a separate migration. That
 * migration may move legacy data and re-fetch collections when the remote decVer changes.
 */
package app.coroutines

import androidx.lifecycle.lifecycleScope
import com.pelridex.stickerapp.net.StickersApiService
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PacksListLoader(private val activity: com.pelridex.stickerapp.activities.HomeActivity) {

    suspend fun load() {
        val model = withContext(kotlinx.coroutines.Dispatchers.IO) {
            PacksListFetcher(activity).fetch()
        }
        if (model != null) {
            withContext(kotlinx.coroutines.Dispatchers.IO) {
                PacksListSaver(model, activity).save()
            }
        }
    }

    class PacksListFetcher(private val activity: com.pelridex.stickerapp.activities.HomeActivity) {

        suspend fun fetch(): com.pelridex.stickerapp.data.PacksListDataModel? {
            return try {
                // The device language code is used both to build the service and in the request
                // body.
                val locale = activity.resources.configuration.locale.language
                val apiService = StickersApiService.create(locale, activity)
                val response = apiService.packsList(com.pelridex.stickerapp.data.EmotionsRequestDataModel(locale, "com.pelridex.stickerapp", "0")) ?: throw Exception("Err")
                // A null response, an unsuccessful status or a null body all go to the catch
                // below, which prints the trace and returns null.
                if (!response.isSuccessful) throw Exception("Err")
                val model = response.body() ?: throw Exception("Err")
                model.message
                model.status
                model
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
        }
    }

    class PacksListSaver(
        private val model: com.pelridex.stickerapp.data.PacksListDataModel,
        private val activity: com.pelridex.stickerapp.activities.HomeActivity
    ) {

        suspend fun save() {
            // Each API pack maps to one PackList row, with the fixed arguments true, 0, 0 and
            // false filling the other columns.
            val dbPacks = model.packsList.map {
                com.pelridex.stickerapp.data.PackList(
                    it.id,
                    it.image,
                    it.lang,
                    true,
                    it.showOrder,
                    0,
                    0,
                    false,
                    it.title
                )
            }
            app.stickers.PrefUtils.putString(activity, "clientKey", model.clientKey)
            app.stickers.PrefUtils.putString(activity, "tenorApiKey", model.tenorApiKey)
            // The keys are also set in TenorKeys, so the in-memory values match what was just
            // stored in preferences.
            tenor.TenorApi.TenorKeys.apiKey = model.tenorApiKey
            tenor.TenorApi.TenorKeys.clientKey = model.clientKey
            // If stickerDao() returns null, the insert is skipped without error.
            activity.database.stickerDao()?.insertPacks(dbPacks)
            // Next pack list refresh is due in two days
            val calendar = java.util.Calendar.getInstance()
            // Example: a save at noon on the 10th stores the epoch millis for noon on the 12th.
            calendar.add(java.util.Calendar.DATE, 2)
            app.stickers.PrefUtils.putLong(activity, "UPDATE_PACKS_LIST", calendar.getTimeInMillis())
            // Launched in the activity's lifecycle scope, so save returns without waiting for the
            // migration.
            activity.lifecycleScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                DecVerMigrator(activity).migrate()
            }
        }

        class DecVerMigrator(private val activity: com.pelridex.stickerapp.activities.HomeActivity) {

            suspend fun migrate() {
                val isMigrated = activity.setting.fetchInitialPreferences().migrated
                if (!isMigrated) {
                    // Legacy data is migrated only while the stored migrated flag is false.
                    activity.migrateLegacyData()
                }
                val oldVersion = app.stickers.PrefUtils.getInt(activity, "decVer", 0)
                try {
                    val newVersion = activity.remoteConfig.getLong("decVer").toInt()
                    // Collections are re-fetched when the stored decVer differs from the remote
                    // one, e.g. 0 stored and 3 remote. Because nothing stored reads as 0, a remote
                    // value of 0 triggers no fetch. Exceptions from the lookup or the fetch are
                    // ignored.
                    if (oldVersion == null || oldVersion != newVersion) {
                        activity.fetchCollections(newVersion)
                    }
                } catch (ignored: Exception) {
                }
            }
        }
    }
}
