/*
 * Handles completion of a location task for one of five fragment types, chosen by kind. For kinds
 * 0 to 3 it hides the fragment's notice view and reads the location only from a successful task.
 * It passes latitude and longitude to that fragment's update method only when neither coordinate
 * is exactly zero. Any other kind hands the whole task to
 * DetailRequestFragment.onLastLocationComplete with none of these checks.
 */
package app.garrodor.listeners;

import android.location.Location;

import com.valdevel.component_base_feature.BaseAppFragment;
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment;
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment.Companion;
import com.valdevel.feature_garrodor.ui.detail.MapInformationFragment;
import com.valdevel.feature_garrodor.ui.group.GroupFormFragment;
import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestFragment;
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class LocationCompleteListener implements OnCompleteListener<Location> {
    /**
     * 0 CreateMyRequestFragment, 1 MapInformationFragment, 2 GroupFormFragment, 3
     * CreateRequestFragment, any other DetailRequestFragment. The fragment must match its kind or
     * the cast throws.
     */
    public final int kind;
    public final BaseAppFragment fragment;

    public LocationCompleteListener(BaseAppFragment baseAppFragment, int i) {
        this.kind = i;
        this.fragment = baseAppFragment;
    }

    @Override
    public final void onComplete(Task<Location> task) {
        int i = this.kind;
        BaseAppFragment baseAppFragment = this.fragment;
        switch (i) {
            case 0:
                CreateMyRequestFragment createMyRequestFragment = (CreateMyRequestFragment) baseAppFragment;
                Companion companion = CreateMyRequestFragment.Companion;
                // The notice view is hidden before the result is examined, so it goes away even
                // when no location is used.
                createMyRequestFragment.hideNoticeView();
                // On a failed task getResult throws rather than returning null. A failed task is
                // treated the same as a successful task that has no location.
                Location location = task.isSuccessful() ? (Location) task.getResult() : null;
                // Each three-way comparison is 0 only when the coordinate is exactly 0.0, so the
                // test passes when both coordinates are non-zero. For example, (-6.2, 106.8) is
                // forwarded, while (0.0, 106.8) or (-6.2, 0.0) is dropped. NaN compares as
                // non-zero and passes.
                if (location != null && !((location.getLatitude() > 0.0d ? 1 : (location.getLatitude() == 0.0d ? 0 : -1)) == 0) && !((location.getLongitude() > 0.0d ? 1 : (location.getLongitude() == 0.0d ? 0 : -1)) == 0)) {
                    createMyRequestFragment.updateUserLocation(location.getLatitude(), location.getLongitude());
                    break;
                } else {
                    // A null location or one with a zero coordinate ends the call, and nothing
                    // further is called on the fragment.
                    return;
                }
            case 1:
                MapInformationFragment mapInformationFragment = (MapInformationFragment) baseAppFragment;
                mapInformationFragment.hideNoticeView();
                Location location2 = task.isSuccessful() ? (Location) task.getResult() : null;
                if (location2 != null && !((location2.getLatitude() > 0.0d ? 1 : (location2.getLatitude() == 0.0d ? 0 : -1)) == 0) && !((location2.getLongitude() > 0.0d ? 1 : (location2.getLongitude() == 0.0d ? 0 : -1)) == 0)) {
                    // Same filtering as kind 0, but MapInformationFragment receives the pair
                    // through updateLocation.
                    mapInformationFragment.updateLocation(location2.getLatitude(), location2.getLongitude());
                    break;
                } else {
                    return;
                }
            case 2:
                GroupFormFragment groupFormFragment = (GroupFormFragment) baseAppFragment;
                GroupFormFragment.Companion companion1 = GroupFormFragment.Companion;
                groupFormFragment.hideNoticeView();
                Location location3 = task.isSuccessful() ? (Location) task.getResult() : null;
                if (location3 != null && !((location3.getLatitude() > 0.0d ? 1 : (location3.getLatitude() == 0.0d ? 0 : -1)) == 0) && !((location3.getLongitude() > 0.0d ? 1 : (location3.getLongitude() == 0.0d ? 0 : -1)) == 0)) {
                    // GroupFormFragment receives the pair through onLocationObtained after the
                    // same filtering.
                    groupFormFragment.onLocationObtained(location3.getLatitude(), location3.getLongitude());
                    break;
                } else {
                    return;
                }
            case 3:
                CreateRequestFragment createRequestFragment = (CreateRequestFragment) baseAppFragment;
                CreateRequestFragment.Companion companion2 = CreateRequestFragment.Companion;
                createRequestFragment.hideNoticeView();
                Location location4 = task.isSuccessful() ? (Location) task.getResult() : null;
                if (location4 != null && !((location4.getLatitude() > 0.0d ? 1 : (location4.getLatitude() == 0.0d ? 0 : -1)) == 0) && !((location4.getLongitude() > 0.0d ? 1 : (location4.getLongitude() == 0.0d ? 0 : -1)) == 0)) {
                    // Same filtering again, passed to CreateRequestFragment.updateLocation.
                    createRequestFragment.updateLocation(location4.getLatitude(), location4.getLongitude());
                    break;
                } else {
                    return;
                }
            // Other kinds skip the notice view and the zero checks here, and the task is passed on
            // whether it succeeded or failed.
            default:
                ((DetailRequestFragment) baseAppFragment).onLastLocationComplete(task);
                break;
        }
    }
}
