/*
 * Connectivity check through ConnectivityManager's deprecated active network info.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager

/** Whether the device has a network connection. */
object NetworkState {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isOnline(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network gives null, which counts as offline.
        return manager.activeNetworkInfo?.isConnected == true
    }

    /**
     * Gives the same answer as isOnline.
     */
    @JvmStatic
    fun isConnected(context: Context): Boolean = isOnline(context)
}
