/*
 * Configures a location element's map once it is ready. Camera-idle and my-location-button
 * listeners are attached only when the controller has a `mapCallback`. `enableMyLocation` then
 * chooses between two setups. One is a fixed map with zoom, scroll and the location button off,
 * where clicks report `mapLat` and `mapLng`. The other shows the device location when both
 * location permissions are granted. Finally the camera moves to the stored coordinates if either
 * is nonzero.
 */
package app.formbuilder.widget

import android.annotation.SuppressLint
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.form_builder.CustomSupportMapFragment
import com.valdevel.form_builder.WidgetBuilder
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import kotlin.jvm.internal.Ref

/**
 * Sets up the map of a location element: listeners, gestures, the my-location
 * button position and the initial camera.
 */
class MapReadyCallback(
    val controller: WidgetBuilder,
    val enableMyLocation: Ref.BooleanRef,
    val mapFragment: CustomSupportMapFragment,
    val elementDomain: ElementDomainDao,
    val mapLat: Ref.DoubleRef,
    val mapLng: Ref.DoubleRef
) : OnMapReadyCallback {
    @SuppressLint("MissingPermission")
    override fun onMapReady(map: GoogleMap) {

        controller.mapCallback?.let { mapCallback ->
            map.setOnCameraIdleListener(
                MapCameraIdleListener(
                    mapCallback,
                    map,
                    elementDomain,
                    1
                )
            )
            map.setOnMyLocationButtonClickListener(
                MyLocationClickListener(
                    mapCallback,
                    map,
                    elementDomain,
                    1
                )
            )
        }
        // The listeners attached above stay in place here too; this branch only locks movement and
        // replaces click handling.
        if (enableMyLocation.element) {
            map.uiSettings.isZoomControlsEnabled = false
            map.uiSettings.isZoomGesturesEnabled = false
            map.uiSettings.isScrollGesturesEnabled = false
            map.setOnMapClickListener(
                MultiActionCallback(
                    0,
                    mapLat,
                    mapLng
                )
            )
            map.uiSettings.isMyLocationButtonEnabled = false
        } else {
            // `checkSelfPermission` returns 0 for a granted permission, so the location layer is
            // enabled only when fine and coarse location are both granted. Otherwise nothing in
            // this branch changes the map.
            if (ContextCompat.checkSelfPermission(
                    controller.context,
                    "android.permission.ACCESS_FINE_LOCATION"
                ) != 0 || ContextCompat.checkSelfPermission(
                    controller.context,
                    "android.permission.ACCESS_COARSE_LOCATION"
                ) != 0
            ) {
            } else {
                map.isMyLocationEnabled = true
                // The button stays hidden in `WidgetUtils.modeMixed` and is shown in any other
                // `formMode`.
                map.uiSettings.isMyLocationButtonEnabled =
                    if (controller.formMode == WidgetUtils.modeMixed) false else true

                val mapView = mapFragment.view
                if (mapView != null) {
                    // The tag joins `WidgetUtils.mapKeyPrefix` with the `elementId`, so each
                    // element's map view gets its own tag as long as `elementId`s differ.
                    mapView.tag = "${WidgetUtils.mapKeyPrefix}${elementDomain.elementId}"
                    // Move the built-in my-location button to the bottom right corner
                    try {
                        // Finds the button by fixed ids relative to the map view. A missing view
                        // throws through `!!`, is caught and printed below, and the button keeps
                        // its default place.
                        val locationButton: View =
                            (mapView.findViewById<View>("1".toInt())!!
                                .parent as View).findViewById<View>("2".toInt())!!

                        val rlp = locationButton.layoutParams as RelativeLayout.LayoutParams
                        // The top rule is cleared before the bottom one is added so that both do
                        // not apply at once. The margins are in pixels: 30 from the right and 30
                        // from the bottom.
                        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
                        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
                        rlp.setMargins(0, 0, 30, 30)
                        locationButton.layoutParams = rlp
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        }

        // The camera stays put when both coordinates are exactly 0.0; otherwise it animates to
        // them at zoom 15.5.
        if (mapLat.element != 0.0 || mapLng.element != 0.0) {
            map.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        mapLat.element,
                        mapLng.element
                    ), 15.5f
                )
            )
        }
    }
}
