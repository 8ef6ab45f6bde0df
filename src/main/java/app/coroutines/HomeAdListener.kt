/*
 * Receives ad lifecycle callbacks for a HomeActivity; when an ad loads, it checks that the
 * activity is neither destroyed nor finishing, printing any exception that check throws.
 */
package app.coroutines

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.pelridex.stickerapp.activities.HomeActivity

class HomeAdListener(private val activity: HomeActivity) : AdListener() {
    override fun onAdClosed() {}
    override fun onAdFailedToLoad(adError: LoadAdError) {
        val error = adError.toString()
    }
    override fun onAdOpened() {}
    override fun onAdLoaded() {
        try {
            if (!activity.isDestroyed && !activity.isFinishing) {
            }
        }catch (e: Exception){e.printStackTrace()}
    }
}
