/*
 * Opens the settings tab of the bottom navigation and drives its two list dialogs, checking where
 * each choice ends up. The night mode goes into default shared prefs and is reapplied through
 * AppCompatDelegate when the application's onCreate runs again. The language goes into the JVM
 * default locale and the activity's configuration. openSettings and chooseInLatestDialog are the
 * shared steps. The locale is restored after each test because the language choice changes the
 * process-wide default.
 */
package com.pelridex.stickerapp.frg

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.robolectric.RuntimeEnvironment
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.activities.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testing.AppDriver.current
import testing.AppDriver.idle
import testing.AppDriver.idleUntil
import testing.AppDriver.startHome
import java.util.Locale

/** The settings screen from the bottom navigation: night mode and language. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Captured when the test instance is created, before any test changes the default.
     */
    private val systemLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(systemLocale)

    private fun openSettings(): Pair<HomeActivity, SettingFragment> {
        val home = startHome()
        home.binding.bottomNavigation.selectedItemId = R.id.settingsFragment
        idleUntil { current(home) is SettingFragment }
        return home to current(home) as SettingFragment
    }

    private fun chooseInLatestDialog(position: Int): AlertDialog {
        idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // performItemClick with a null view still fires the list's item listener for that
        // position, which is how the dialog receives the choice.
        dialog.listView.performItemClick(null, position, position.toLong())
        idle()
        return dialog
    }

    @Test
    fun nightModeIsStoredAndAppliedAtTheNextStart() {
        val (home, settings) = openSettings()
        settings.binding.themePanel.performClick()
        chooseInLatestDialog(0) // Dark
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, PreferenceManager.getDefaultSharedPreferences(home).getInt("NIGHT_MODE", 0))
        // the screen shown now (the mode change recreated the activity) names the chosen theme
        fun shown() = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).first { it is HomeActivity && it !== home } as HomeActivity
        idleUntil { (current(shown()) as SettingFragment).binding.currentThemeName.text.toString() == home.getString(R.string.on) }
        assertEquals(home.getString(R.string.on), (current(shown()) as SettingFragment).binding.currentThemeName.text.toString())
        // The mode is reset first, so the next assertion can pass only if the application's
        // onCreate reads the stored NIGHT_MODE and applies it again.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        RuntimeEnvironment.getApplication().onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun choosingALanguageChangesTheLocale() {
        val (home, settings) = openSettings()
        settings.binding.generalPanel.performClick()
        // Position 3 depends on the order of the dialog's language list.
        val dialog = chooseInLatestDialog(3) // Français, "fr"
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // idle(500) gives the locale change time to take effect on both the default locale and the
        // activity resources.
        idle(500)
        assertEquals("fr", Locale.getDefault().language)
        assertEquals("fr", home.resources.configuration.locales[0].language)
    }
}
