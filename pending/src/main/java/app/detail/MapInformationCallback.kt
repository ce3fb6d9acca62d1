package app.detail

import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.w_2
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.feature_garrodor.ui.detail.MapInformationFragment
import com.valdevel.form_builder.WidgetBuilder
import com.google.android.gms.maps.GoogleMap

class MapInformationCallback(private val fragment: MapInformationFragment) : WidgetBuilder.MapCallback {
    override fun onMapInitialized(mapView: GoogleMap) {
        // Runs on the main thread one second after the map is initialized.
        Handler(Looper.getMainLooper()).postDelayed(w_2(9, mapView, fragment), 1000)
    }

    override fun onMapElementReady(map: GoogleMap, element: ElementDomainDao) {
        // no-op
    }

    /**
     * No element can be selected on this map.
     */
    override fun canSelect(element: ElementDomainDao): Boolean = false
}
