/*
 * Sets up ads for the home screen in one pass. When the saved ad mode is 3 or 4, it starts loading
 * an interstitial, but only if ActivityRunner holds none yet. It then builds an inline adaptive
 * banner sized to the screen width in dp, stores it in the activity's mAdView, adds it to the ad
 * container and loads it. An exception from the interstitial load is discarded, while one from the
 * banner load is printed.
 */
package com.pelridex.stickerapp.activities

import ads.ActivityRunner
import ads.InterstitialLoadCallback
import android.util.DisplayMetrics
import android.widget.RelativeLayout
import app.coroutines.HomeAdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.AdSize
import com.pelridex.stickerapp.R
import app.stickers.PrefUtils

internal class MobileAdsSetupCoroutine(private val homeActivity: HomeActivity) {
    fun run() {
        val adMode = PrefUtils.getAdMode(homeActivity)
        if (adMode == 3 || adMode == 4) {
            val adRequestBuilder = AdRequest.Builder()
            val adRequest = adRequestBuilder.build()
            try {
                if (ActivityRunner.interstitialAd == null) {
                    InterstitialAd.load(
                        homeActivity,
                        homeActivity.getString(R.string.inst_admob_id),
                        adRequest,
                        InterstitialLoadCallback(homeActivity)
                    )
                }
            } catch (ignored: Exception) {
            }
        }
        homeActivity.mAdView = AdView(homeActivity)
        homeActivity.mAdView.setAdUnitId(homeActivity.getString(R.string.admob_id))
        val adRequestBuilder = AdRequest.Builder()
        val adRequest = adRequestBuilder.build()
        val display = homeActivity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val widthPixels = outMetrics.widthPixels.toFloat()
        val densityDpi = outMetrics.density
        // Converts pixels to dp. For example, 1080 px at density 3.0 gives a banner 360 dp wide.
        val adWidth = (widthPixels / densityDpi).toInt()
        // The 50 is the maximum banner height in dp.
        val adSize = AdSize.getInlineAdaptiveBannerAdSize(adWidth, 50)
        homeActivity.mAdView.setAdSize(adSize)
        // The cast is not guarded, so a container of any other view type throws here.
        val relativeLayout = homeActivity.binding.adContainer as RelativeLayout
        relativeLayout.addView(homeActivity.mAdView)
        homeActivity.mAdView.setAdListener(HomeAdListener(homeActivity))
        try {
            homeActivity.mAdView.loadAd(adRequest)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
