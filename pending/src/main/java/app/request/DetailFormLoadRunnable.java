/*
 * Runs a deferred form check on the request detail fragment, with the mode fixed by which
 * constructor built it. Mode 0 first copies the map form's validation errors into the fragment and
 * refreshes its views. Both modes then switch the fragment's mode and form together, mode 0 to the
 * officer mode and mode 1 to mode 0. They do so only when the form has an authorized officer
 * element and validateForm(false) passes.
 */
package app.request;

import app.formbuilder.widget.WidgetUtils;
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao;
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment;

public final class DetailFormLoadRunnable implements Runnable {
    public final DetailRequestFragment fragment;
    public final FormBuilderDomainDao formBuilderDomain;
    public final int mode;

    /**
     * Putting the form domain first selects mode 1; the other constructor takes the same two
     * arguments in reverse order for mode 0, so swapping the arguments changes behaviour.
     */
    public DetailFormLoadRunnable(FormBuilderDomainDao formBuilderDomain, DetailRequestFragment fragment) {
        this.mode = 1;
        this.formBuilderDomain = formBuilderDomain;
        this.fragment = fragment;
    }

    public DetailFormLoadRunnable(DetailRequestFragment fragment, FormBuilderDomainDao formBuilderDomain) {
        this.mode = 0;
        this.fragment = fragment;
        this.formBuilderDomain = formBuilderDomain;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                if (fragment.mapFormView != null) {
                    fragment.mapValidationErrors.addAll(fragment.mapFormView.validationErrors);
                    fragment.refreshViews();
                }

                String devModePrefix = WidgetUtils.formKeyPrefix;
                if (WidgetUtils.hasAuthorizedOfficerElement(formBuilderDomain)) {
                    if (fragment.validateForm(false)) {
                        int modeOfficer = WidgetUtils.modeOfficer;
                        // setMode and refreshForm receive the same value, so the stored mode and
                        // the shown form stay in step.
                        fragment.setMode(modeOfficer);
                        fragment.refreshForm(modeOfficer);
                    }
                }
                break;
            case 1:
                String formKeyPrefix = WidgetUtils.formKeyPrefix;
                if (WidgetUtils.hasAuthorizedOfficerElement(formBuilderDomain)) {
                    if (fragment.validateForm(false)) {
                        fragment.setMode(0);
                        fragment.refreshForm(0);
                    }
                }
                break;
        }
    }
}
