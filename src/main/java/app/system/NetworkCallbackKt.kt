/*
 * Inline wrapper around registerDefaultNetworkCallback, so the callback follows whichever network
 * the system currently treats as default.
 */
package app.system

import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback

@Suppress("NOTHING_TO_INLINE")
internal inline fun ConnectivityManager.registerDefaultCallback(networkCallback: NetworkCallback) =
    registerDefaultNetworkCallback(networkCallback)
