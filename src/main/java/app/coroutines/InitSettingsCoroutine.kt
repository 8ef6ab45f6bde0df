/*
 * Runs start-up setup for HomeActivity: it records total memory and loads preferences on every
 * call, then, unless the stored version code already equals 58, resets settings, clears legacy
 * preferences, creates a notification channel, stores 58 and recreates a database trigger. Each
 * guarded step returns on failure before 58 is stored, so the sequence runs again next time.
 */
package app.coroutines

import android.app.ActivityManager
import android.content.Context
import app.stickers.PrefUtils
import com.pelridex.stickerapp.activities.HomeActivity

suspend fun initSettings(activity: HomeActivity, context: Context) {
    val actManager = activity.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val memoryInfo = ActivityManager.MemoryInfo()
    actManager.getMemoryInfo(memoryInfo)
    // Converts bytes to mebibytes; for example, 4,294,967,296 bytes divided by 1,048,576 gives
    // 4096.
    PrefUtils.storeInt(activity, "mem", memoryInfo.totalMem / (1024 * 1024))
    activity.setting.fetchInitialPreferences()
    val prevVCode = PrefUtils.getInt(context, "VERSION_CODE", 0)
    if (prevVCode == 58)
        return
    try {
        activity.setting.updateMigrated(false)
    }catch (e: Exception){return}
    try {
        PrefUtils.putInt(activity, "decVer", 0)
        try {
            PrefUtils.putInt(activity, "vIncrementUse", 0)
        }catch (e : Exception){}
    }catch (e : Exception){return}
    var daysUsed = 0
    try {
        daysUsed = activity.setting.daysUsed()
        if (daysUsed == 0) {
            activity.setting.setDaysUsed(0)
        }
    }catch (e: Exception){return}
    try {
        daysUsed = activity.setting.daysUsed()
        activity.setting.updateShowInvite(daysUsed > 1)
    }catch (e: Exception){return}
    try {
        PrefUtils.clearLegacyPrefs(context)
        val appContext = activity.applicationContext
        HomeActivity.createNotificationChannel2(activity,appContext)
        // The version code is written before the trigger SQL, so a failure there does not cause a
        // rerun.
        PrefUtils.putInt(context, "VERSION_CODE", 58)
        activity.database.openHelper.writableDatabase.execSQL("DROP TRIGGER deletePackTrg")
        // Deleting a StickerPack row then removes its stickers, except those with isFavorite set.
        activity.database.openHelper.writableDatabase.execSQL("CREATE TRIGGER deletePackTrg AFTER DELETE ON StickerPack BEGIN DELETE from Sticker where packid= OLD.identifier and isFavorite=0; END")
    }catch (e : Exception){}
}
