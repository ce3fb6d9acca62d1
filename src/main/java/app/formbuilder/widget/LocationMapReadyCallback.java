/*
 * Sets up a Google Map for a form element once the map is ready. It fixes controls and gestures
 * and hooks the builder's MapCallback into camera-idle and my-location events. When both location
 * permissions are granted, it builds a marker cluster with one item for each group result that has
 * a saved location. Each marker carries the label of that result's type 10 element and the whole
 * group result as JSON. onMapInitialized is the last step, and the early return on a missing
 * permission skips it.
 */
package app.formbuilder.widget;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_form_builder.data.ElementDomainDao;
import com.valdevel.domain_form_builder.data.ElementResultDomainDao;
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao;
import com.valdevel.domain_form_builder.data.LocationResultDomainDao;
import com.valdevel.form_builder.WidgetBuilder;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import kotlin.Unit;
import app.formbuilder.map.MapMarkerItem;
import com.google.maps.android.clustering.ClusterManager;

public final class LocationMapReadyCallback implements OnMapReadyCallback {
    public final ElementDomainDao dao;
    public final WidgetBuilder formBuilder;

    public LocationMapReadyCallback(ElementDomainDao dao, WidgetBuilder widgetBuilder) {
        this.formBuilder = widgetBuilder;
        this.dao = dao;
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        // Zoom buttons are off, but pinch zoom and panning stay on. The my-location button is
        // turned on here and may be switched off further down.
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setMyLocationButtonEnabled(true);
        final WidgetBuilder widgetBuilder = this.formBuilder;
        final ElementDomainDao elementDomainDao = this.dao;
        WidgetBuilder.MapCallback mapCallback = widgetBuilder.mapCallback;
        if (mapCallback != null) {
            // These two listeners are set only when a MapCallback exists. The camera-idle one is
            // replaced below once the cluster manager is attached.
            map.setOnCameraIdleListener(new MapCameraIdleListener(mapCallback, map, elementDomainDao, 0));
            map.setOnMyLocationButtonClickListener(new MyLocationClickListener(mapCallback, map, elementDomainDao, 0));
        }
        Context context = widgetBuilder.context;
        // 0 is PackageManager.PERMISSION_GRANTED. If either permission is missing, the method
        // returns here with no markers and no onMapInitialized call.
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != 0
                || ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            return;
        }
        map.setMyLocationEnabled(true);
        UiSettings uiSettings2 = map.getUiSettings();
        // The button stays on unless the builder's form mode equals the mixed mode from
        // WidgetUtils.
        uiSettings2.setMyLocationButtonEnabled(widgetBuilder.formMode != WidgetUtils.INSTANCE.getModeMixed());
        // The cluster manager gets the ZoomClusterRenderer before any listener or item is attached
        // to it.
        ClusterManager<MapMarkerItem> clusterManager = new ClusterManager<>(context, map);
        ZoomClusterRenderer zoomClusterRenderer = new ZoomClusterRenderer(context, map, clusterManager);
        // replaces the cluster manager's renderer; setRenderer detaches the old one and hands the
        // new one the listeners set so far, before the map listeners below are attached.
        clusterManager.setRenderer(zoomClusterRenderer);
        clusterManager.cluster();
        // The map has one camera-idle slot, so the cluster manager replaces the
        // MapCameraIdleListener set earlier. It also takes over marker clicks.
        map.setOnCameraIdleListener(clusterManager);
        map.setOnMarkerClickListener(clusterManager);
        // The map-click, cluster-click and cluster-item-click slots each get their own
        // MapClickHideListener over the same element and builder.
        map.setOnMapClickListener(new MapClickHideListener(elementDomainDao, widgetBuilder));
        MapClickHideListener mapClickHideListener = new MapClickHideListener(elementDomainDao, widgetBuilder);
        clusterManager.setOnClusterClickListener(mapClickHideListener);
        MapClickHideListener mapClickHideListener2 = new MapClickHideListener(elementDomainDao, widgetBuilder);
        clusterManager.setOnClusterItemClickListener(mapClickHideListener2);
        // adds a marker for the last type 10 element of every group result
        for (FormBuilderDomainDao formBuilderDomainDao : elementDomainDao.getGroupBuilderResult()) {
            // Copies the element list and walks it from the end, so next becomes the last element
            // of type 10, or null if there is none.
            List sortedElements = new ArrayList<>(formBuilderDomainDao.getElements());
            ListIterator listIterator = sortedElements.listIterator(sortedElements.size());
            Object next;
            while (true) {
                if (!listIterator.hasPrevious()) {
                    next = null;
                    break;
                }
                next = listIterator.previous();
                // For example, types [1, 10, 3, 10] select the element at index 3, not the one at
                // index 1.
                if (((ElementDomainDao) next).getType() == 10) {
                    break;
                }
            }
            ElementDomainDao elementDomainDao2 = (ElementDomainDao) next;
            if (elementDomainDao2 != null) {
                ElementResultDomainDao elementResult = elementDomainDao2.getElementResult();
                if (elementResult != null) {
                    String rawValue = elementResult.getRawValue();
                    // A group whose type 10 element has no result or no raw value adds no marker.
                    if (rawValue != null) {
                        try {
                            ValdevelApp.Companion.getClass();
                            Gson gson = ValdevelApp.gson;
                            // The raw value is parsed as JSON. If parsing fails or gives null, the
                            // exception is caught below and only this group loses its marker.
                            LocationResultDomainDao locationResultDomainDao = gson.fromJson(rawValue, LocationResultDomainDao.class);
                            // Concatenating with an empty string turns a null label into the text
                            // null. The marker also carries the whole group result serialised back
                            // to JSON.
                            MapMarkerItem mapMarkerItem1 = new MapMarkerItem(locationResultDomainDao.getLat(), locationResultDomainDao.getLng(), "" + elementDomainDao2.getLabel(), gson.toJson(formBuilderDomainDao));
                            clusterManager.addItem(mapMarkerItem1);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Unit unit = Unit.INSTANCE;
                        }
                    }
                }
            }
        }
        WidgetBuilder.MapCallback mapCallback2 = widgetBuilder.mapCallback;
        if (mapCallback2 != null) {
            // Runs after every marker has been added, so the callback sees the map fully set up.
            mapCallback2.onMapInitialized(map);
        }
    }
}
