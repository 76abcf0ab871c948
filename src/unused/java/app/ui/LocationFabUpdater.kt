/*
 * Sets the location-permission button from map readiness and location permission. When the map is
 * ready and permission is held, it also refreshes the map.
 */
package app.ui

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import com.alrevia.lpp.bus.PostajeMapFragment

private suspend fun updateLocationFab(fragment: PostajeMapFragment) {
    // While the map is not ready, the button is hidden whatever the permission state.
    if (!fragment.mapDeferred.isCompleted) {
        fragment.binding!!.mapLocationPermissionFab.visibility = View.GONE
    } else {
        val context = fragment.requireContext()
        // Fine or coarse location must be granted. If both are missing, the button is shown and no
        // refresh happens.
        val locationPermission =
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION,
            ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                ) == PackageManager.PERMISSION_GRANTED

        fragment.binding!!.mapLocationPermissionFab.visibility = if (!locationPermission) View.VISIBLE else View.GONE

        if (locationPermission) {
            // mapDeferred has already completed here, so this await returns without suspending.
            val map = fragment.mapDeferred.await()
            map.refresh()
        }
    }
}
