/*
 * Applies the night mode saved under NIGHT_MODE and starts Fresco. WorkManager gets a default
 * configuration when it first asks for one.
 */
package com.pelridex.stickerapp

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import androidx.work.Configuration
import com.facebook.drawee.backends.pipeline.Fresco

class StickersApplication : Application(), Configuration.Provider {
    /** WorkManager starts on first use where no start-up provider has run (Robolectric creates providers lazily). */
    override fun getWorkManagerConfiguration() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        d.f.d.m.h.c_2.a_6 = applicationContext
        // When nothing has been saved yet, MODE_NIGHT_NO is the fallback, so a fresh install
        // starts in light mode.
        AppCompatDelegate.setDefaultNightMode(
            PreferenceManager.getDefaultSharedPreferences(this).getInt(
                "NIGHT_MODE", AppCompatDelegate.MODE_NIGHT_NO
            )
        )
        Fresco.initialize(this)
    }


}
