package app.stickers

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import androidx.preference.PreferenceManager
import java.io.File

/** The one DataStore of the process, read through StickersPreferencesRepository. */
private val Context.settingsDataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

/**
 * Preference and small UI helpers. Int, boolean, string and long values live in the default
 * SharedPreferences; the typed settings live in the DataStore that getPrefs returns.
 */
object PrefUtils {

    private fun prefs(ctx: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx)

    fun getPrefs(ctx: Context): DataStore<Preferences> = ctx.applicationContext.settingsDataStore

    fun getPreferences(ctx: Context) = getPrefs(ctx)

    fun dataStore(ctx: Context) = getPrefs(ctx)

    fun getInstance(ctx: Context) = getPrefs(ctx)

    /** Loads the preferences file ahead of the first read. */
    fun initialize(ctx: Context) {
        prefs(ctx)
    }

    fun init(ctx: Context) = initialize(ctx)

    fun getInt(ctx: Context, key: String, default: Int): Int = prefs(ctx).getInt(key, default)

    fun getIntPref(ctx: Context, key: String, default: Int) = getInt(ctx, key, default)

    fun putInt(ctx: Context, key: String, value: Int) = prefs(ctx).edit().putInt(key, value).apply()

    fun saveInt(ctx: Context, key: String, value: Int) = putInt(ctx, key, value)

    fun storeInt(ctx: Context, key: String, value: Long) = putInt(ctx, key, value.toInt())

    fun putLong(ctx: Context, key: String, value: Long) = prefs(ctx).edit().putLong(key, value).apply()

    fun putString(ctx: Context, key: String, value: String) = prefs(ctx).edit().putString(key, value).apply()

    /** A flag stored as an int (SHOW_NOT_REQ is written with putInt) reads true when not 0. */
    fun getBoolean(ctx: Context, key: String, default: Boolean = false): Boolean =
        when (val value = prefs(ctx).all[key]) {
            is Boolean -> value
            is Int -> value != 0
            else -> default
        }

    @JvmStatic
    fun putBoolean(ctx: Context, key: String, value: Boolean) = prefs(ctx).edit().putBoolean(key, value).apply()

    fun setBoolean(ctx: Context, key: String, value: Boolean) = putBoolean(ctx, key, value)

    /** Step of the prompts shown on the categories screen, from 1 (notifications) to 4. */
    fun getDialogStep(ctx: Context) = getInt(ctx, "DIALOG_STEP", 1)

    fun setDialogStep(ctx: Context, step: Int) = putInt(ctx, "DIALOG_STEP", step)

    fun setNotificationPrompted(ctx: Context, prompted: Boolean) = putBoolean(ctx, "NOTIFICATION_PROMPTED", prompted)

    fun setNotifyEnabled(ctx: Context, enabled: Boolean) = putBoolean(ctx, "NOTIFY_ENABLED", enabled)

    /** The drawable named by the remote "wa_notification_icon" value, or 0 when there is none. */
    fun notifyIcon(ctx: Context): Int =
        ctx.resources.getIdentifier(prefs(ctx).getString("wa_notification_icon", "") ?: "", "drawable", ctx.packageName)

    fun getAdMode(ctx: Context) = getInt(ctx, "AD_MODE", 0)

    /** Drops the values kept by versions before the upgrade. */
    fun clearLegacyPrefs(ctx: Context) = prefs(ctx).edit().clear().apply()

    /** Counts the uses of "add to WhatsApp" (vIncrementUse), before the intent is sent. */
    @JvmStatic
    fun onAddToWhatsApp(ctx: Context) = putInt(ctx, "vIncrementUse", getInt(ctx, "vIncrementUse", 0) + 1)

    @JvmStatic
    fun beforeAddToWhatsApp(ctx: Context) = onAddToWhatsApp(ctx)

    fun markPackEnabled(ctx: Context) = onAddToWhatsApp(ctx)

    /** Counts the packs WhatsApp answered for (PACK_ADDED), read by the rating prompt. */
    fun refresh(ctx: Context) = putInt(ctx, "PACK_ADDED", getInt(ctx, "PACK_ADDED", 0) + 1)

    fun commit(ctx: Context) = refresh(ctx)

    fun hashOf(ctx: Context) = refresh(ctx)

    fun onPackAddResult(ctx: Context) = refresh(ctx)

    fun recordSave(ctx: Context) = putInt(ctx, "SAVE_COUNT", getInt(ctx, "SAVE_COUNT", 0) + 1)

    fun recordAction(ctx: Context) = putInt(ctx, "ACTION_COUNT", getInt(ctx, "ACTION_COUNT", 0) + 1)

    /** A new TEMP_*.png under cacheDir/images, the folder the file provider shares; null on failure. */
    fun createTempFile(ctx: Context): File? = try {
        File.createTempFile("TEMP_", ".png", File(ctx.cacheDir, "images").apply { mkdirs() })
    } catch (e: Exception) {
        null
    }

    fun createShareFile(ctx: Context) = createTempFile(ctx)

    @JvmStatic
    fun showToast(ctx: Context, messageId: Int) = Toast.makeText(ctx, messageId, Toast.LENGTH_SHORT).show()

    @JvmStatic
    fun showMessage(ctx: Context, messageId: Int) = Toast.makeText(ctx, messageId, Toast.LENGTH_LONG).show()

    @JvmStatic
    fun isPackageInstalled(ctx: Context, packageName: String, packageManager: PackageManager): Boolean = try {
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

/** SharedPreferences view of the same default preferences, for the code that edits them itself. */
object PreferenceUtils {
    fun getPrefs(ctx: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx)

    fun getPreferences(ctx: Context) = getPrefs(ctx)
}
