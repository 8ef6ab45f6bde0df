/*
 * Persists the sticker app's settings in a Preferences DataStore and exposes them as
 * StickerPreferences objects. Every read goes through mapUserPreferences, which gives each missing
 * key a default, both for the continuous flow and for the one-shot fetchInitialPreferences
 * snapshot. Two values are epoch-millisecond timestamps: a next-notify date, which isTimeToRateUs
 * compares with the clock, and a start date, which daysUsed turns into whole elapsed days. Each
 * setter writes one key in its own edit, so the flow emits again after every write.
 */
package com.pelridex.stickerapp.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.IOException
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class StickersPreferencesRepository(
    private val dataStore: DataStore<Preferences>,
) {
    /**
     * A read that fails with IOException emits empty preferences, so every field takes its
     * default; any other error is rethrown to collectors.
     */
    val stickersPreferencesFlow: Flow<StickerPreferences> = dataStore.data
        .catch { e ->
            if (e is IOException) {
                emit(emptyPreferences())
            } else {
                throw e
            }
        }.map {
            mapUserPreferences(it)
        }

    private fun mapUserPreferences(preferences: Preferences): StickerPreferences {
        // Pack root falls back first to the stubs.server system property, then to a fixed URL.
        val packRoot = preferences[PreferencesKeys.PACK_ROOT] ?: System.getProperty("stubs.server") ?: "https://stickers.example/stickers/"
        val autoCropEnabled = preferences[PreferencesKeys.AUTO_CROP_ENABLED] ?: true
        val migrated = preferences[PreferencesKeys.MIGRATED] ?: false
        val firstTime = preferences[PreferencesKeys.FIRST_TIME] ?: true
        val showInvite = preferences[PreferencesKeys.SHOW_INVITE] ?: false
        val signIn = preferences[PreferencesKeys.SIGN_IN] ?: false

        // When unset, the next-notify date defaults to one day after the moment of mapping, and it
        // is recomputed on each read until a value is stored.
        val calendarRation = Calendar.getInstance()
        calendarRation.add(Calendar.DAY_OF_MONTH, 1)
        val nextNotifyDate = preferences[PreferencesKeys.NEXT_NOTIFY_DATE] ?: calendarRation.timeInMillis

        // An unset start date defaults to the moment of mapping, so daysUsed() returns 0 until
        // setDaysUsed stores a value.
        val calendarUsing = Calendar.getInstance()
        calendarUsing.add(Calendar.DAY_OF_MONTH, 0)
        val daysUsed = preferences[PreferencesKeys.DAYS_USE] ?: calendarUsing.timeInMillis

        val local = preferences[PreferencesKeys.LOCAL] ?: Locale.getDefault().language
        val storageBucket = preferences[PreferencesKeys.STORAGE_BUCKET] ?: "gs://your-storage-bucket"

        return StickerPreferences(
            packRoot = packRoot,
            storageBucket = storageBucket,
            autoCropEnabled = autoCropEnabled,
            migrated = migrated,
            firstTime = firstTime,
            showInvite = showInvite,
            signIn = signIn,
            nextNotifyDate = nextNotifyDate,
            daysUsed = daysUsed,
            local = local,
        )
    }

    /**
     * Returns false while the stored notify date is at least one whole hour ahead. Integer
     * division truncates, so a date 59 minutes ahead counts as 0 hours and already gives true. For
     * example, 2 hours ahead gives 2 > 0 and returns false, and 3 hours past gives -3 and returns
     * true. With nothing stored, the default lies about 24 hours ahead, so it returns false.
     */
    suspend fun isTimeToRateUs(): Boolean {
        val millisecondsPerDay: Long = 24 * 60 * 60 * 1000
        var notify = true
        val calendar = Calendar.getInstance()
        val currentDateInMillis = calendar.timeInMillis
        val futureDateInMillis = fetchInitialPreferences().nextNotifyDate
        val differenceInMillis = futureDateInMillis - currentDateInMillis

        val daysUntilTargetDate = differenceInMillis / millisecondsPerDay
        val hoursUntilTargetDate = differenceInMillis / (60 * 60 * 1000)
        val minutesUntilTargetDate = differenceInMillis / 1000 / 60

        if (hoursUntilTargetDate > 0) {
            notify = false
        }
        return notify
    }

    /**
     * Counts whole days since the stored start timestamp, truncating, so 3.5 elapsed days gives 3.
     * A start time in the future gives zero or a negative count.
     */
    suspend fun daysUsed(): Int {
        val calendar = Calendar.getInstance()
        val startDateInMillis = fetchInitialPreferences().daysUsed
        val currentDateInMillis = Calendar.getInstance().timeInMillis
        val differenceInMillis = currentDateInMillis - startDateInMillis

        // 86,400,000 fits in an Int, and dividing the Long difference by it keeps the arithmetic
        // in Long until toInt.
        val millisecondsPerDay = 24 * 60 * 60 * 1000

        // Calculate the number of days
        val daysSinceStartDate = (differenceInMillis / millisecondsPerDay).toInt()
        return daysSinceStartDate
    }

    /**
     * Reads one current snapshot and applies the same defaults as the flow.
     */
    suspend fun fetchInitialPreferences() = mapUserPreferences(dataStore.data.first().toPreferences())

    suspend fun setLocal(local: String) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.LOCAL] = local
        }
    }

    /**
     * Stores now plus days as the start timestamp, so setDaysUsed(-5) makes daysUsed() return 5
     * and setDaysUsed(0) restarts the count.
     */
    suspend fun setDaysUsed(days: Int) {
        dataStore.edit { preferences ->
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_MONTH, days)
            preferences[PreferencesKeys.DAYS_USE] = calendar.timeInMillis
        }
    }

    /**
     * Stores now plus days, and isTimeToRateUs then returns false until less than an hour of that
     * span remains.
     */
    suspend fun updateNextNotifyDate(days: Int) {
        dataStore.edit { preferences ->
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_MONTH, days)
            preferences[PreferencesKeys.NEXT_NOTIFY_DATE] = calendar.timeInMillis
        }
    }

    suspend fun updatePackRoot(packRoot: String) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.PACK_ROOT] = packRoot
        }
    }

    suspend fun updateStorageBucket(storageBucket: String) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.STORAGE_BUCKET] = storageBucket
        }
    }

    suspend fun updateAutoCropEnabled(autoCropEnabled: Boolean) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.AUTO_CROP_ENABLED] = autoCropEnabled
        }
    }

    suspend fun updateMigrated(migrated: Boolean) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.MIGRATED] = migrated
        }
    }

    suspend fun updateFirstTime(firstTime: Boolean) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.FIRST_TIME] = firstTime

        }
    }

    suspend fun updateShowInvite(showInvite: Boolean) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.SHOW_INVITE] = showInvite
        }
    }

    suspend fun updateShowSignIn(showSignIn: Boolean) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.SIGN_IN] = showSignIn
        }
    }

    /**
     * These strings are the names the values persist under. If one is renamed, values already
     * stored can't be read with the new key, and that field falls back to its default.
     */
    object PreferencesKeys {
        val PACK_ROOT = stringPreferencesKey("pack_root")
        val STORAGE_BUCKET = stringPreferencesKey("storage_bucket")
        val AUTO_CROP_ENABLED = booleanPreferencesKey("auto_crop_enabled")
        val MIGRATED = booleanPreferencesKey("migrated")
        val FIRST_TIME = booleanPreferencesKey("firstTime")
        val SHOW_INVITE = booleanPreferencesKey("showInvite")
        val SIGN_IN = booleanPreferencesKey("signIn")
        val NEXT_NOTIFY_DATE = longPreferencesKey("nextNotifyDate")
        val DAYS_USE = longPreferencesKey("daysUsed")
        val LOCAL = stringPreferencesKey("local")
    }

    /**
     * nextNotifyDate and daysUsed both hold epoch milliseconds, and daysUsed is a start time, not
     * a count of days.
     */
    data class StickerPreferences(
        val packRoot: String,
        val storageBucket: String,
        val autoCropEnabled: Boolean,
        val migrated: Boolean,
        val firstTime: Boolean,
        val showInvite: Boolean,
        val signIn: Boolean,
        val nextNotifyDate: Long,
        val daysUsed: Long,
        val local: String,
    )
}
