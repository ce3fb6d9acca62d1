/*
 * Decides when map markers are drawn as clusters, using the camera zoom of the GoogleMap it was
 * built with. Groups of two or more cluster below zoom 19 and split into single markers at 19 and
 * above.
 */
package app.formbuilder.widget

import android.content.Context
import app.formbuilder.map.MapMarkerItem
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

class ZoomClusterRenderer(
    context: Context?,
    val map: GoogleMap?,
    clusterManager: ClusterManager<MapMarkerItem>?
) : DefaultClusterRenderer<MapMarkerItem>(context, map, clusterManager) {

    override fun shouldRenderAsCluster(cluster: Cluster<MapMarkerItem>): Boolean {
        return try {
            // A single-item cluster is never grouped and short-circuits before zoom is read. For
            // example, 5 items cluster at zoom 15 but draw separately at zoom 19.
            if (cluster.size <= 1 || map?.cameraPosition?.zoom!! >= 19.0) {
                false
            } else {
                true
            }
        } catch (e: Exception) {
            if (cluster.size > 1) {
                true
            } else {
                false
            }
        }
    }
}
