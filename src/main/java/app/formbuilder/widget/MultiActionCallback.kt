package app.formbuilder.widget

import app.maps.MapUtils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import kotlin.jvm.internal.Ref

/**
 * Map click listener of a fixed location map: a click reports the captured coordinates, whatever
 * [kind].
 */
class MultiActionCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : GoogleMap.OnMapClickListener {

    /**
     * The clicked point is ignored. The coordinates are read from the shared holders at click
     * time, so later updates to them are reported.
     */
    override fun onMapClick(point: LatLng) {
        MapUtils.handleMapClick(
            (first as Ref.DoubleRef).element,
            (second as Ref.DoubleRef).element
        )
    }
}
