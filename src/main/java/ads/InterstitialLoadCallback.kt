package ads

import android.app.Activity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** Keeps the interstitial ad that loaded for ActivityRunner; a failed load leaves none. */
class InterstitialLoadCallback(private val activity: Activity) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        ActivityRunner.interstitialAd = ad
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        ActivityRunner.interstitialAd = null
    }
}
