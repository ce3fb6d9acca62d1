/*
 * Location callback for the map fragment that passes the latest fix's latitude and longitude to
 * updateLocation.
 */
package app.detail

import com.valdevel.feature_garrodor.ui.detail.MapInformationFragment
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

class MapLocationCallback(
    private val fragment: MapInformationFragment
) : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        fragment.hideNoticeView()
        // The notice view is hidden first, so it closes even when the result has no last location.
        val location = locationResult.lastLocation ?: return
        fragment.updateLocation(location.latitude, location.longitude)
    }
}
