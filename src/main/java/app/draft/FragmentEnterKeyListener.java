/*
 * Handles the Enter key in a search field for seven kinds of fragment, with the type given at
 * construction choosing the cast and the action. Each branch acts on, and consumes, only an Enter
 * key-down event; any other key or action returns false so the view's normal handling goes on.
 * Branches that own a handler remove its pending runnable before searching at once, so a queued
 * search does not run again afterwards.
 */
package app.draft;

import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.valdevel.component_base_feature.BaseAppFragment;
import com.valdevel.feature_common.ui.draft.DraftFragment;
import com.valdevel.feature_garrodor.ui.create.services.CreateRequestServicesFragment;
import com.valdevel.feature_garrodor.ui.myrequest.MyRequestFragment;
import com.valdevel.feature_garrodor_pemda.ui.officer.OfficerFragment;
import com.valdevel.feature_tax_object.ui.solmeDor.management.ManagementSolmeDorFragment;
import com.valdevel.feature_utils.ui.localGovt.CalviTroFragment;
import com.valdevel.feature_utils.ui.localGovt.SelectMainCalviTroFragment;

public final class FragmentEnterKeyListener implements View.OnKeyListener {
    // Selects which kind of fragment this listener was created for
    public final int type;
    /**
     * Must be of the class the type expects, since each branch casts it before checking the key; a
     * mismatch throws ClassCastException on the first key event of any kind.
     */
    public final BaseAppFragment fragment;

    public FragmentEnterKeyListener(BaseAppFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (type) {
            case 0: {
                DraftFragment draftFragment = (DraftFragment) fragment;
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    draftFragment.loadDrafts(true);
                    return true;
                }
                break;
            }
            case 1: {
                CreateRequestServicesFragment servicesFragment = (CreateRequestServicesFragment) fragment;
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Removing the queued reload before loadServices stops it from firing a second
                    // load later; the null check skips removal when nothing was scheduled.
                    if (servicesFragment.getReloadRunnable() != null) {
                        servicesFragment.getReloadHandler().removeCallbacks(servicesFragment.getReloadRunnable());
                    }
                    servicesFragment.loadServices();
                    return true;
                }
                break;
            }
            case 2: {
                MyRequestFragment myRequestFragment = (MyRequestFragment) fragment;
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Enter is consumed even while the overlay is shown, but performSearch is
                    // skipped in that case.
                    if (!myRequestFragment.isOverlayShown) {
                        myRequestFragment.performSearch(true);
                    }
                    return true;
                }
                break;
            }
            case 3: {
                OfficerFragment officerFragment = (OfficerFragment) fragment;
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (officerFragment.getPendingRunnable() != null) {
                        officerFragment.getHandler().removeCallbacks(officerFragment.getPendingRunnable());
                    }
                    officerFragment.search();
                    return true;
                }
                break;
            }
            case 4: {
                ManagementSolmeDorFragment managementSolmeDorFragment = (ManagementSolmeDorFragment) fragment;
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    managementSolmeDorFragment.loadTaxObjects(false);
                    return true;
                }
                break;
            }
            case 5: {
                CalviTroFragment calviTroFragment = (CalviTroFragment) fragment;
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (calviTroFragment.getPendingTask() != null) {
                        calviTroFragment.getHandler().removeCallbacks(calviTroFragment.getPendingTask());
                    }
                    Editable editable = calviTroFragment.getBinding().searchInput.getText();
                    // TextUtils.isEmpty is true for a null or zero-length Editable, and
                    // filterDomains then gets null rather than an empty string; any other text is
                    // passed on as typed.
                    if (TextUtils.isEmpty(editable)) {
                        calviTroFragment.getViewModel().filterDomains(null);
                    } else {
                        String query = editable.toString();
                        calviTroFragment.getViewModel().filterDomains(query);
                    }
                    return true;
                }
                break;
            }
            // Any type other than 0 to 5 lands here, so an unknown value is treated as
            // SelectMainCalviTroFragment.
            default: {
                SelectMainCalviTroFragment select = (SelectMainCalviTroFragment) fragment;
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (select.getPendingRunnable() != null) {
                        // Follows the same pattern as the CalviTroFragment branch: cancel the
                        // pending runnable on getMainHandler11, then filter by the search text, or
                        // by null when the text is empty.
                        select.getMainHandler11().removeCallbacks(select.getPendingRunnable());
                    }
                    Editable editable = select.getBinding().searchInput.getText();
                    if (TextUtils.isEmpty(editable)) {
                        select.getViewModel().filterDomains(null);
                    } else {
                        String query = editable.toString();
                        select.getViewModel().filterDomains(query);
                    }
                    return true;
                }
                break;
            }
        }
        // Reached for every non-Enter key and for every Enter action other than ACTION_DOWN,
        // including the matching ACTION_UP, so the event is left to other handlers.
        return false;
    }
}
