/*
 * Forwards each location update to the request form fragment: it first hides the notice view, then
 * passes the last location's latitude and longitude on to the fragment.
 */
package app.garrodor.listeners

import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

class LocationUpdateCallback(
    private val fragment: CreateMyRequestFragment
) : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        fragment.hideNoticeView()
        val location = locationResult.lastLocation
        fragment.updateUserLocation(location.latitude, location.longitude)
    }
}
