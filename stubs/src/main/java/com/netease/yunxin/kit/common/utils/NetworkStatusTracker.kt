// Replacement for the maker's utility (com.netease.yunxin.kit.common.utils.NetworkStatusTracker): the
// default network's state as a flow, from ConnectivityManager; the current state comes first.
package com.netease.yunxin.kit.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class NetworkStatusTracker private constructor(context: Context) {
  private val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

  val statusFlow: Flow<NetworkStatus> =
      callbackFlow {
            trySend(if (connectivity.activeNetwork != null) NetworkStatus.Available else NetworkStatus.Unavailable)
            val callback =
                object : ConnectivityManager.NetworkCallback() {
                  override fun onAvailable(network: Network) {
                    trySend(NetworkStatus.Available)
                  }

                  override fun onLost(network: Network) {
                    trySend(NetworkStatus.Unavailable)
                  }
                }
            connectivity.registerDefaultNetworkCallback(callback)
            awaitClose { connectivity.unregisterNetworkCallback(callback) }
          }
          .distinctUntilChanged()

  companion object {
    @Volatile private var instance: NetworkStatusTracker? = null

    @JvmStatic
    fun getInstance(context: Context): NetworkStatusTracker =
        instance ?: synchronized(this) {
          instance ?: NetworkStatusTracker(context.applicationContext ?: context).also { instance = it }
        }
  }
}
