/*
 * A location listener that unregisters itself from the LocationManager it was built with on the
 * first callback of any kind. It reports results only through the shared DeviceUtils.locationFound
 * flag and never stores the Location it receives.
 */
package app.device;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import app.coroutines.DeviceUtils;

public final class OneShotLocationListener implements LocationListener {
    public final LocationManager locationManager;

    public OneShotLocationListener(LocationManager locationManager) {
        this.locationManager = locationManager;
    }

    @Override // android.location.LocationListener
    public final void onLocationChanged(Location location) {
        // Updates are removed before the flag is set, so by the time locationFound turns true this
        // listener is already unregistered.
        this.locationManager.removeUpdates(this);
        DeviceUtils.locationFound = true;
    }

    @Override // android.location.LocationListener
    public final void onProviderDisabled(String provider) {
        // A disabled provider only ends the updates and leaves locationFound unchanged.
        this.locationManager.removeUpdates(this);
    }

    @Override // android.location.LocationListener
    public final void onProviderEnabled(String provider) {
        this.locationManager.removeUpdates(this);
    }

    @Override // android.location.LocationListener
    public final void onStatusChanged(String provider, int status, Bundle extras) {
        this.locationManager.removeUpdates(this);
        // A status change or a location fix sets locationFound. A provider change just
        // unregisters.
        DeviceUtils.locationFound = true;
    }
}
