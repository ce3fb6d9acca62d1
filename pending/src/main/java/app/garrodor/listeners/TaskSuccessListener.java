/*
 * Passes a task's success result unchanged to callback.b. Each of the five kind branches first
 * reads a static member of a different fragment class and then makes the same call with obj. So
 * the value forwarded and the call made do not depend on kind.
 */
package app.garrodor.listeners;

import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment;
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment.Companion;
import com.valdevel.feature_garrodor.ui.detail.MapInformationFragment;
import com.valdevel.feature_garrodor.ui.group.GroupFormFragment;
import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestFragment;
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment;
import com.google.android.gms.tasks.OnSuccessListener;

public final class TaskSuccessListener implements OnSuccessListener {
    public final int kind;
    /**
     * Its b method is called once per onSuccess with whatever result object the task delivered,
     * with no cast or null check here.
     */
    public final ii.l_2 callback;

    public TaskSuccessListener(ii.l_2 callback, int i) {
        this.kind = i;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        int i = this.kind;
        ii.l_2 callback = this.callback;
        // Values other than 0 to 3 land in the default branch, which still forwards obj.
        switch (i) {
            case 0:
                Companion companion = CreateMyRequestFragment.Companion;
                callback.b(obj);
                return;
            case 1:
                oi.i_2<Object>[] properties = MapInformationFragment.properties;
                callback.b(obj);
                return;
            case 2:
                GroupFormFragment.GroupFormNavigator groupFormNavigator = GroupFormFragment.GroupFormNavigator;
                callback.b(obj);
                return;
            case 3:
                CreateRequestFragment.Companion companion2 = CreateRequestFragment.Companion;
                callback.b(obj);
                return;
            default:
                oi.i_2<Object>[] properties2 = DetailRequestFragment.properties;
                callback.b(obj);
                return;
        }
    }
}
