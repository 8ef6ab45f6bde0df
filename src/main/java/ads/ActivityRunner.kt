package ads

import android.app.Activity
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

/** Shows the loaded interstitial ad, if there is one, before an action; then runs the action. */
object ActivityRunner {
    /** Set by InterstitialLoadCallback when an ad has loaded; an ad is shown once. */
    var interstitialAd: InterstitialAd? = null

    fun run(activity: Activity, listener: AdClosedListener) {
        val ad = interstitialAd
        if (ad == null) {
            listener.onAdClosed()
            return
        }
        interstitialAd = null
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                listener.onAdClosed()
            }

            override fun onAdFailedToShowFullScreenContent(error: com.google.android.gms.ads.AdError) {
                listener.onAdClosed()
            }
        }
        ad.show(activity)
    }
}
