/*
 * Decides, once a map is ready, whether to animate it to the user's position held by one of four
 * fragment types chosen by kind. Every branch applies the same test. It centres when hasValue is
 * true or the element has no result. It also centres when the result's value throws on parsing,
 * parses to null, or has a latitude or longitude of exactly zero. Each branch takes the user
 * position from its own source and always uses zoom 15.5. The camera is never moved to the stored
 * location here.
 */
package app.garrodor.listeners;

import com.valdevel.component_base_feature.BaseAppFragment;
import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_form_builder.data.ElementDomainDao;
import com.valdevel.domain_form_builder.data.ElementResultDomainDao;
import com.valdevel.domain_form_builder.data.LocationResultDomainDao;
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment;
import com.valdevel.feature_garrodor.ui.group.GroupFormFragment;
import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestFragment;
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

public final class MapCameraListener implements OnMapReadyCallback {
    /**
     * 0 CreateMyRequestFragment, 1 GroupFormFragment, 2 CreateRequestFragment, any other
     * DetailRequestFragment. The fragment field must match its kind or the cast throws.
     */
    public final int kind;
    /**
     * When true, the element is not read at all and the map is always centred on the user.
     */
    public final boolean hasValue;
    /**
     * Read only when hasValue is false. Its result value is parsed as JSON into a
     * LocationResultDomainDao to judge whether it is usable.
     */
    public final ElementDomainDao element;
    public final BaseAppFragment fragment;

    public MapCameraListener(boolean z, ElementDomainDao elementDomainDao, BaseAppFragment baseAppFragment, int i) {
        this.kind = i;
        this.hasValue = z;
        this.element = elementDomainDao;
        this.fragment = baseAppFragment;
    }

