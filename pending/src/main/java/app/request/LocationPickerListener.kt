/*
 * Map callback for the detail fragment that stores where the map camera points as an element's
 * location and lets any element be selected; map initialisation does nothing.
 */
package app.request

import app.formbuilder.widget.WidgetUtils
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.LocationResultDomainDao
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment
import com.valdevel.form_builder.WidgetBuilder
import com.google.android.gms.maps.GoogleMap

class LocationPickerListener(val fragment: DetailRequestFragment) : WidgetBuilder.MapCallback {

    override fun onMapInitialized(googleMap: GoogleMap) {
    }

    override fun onMapElementReady(googleMap: GoogleMap, element: ElementDomainDao) {
        val cameraTarget = googleMap.cameraPosition.target
        val key = WidgetUtils.getElementKey(element)
        // Read before the overwrite so an earlier placeId and placeName carry over into the new
        // entry; both are null for a new key.
        val existing = fragment.viewModel.officerLocations[key]
        fragment.viewModel.officerLocations[key] = LocationResultDomainDao(
            key,
            cameraTarget.latitude,
            cameraTarget.longitude,
            existing?.placeId,
            existing?.placeName
        )
    }

    override fun canSelect(element: ElementDomainDao): Boolean {
        // Marks the element selected on the fragment and always approves the selection.
        fragment.setElementSelected(element, true)
        return true
    }
}
