package app.formbuilder.widget;

import android.view.View;
import android.widget.LinearLayout;

import com.valdevel.domain_form_builder.data.ElementDomainDao;
import com.valdevel.form_builder.WidgetBuilder;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;

import app.formbuilder.map.MapMarkerItem;

/**
 * One instance serves as the map click listener and as both cluster manager listener types, all
 * tied to one element.
 */
public final class MapClickHideListener implements GoogleMap.OnMapClickListener, ClusterManager.OnClusterClickListener<MapMarkerItem>,
        ClusterManager.OnClusterItemClickListener<MapMarkerItem> {
    public final WidgetBuilder formBuilder;
    public final ElementDomainDao dao;

    public MapClickHideListener(ElementDomainDao dao, WidgetBuilder formBuilder) {
        this.formBuilder = formBuilder;
        this.dao = dao;
    }

    // hides the element's map info layout when the map is tapped
    @Override
    public final void onMapClick(LatLng latlng) {
        View container = this.formBuilder.container;
        int elementId = this.dao.getElementId();
        WidgetBuilder.Companion.getClass();
        LinearLayout linearLayout = (LinearLayout) container.findViewWithTag(WidgetUtils.INSTANCE.getInfoMapLayoutKey(elementId));
        // Without an info layout carrying the element's tag there is nothing to hide.
        if (linearLayout == null) {
            return;
        }
        // 8 is View.GONE, so the hidden layout takes no space.
        linearLayout.setVisibility(8);
    }

    // A tapped cluster or marker hides the info layout the same way; false leaves the map's own
    // handling (centring, info window) in place.
    @Override
    public final boolean onClusterClick(Cluster<MapMarkerItem> cluster) {
        onMapClick(cluster.getPosition());
        return false;
    }

    @Override
    public final boolean onClusterItemClick(MapMarkerItem item) {
        onMapClick(item.getPosition());
        return false;
    }
}
