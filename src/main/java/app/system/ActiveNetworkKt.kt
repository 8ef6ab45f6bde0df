/*
 * Inline extension that forwards to ConnectivityManager's own getActiveNetwork member, which
 * returns null when there is no active network.
 */
package app.system

import android.net.ConnectivityManager
import android.net.Network

@Suppress("NOTHING_TO_INLINE")
internal inline fun ConnectivityManager.getActiveNetwork(): Network? = getActiveNetwork()
