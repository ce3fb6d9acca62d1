/*
 * Receives location updates, hides the fragment's notice view, then passes the latest fix's
 * latitude and longitude to the fragment.
 */
package group.callbacks

import com.valdevel.feature_garrodor.ui.group.GroupFormFragment
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

/** LocationCallback that forwards the latest fix to the fragment. */
internal class GroupFormLocationCallback(
    private val fragment: GroupFormFragment,
) : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        fragment.hideNoticeView()
        // The assertion throws if a result carries no last location.
        val loc = locationResult.lastLocation!!
        fragment.onLocationObtained(loc.latitude, loc.longitude)
    }
}
