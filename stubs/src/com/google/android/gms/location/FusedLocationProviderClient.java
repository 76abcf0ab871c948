// Stand-in for Play services' fused location provider (a device, not here). The last location is
// the system property bus.location ("lat,lng"), else none.
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.tasks.Task;

public class FusedLocationProviderClient {
    FusedLocationProviderClient() {
    }

    /**
     * Time is the call's moment; Play services reports when the fix was taken.
     */
    public Task<Location> getLastLocation() {
        Location location = null;
        String setting = System.getProperty("bus.location");
        if (setting != null && setting.contains(",")) {
            String[] parts = setting.split(",");
            location = new Location("fused");
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            location.setTime(System.currentTimeMillis());
        }
        return new Task<>(location);
    }
}
