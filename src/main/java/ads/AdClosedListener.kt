package ads

/** Run once the interstitial shown before an action has closed (or was not shown). */
fun interface AdClosedListener {
    fun onAdClosed()
}
