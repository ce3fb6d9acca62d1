package app.formbuilder.map

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

/**
 * One marker of a form builder map: the point of a group row's location element, titled with
 * that element's label; snippet carries the whole row as JSON.
 */
class MapMarkerItem(
    lat: Double,
    lng: Double,
    private val title: String?,
    private val snippet: String?
) : ClusterItem {
    private val position = LatLng(lat, lng)

    override fun getPosition(): LatLng = position

    override fun getTitle(): String? = title

    override fun getSnippet(): String? = snippet

    /** No stacking order of its own: the map's default. */
    override fun getZIndex(): Float? = null
}
