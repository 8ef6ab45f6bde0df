/*
 * Copies remote config values into local storage. The three wa_notification strings go to
 * preferences. The storage bucket, pack root and auto_crop_enabled flag go to the activity's
 * settings repository. Initial preferences are fetched first, though their result is not used
 * here.
 */
package app.coroutines

import app.stickers.PrefUtils
import com.pelridex.stickerapp.activities.HomeActivity

class RemoteConfigLoader(private val activity: HomeActivity) {

    suspend fun load() {
        val repository = activity.setting
        repository.fetchInitialPreferences()

        PrefUtils.putString(activity, "wa_notification_title", activity.remoteConfig.getString("wa_notification_title"))
        PrefUtils.putString(activity, "wa_notification_text", activity.remoteConfig.getString("wa_notification_text"))
        PrefUtils.putString(activity, "wa_notification_icon", activity.remoteConfig.getString("wa_notification_icon"))

        activity.remoteConfig.getString("storage_bucket").let { repository.updateStorageBucket(it) }
        repository.updatePackRoot(activity.remoteConfig.getString("pack_root"))

        val autoCrop = activity.remoteConfig.getBoolean("auto_crop_enabled")
        repository.updateAutoCropEnabled(autoCrop)
    }
}
