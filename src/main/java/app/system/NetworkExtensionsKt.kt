/*
 * Inline wrappers that forward capability lookups and callback unregistration to the
 * ConnectivityManager and NetworkCapabilities members of the same name.
 */
package app.system

import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities

/**
 * A null network is handed straight to the platform call.
 */
@Suppress("NOTHING_TO_INLINE")
internal inline fun ConnectivityManager.getNetworkCapabilities(network: Network?): NetworkCapabilities? =
  getNetworkCapabilities(network)

/**
 * Kotlin resolves the inner call to the platform member, because members take precedence over
 * extensions.
 */
@Suppress("NOTHING_TO_INLINE")
internal inline fun NetworkCapabilities.hasCapability(capability: Int): Boolean =
  hasCapability(capability)

/**
 * Pass the same callback instance that was given to registerDefaultCallback.
 */
@Suppress("NOTHING_TO_INLINE")
internal inline fun ConnectivityManager.unregisterCallback(networkCallback: NetworkCallback) =
  unregisterNetworkCallback(networkCallback)
