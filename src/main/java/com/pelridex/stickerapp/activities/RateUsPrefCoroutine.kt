package com.pelridex.stickerapp.activities

internal class RateUsPrefCoroutine(private val homeActivity: HomeActivity) {
    fun run() {
        try {
            // Any failure to save the flag is ignored.
            y1.a_2.a(homeActivity).edit()
                .putBoolean("vIsRateUsShown", true).apply()
        } catch (ignored: Exception) {
        }
    }
}
