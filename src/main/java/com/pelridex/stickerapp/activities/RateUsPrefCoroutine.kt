/*
 * Saves true under the vIsRateUsShown key in the default shared preferences with apply. Any
 * exception is discarded.
 */
package com.pelridex.stickerapp.activities

import androidx.preference.PreferenceManager

internal class RateUsPrefCoroutine(private val homeActivity: HomeActivity) {
    fun run() {
        try {
            PreferenceManager.getDefaultSharedPreferences(homeActivity).edit()
                .putBoolean("vIsRateUsShown", true).apply()
        } catch (ignored: Exception) {
        }
    }
}