    // Centres the map on the user's position unless the element holds a usable stored location.
    @Override
    public final void onMapReady(GoogleMap googleMap) {
        // Starts false in each branch and is set true by any of the fallback cases.
        boolean centerOnUser;
        int i = this.kind;
        ElementDomainDao elementDomainDao = this.element;
        boolean hasValue = this.hasValue;
        BaseAppFragment baseAppFragment = this.fragment;
        switch (i) {
            case 0:
                CreateMyRequestFragment createMyRequestFragment = (CreateMyRequestFragment) baseAppFragment;
                CreateMyRequestFragment.Companion companion = CreateMyRequestFragment.Companion;
                centerOnUser = false;
                if (!hasValue) {
                    // Reached only when hasValue is false, and then element must be non-null or
                    // this call throws.
                    ElementResultDomainDao elementResult = elementDomainDao.getElementResult();
                    if (elementResult != null) {
                        // The value goes into the fromJson call as is, even when null. Any exception from
                        // that call or from reading the result counts as no stored location.
                        String value = elementResult.getValue();
                        try {
                            LocationResultDomainDao locationResultDomainDao = (LocationResultDomainDao) ValdevelApp.gson.fromJson(value, LocationResultDomainDao.class);
                            // Zero counts as unusable. A parsed latitude of -6.2 with longitude
                            // 0.0 sets centerOnUser, while -6.2 with 106.8 leaves it false and the
                            // camera untouched.
                            if (locationResultDomainDao == null || locationResultDomainDao.getLat() == 0.0d || locationResultDomainDao.getLng() == 0.0d) {
                                centerOnUser = true;
                            }
                        } catch (Exception unused) {
                            centerOnUser = true;
                        }
                    } else {
                        // No element result at all means nothing stored to respect, so the map
                        // centres on the user.
                        centerOnUser = true;
                    }
                } else {
                    // hasValue true skips the element check entirely.
                    centerOnUser = true;
                }
                if (centerOnUser) {
                    // The user position comes from the view model's getLatitude and getLongitude.
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(createMyRequestFragment.getViewModel().getLatitude(), createMyRequestFragment.getViewModel().getLongitude()), 15.5f));
                }
                return;
            case 1:
                GroupFormFragment groupFormFragment = (GroupFormFragment) baseAppFragment;
                GroupFormFragment.Companion groupFormNavigator = GroupFormFragment.Companion;
                centerOnUser = false;
                // Same decision as kind 0 for a GroupFormFragment.
                if (!hasValue) {
                    ElementResultDomainDao elementResult2 = elementDomainDao.getElementResult();
                    if (elementResult2 != null) {
                        String value2 = elementResult2.getValue();
                        try {
                            LocationResultDomainDao locationResultDomainDao2 = (LocationResultDomainDao) ValdevelApp.gson.fromJson(value2, LocationResultDomainDao.class);
                            if (locationResultDomainDao2 == null || locationResultDomainDao2.getLat() == 0.0d || locationResultDomainDao2.getLng() == 0.0d) {
                                centerOnUser = true;
                            }
                        } catch (Exception unused2) {
                            centerOnUser = true;
                        }
                    } else {
                        centerOnUser = true;
                    }
                } else {
                    centerOnUser = true;
                }
                if (centerOnUser) {
                    // Here the position is read from the fragment's own userLat and userLng
                    // fields.
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(groupFormFragment.userLat, groupFormFragment.userLng), 15.5f));
                }
                return;
            case 2:
                CreateRequestFragment createRequestFragment = (CreateRequestFragment) baseAppFragment;
                CreateRequestFragment.Companion companion2 = CreateRequestFragment.Companion;
                centerOnUser = false;
                // Same decision again for a CreateRequestFragment.
                if (!hasValue) {
                    ElementResultDomainDao elementResult3 = elementDomainDao.getElementResult();
                    if (elementResult3 != null) {
                        String value3 = elementResult3.getValue();
                        try {
                            LocationResultDomainDao locationResultDomainDao3 = (LocationResultDomainDao) ValdevelApp.gson.fromJson(value3, LocationResultDomainDao.class);
                            if (locationResultDomainDao3 == null || locationResultDomainDao3.getLat() == 0.0d || locationResultDomainDao3.getLng() == 0.0d) {
                                centerOnUser = true;
                            }
                        } catch (Exception unused3) {
                            centerOnUser = true;
                        }
                    } else {
                        centerOnUser = true;
                    }
                } else {
                    centerOnUser = true;
                }
                if (centerOnUser) {
                    // CreateRequestFragment supplies the position through
                    // model().getCurrentLatitude and getCurrentLongitude.
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(createRequestFragment.model().getCurrentLatitude(), createRequestFragment.model().getCurrentLongitude()), 15.5f));
                }
                return;
            // Every kind other than 0 to 2 is treated as a DetailRequestFragment.
            default:
                DetailRequestFragment detailRequestFragment = (DetailRequestFragment) baseAppFragment;
                centerOnUser = false;
                if (!hasValue) {
                    ElementResultDomainDao elementResult4 = elementDomainDao.getElementResult();
                    if (elementResult4 != null) {
                        String value4 = elementResult4.getValue();
                        try {
                            LocationResultDomainDao locationResultDomainDao4 = (LocationResultDomainDao) ValdevelApp.gson.fromJson(value4, LocationResultDomainDao.class);
                            if (locationResultDomainDao4 == null || locationResultDomainDao4.getLat() == 0.0d || locationResultDomainDao4.getLng() == 0.0d) {
                                centerOnUser = true;
                            }
                        } catch (Exception unused4) {
                            centerOnUser = true;
                        }
                    } else {
                        centerOnUser = true;
                    }
                } else {
                    centerOnUser = true;
                }
                if (centerOnUser) {
                    // The position here comes from getDetailViewModel's getLatitude and
                    // getLongitude, at the same 15.5 zoom.
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(detailRequestFragment.getDetailViewModel().getLatitude(), detailRequestFragment.getDetailViewModel().getLongitude()), 15.5f));
                }
                return;
        }
    }
}
