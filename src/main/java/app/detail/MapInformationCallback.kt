/*
 * Map callback for the information screen that only moves the camera: once the map is initialized
 * it animates to the view model's position, and it allows no element to be selected.
 */
package app.detail

import android.os.Handler
import android.os.Looper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.feature_garrodor.ui.detail.MapInformationFragment
import com.valdevel.form_builder.WidgetBuilder
import com.google.android.gms.maps.GoogleMap

class MapInformationCallback(private val fragment: MapInformationFragment) : WidgetBuilder.MapCallback {
    override fun onMapInitialized(mapView: GoogleMap) {
        // One second after the markers are in, the map moves to the user's position.
        Handler(Looper.getMainLooper()).postDelayed({
            // Latitude and longitude are read when the delayed action runs, and the camera zooms
            // to level 15.5.
            mapView.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(fragment.viewModel.latitude, fragment.viewModel.longitude), 15.5f))
        }, 1000)
    }

    override fun onMapElementReady(map: GoogleMap, element: ElementDomainDao) {
        // no-op
    }

    /**
     * Returning false makes every map element unselectable here.
     */
    override fun canSelect(element: ElementDomainDao): Boolean = false
}
