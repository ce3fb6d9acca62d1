/*
 * Receives location updates for the detail request fragment. It hides the notice view and passes
 * the latitude and longitude of the result's last location to submitLocationToWidget.
 */
package app.request

import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

class DetailRequestLocationCallback(
    private val fragment: DetailRequestFragment
) : LocationCallback() {

    override fun onLocationResult(result: LocationResult) {
        with(fragment) {
            hideNoticeView()
            with(result.lastLocation) {
                submitLocationToWidget(latitude, longitude)
            }
        }
    }
}
