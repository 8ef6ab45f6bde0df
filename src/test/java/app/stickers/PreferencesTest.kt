/*
 * Robolectric tests that write preferences through PrefUtils and read them back through other
 * accessors: the getIntPreference extension, the shared preferences from PreferenceUtils.getPrefs,
 * and StickersPreferencesRepository built on PrefUtils.getPrefs. Together they check that these
 * helpers use the same keys in the same store.
 */
package app.stickers

import android.content.Context
import com.pelridex.stickerapp.data.StickersPreferencesRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.getIntPreference

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun valuesWrittenAreReadBackUnderTheSameKeys() {
        PrefUtils.putInt(context, "VERSION_CODE", 58)
        // The value written by PrefUtils.putInt must be visible to the separate getIntPreference
        // extension, so both read the same store.
        assertEquals(58, context.getIntPreference("VERSION_CODE", 0))
        assertEquals(58, PrefUtils.getInt(context, "VERSION_CODE", 0))
        PrefUtils.putString(context, "tenorApiKey", "key")
        assertEquals("key", PreferenceUtils.getPrefs(context).getString("tenorApiKey", null))
        assertFalse(PrefUtils.getBoolean(context, "SHOW_NOT_REQ"))
        // The key is written as an int, yet getBoolean reads it as true; before the write it reads
        // as false when absent.
        PrefUtils.putInt(context, "SHOW_NOT_REQ", 1)
        assertTrue(PrefUtils.getBoolean(context, "SHOW_NOT_REQ"))
    }

    @Test
    fun storedSettingsAreReadBackFromTheDataStore() = runBlocking {
        // The repository wraps the same preferences object, so its values start from the
        // application's store.
        val repository = StickersPreferencesRepository(PrefUtils.getPrefs(context))
        assertTrue(repository.fetchInitialPreferences().firstTime)
        repository.updateFirstTime(false)
        repository.updatePackRoot("http://127.0.0.1/packs/")
        // A negative count of -5 is stored here, and the assertion below expects daysUsed() to
        // report 5.
        repository.setDaysUsed(-5)
        val stored = repository.fetchInitialPreferences()
        assertFalse(stored.firstTime)
        assertEquals("http://127.0.0.1/packs/", stored.packRoot)
        assertEquals(5, repository.daysUsed())
    }
}
