package app.formbuilder.widget

import android.content.Context
import app.formbuilder.map.MapMarkerItem
import com.google.android.gms.maps.GoogleMap
import dg.a_2
import dg.c_2
import fg.d_2

class ZoomClusterRenderer(
    context: Context?,
    val map: GoogleMap?,
    clusterManager: c_2<MapMarkerItem>?
) : d_2<MapMarkerItem>(context, map, clusterManager) {

    /**
     * Draws as a cluster only when it holds more than one item and zoom is below 19.
     */
    override fun l(cluster: a_2<MapMarkerItem>): Boolean {
        return try {
            if (cluster.a() <= 1 || map?.cameraPosition?.zoom!! >= 19.0) {
                false
            } else {
                true
            }
        } catch (e: Exception) {
            // If the zoom can't be read (null map or camera), the item count alone decides.
            if (cluster.a() > 1) {
                true
            } else {
                false
            }
        }
    }
}
