/*
 * Bridges Play Services location updates to the fragment; it holds only the fragment reference, so
 * each result is handled on its own.
 */
package app.request.listeners

import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestFragment
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

// Hides the loading view and passes the latest location to the fragment
class LocationUpdateCallback(private val fragment: CreateRequestFragment) : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        // The notice is hidden before the null check so it also closes when the result has no last
        // location.
        fragment.hideNoticeView()
        val lastLocation = locationResult.lastLocation ?: return
        val latitude = lastLocation.latitude
        val longitude = lastLocation.longitude
        fragment.updateLocation(latitude, longitude)
    }
}
