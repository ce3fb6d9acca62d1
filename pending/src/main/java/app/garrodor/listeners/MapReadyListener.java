/*
 * Sets up a GoogleMap once it is ready, with kind deciding both the type target is cast to and
 * what is done. Kinds 0 to 3 each take a different fragment. They turn on the my-location button
 * and layer only when both location permissions are granted. Any other kind treats target as a
 * FormBuilderDomainDao and picks its last element of type 10. It parses that element's raw result
 * value into a LocationResultDomainDao and animates the camera to that point. Every path that
 * lacks data or fails to parse returns without touching the camera.
 */
package app.garrodor.listeners;

import android.content.Context;

import androidx.core.content.ContextCompat;
import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_form_builder.data.ElementDomainDao;
import com.valdevel.domain_form_builder.data.ElementResultDomainDao;
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao;
import com.valdevel.domain_form_builder.data.LocationResultDomainDao;
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment;
import com.valdevel.feature_garrodor.ui.group.GroupFormFragment;
import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestFragment;
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public final class MapReadyListener implements OnMapReadyCallback {
    /**
     * Fixes both the branch and the type target must have: 0 CreateMyRequestFragment, 1
     * GroupFormFragment, 2 CreateRequestFragment, 3 DetailRequestFragment, anything else
     * FormBuilderDomainDao. A mismatch throws ClassCastException at the cast.
     */
    public final int kind;
    public final Object target;

    public MapReadyListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                CreateMyRequestFragment createMyRequestFragment = (CreateMyRequestFragment) obj;
                CreateMyRequestFragment.Companion companion = CreateMyRequestFragment.Companion;
                // The fragment is used only for its context in the permission check, and
                // requireContext throws if the fragment is not attached.
                Context requireContext = createMyRequestFragment.requireContext();
                // Both the fine and the coarse location strings must give 0 from checkSelfPermission.
                // Otherwise the map is left as it is, with no location button or layer.
                if (ContextCompat.checkSelfPermission(requireContext, "android.permission.ACCESS_FINE_LOCATION") == 0 && ContextCompat.checkSelfPermission(requireContext, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                    googleMap.getUiSettings().setMyLocationButtonEnabled(true);
                    googleMap.setMyLocationEnabled(true);
                    return;
                }
                // Without both permissions the map's settings are left unchanged.
                return;
            case 1:
                GroupFormFragment groupFormFragment = (GroupFormFragment) obj;
                GroupFormFragment.GroupFormNavigator groupFormNavigator = GroupFormFragment.GroupFormNavigator;
                // Same permission gate and map settings as kind 0, using the GroupFormFragment's
                // context.
                Context requireContext2 = groupFormFragment.requireContext();
                if (ContextCompat.checkSelfPermission(requireContext2, "android.permission.ACCESS_FINE_LOCATION") == 0 && ContextCompat.checkSelfPermission(requireContext2, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                    googleMap.getUiSettings().setMyLocationButtonEnabled(true);
                    googleMap.setMyLocationEnabled(true);
                    return;
                }
                return;
            // Kinds 2 and 3 repeat the same gate and settings with their own fragment's context.
            case 2:
                CreateRequestFragment createRequestFragment = (CreateRequestFragment) obj;
                CreateRequestFragment.Companion companion2 = CreateRequestFragment.Companion;
                Context requireContext3 = createRequestFragment.requireContext();
                if (ContextCompat.checkSelfPermission(requireContext3, "android.permission.ACCESS_FINE_LOCATION") == 0 && ContextCompat.checkSelfPermission(requireContext3, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                    googleMap.getUiSettings().setMyLocationButtonEnabled(true);
                    googleMap.setMyLocationEnabled(true);
                    return;
                }
                return;
            case 3:
                DetailRequestFragment detailRequestFragment = (DetailRequestFragment) obj;
                oi.i_2<Object>[] properties = DetailRequestFragment.properties;
                Context requireContext4 = detailRequestFragment.requireContext();
                if (ContextCompat.checkSelfPermission(requireContext4, "android.permission.ACCESS_FINE_LOCATION") == 0 && ContextCompat.checkSelfPermission(requireContext4, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                    googleMap.getUiSettings().setMyLocationButtonEnabled(true);
                    googleMap.setMyLocationEnabled(true);
                    return;
                }
                return;
            default:
                // Zoom to the stored position of the last element of type 10, if it has one.
                List list = new ArrayList<>(((FormBuilderDomainDao) obj).getElements());
                ListIterator listIterator = list.listIterator(list.size());
                Object found = null;
                while (listIterator.hasPrevious()) {
                    Object previous = listIterator.previous();
                    if (((ElementDomainDao) previous).getType() == 10) {
                        found = previous;
                        break;
                    }
                }
                // If no element has type 10, found stays null and the method returns without
                // moving the camera.
                ElementDomainDao locationElement = (ElementDomainDao) found;
                if (locationElement != null) {
                    ElementResultDomainDao elementResult = locationElement.getElementResult();
                    // A missing element result or a null raw value also ends the method with no
                    // camera change.
                    String rawValue = elementResult != null ? elementResult.getRawValue() : null;
                    if (rawValue != null) {
                        try {
                            // Any exception from this parse or from reading the coordinates is
                            // printed, and the camera stays where it was. That includes a null
                            // parse result reaching getLat.
                            LocationResultDomainDao locationResultDomainDao = (LocationResultDomainDao) ValdevelApp.gson.b(LocationResultDomainDao.class, rawValue);
                            // The zoom is the map's getMaxZoomLevel, so the point is shown as
                            // close as the current map allows.
                            CameraUpdate newLatLngZoom = CameraUpdateFactory.newLatLngZoom(new LatLng(locationResultDomainDao.getLat(), locationResultDomainDao.getLng()), googleMap.getMaxZoomLevel());
                            googleMap.animateCamera(newLatLngZoom);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    return;
                }
                return;
        }
    }
}
