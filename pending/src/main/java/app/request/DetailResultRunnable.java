/*
 * Carries out one of several follow-up steps on the request detail fragment, chosen by the mode
 * given at construction. Modes 0 and 1 look up the officer or applicant form result. When at least
 * one of its elements is present with a non-empty raw value, they pass the string from
 * ValdevelApp.gson.h over its element results to the view model's officerFormResult or
 * applicantFormResult. Modes 1 and 2 also append a form view's validation errors to the fragment's
 * list and refresh its views. The remaining modes scroll, restore the spinner selection or show a
 * transparent toolbar.
 */
package app.request;

import com.valdevel.component_base_feature.BaseActivity;
import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_form_builder.data.ElementResultDomainDao;
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao;
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao;
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment;
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestViewModel;

import app.formbuilder.widget.WidgetUtils;
import app.util.CountChecks;

import java.util.ArrayList;
import java.util.Collection;

public final class DetailResultRunnable implements Runnable {
    public final DetailRequestFragment fragment;
    public final int mode;

    public DetailResultRunnable(DetailRequestFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                FormBuilderDomainDao data = fragment.formBuilderState.getFormBuilderResult();
                // Nothing is published unless the form builder result exists and has officer
                // elements; only then does findFormBuilderResult look up the officer-mode result.
                if (data != null && data.getOfficerElements().size() > 0) {
                    FormBuilderResultDomainDao formBuilderResult = fragment.findFormBuilderResult(WidgetUtils.modeOfficer,false);
                    if (formBuilderResult != null) {
                        Collection elementResults = formBuilderResult.getElementResults();
                        // A null or empty element list ends the branch here, so the loop below
                        // only runs over a list that has items.
                        boolean isEmpty = elementResults == null || elementResults.isEmpty();
                        if (!isEmpty) {
                            int count = 0;
                            Iterable<ElementResultDomainDao> iterable = formBuilderResult.getElementResults();

                            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                                for (ElementResultDomainDao element : iterable) {
                                    String value;
                                    boolean status = false;

                                    // An element counts only when getPresence() is 1 and its raw
                                    // value is neither null nor empty; for example present "abc",
                                    // present "" and presence 0 "x" give a count of 1.
                                    if (element.getPresence() == 1) {
                                        value = element.getRawValue();
                                        boolean isEmptyValue = (value == null || value.length() == 0);

                                        if (!isEmptyValue) {
                                            status = true;
                                        }
                                    }

                                    if (status) {
                                        count++;
                                        // count turns negative only after wrapping past
                                        // Integer.MAX_VALUE; CountChecks.countOverflow is then
                                        // called and throw null raises a NullPointerException.
                                        if (count < 0) {
                                            CountChecks.countOverflow();
                                            throw null;
                                        }
                                    }
                                }
                            }

                            // With a count of 0, officerFormResult.j is not called at all.
                            if (count > 0) {
                                DetailRequestViewModel viewModel = fragment.getViewModel();
                                ArrayList<ElementResultDomainDao> elementResults2 = formBuilderResult.getElementResults();
                                String jsonResult = ValdevelApp.gson.h(elementResults2);
                                viewModel.officerFormResult.j(jsonResult);
                            }
                        }
                    }
                }
                break;
            }
            case 1: {
                FormBuilderDomainDao formBuilderResult = fragment.formBuilderState.getFormBuilderResult();

                // Same counting as mode 0, but gated on the form's general elements rather than
                // officer elements and reading the result for mode 0; its output goes to
                // applicantFormResult.
                if (formBuilderResult != null && formBuilderResult.getElements().size() > 0) {
                    String formKeyPrefix = WidgetUtils.formKeyPrefix;
                    FormBuilderResultDomainDao formBuilderResult2 = fragment.findFormBuilderResult(0,false);

                    if (formBuilderResult2 != null) {
                        Collection elementResults = formBuilderResult2.getElementResults();
                        boolean isEmpty = elementResults == null || elementResults.isEmpty();

                        if (!isEmpty) {
                            int count = 0;
                            Iterable<ElementResultDomainDao> iterable = formBuilderResult2.getElementResults();
                            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                                for (ElementResultDomainDao element : iterable) {
                                    String value;
                                    boolean status = false;

                                    if (element.getPresence() == 1) {
                                        value = element.getRawValue();
                                        boolean isEmptyValue = (value == null || value.length() == 0);

                                        if (!isEmptyValue) {
                                            status = true;
                                        }
                                    }

                                    if (status) {
                                        count++;
                                        if (count < 0) {
                                            CountChecks.countOverflow();
                                            throw null;
                                        }
                                    }
                                }
                            }

                            if (count > 0) {
                                DetailRequestViewModel viewModel = fragment.getViewModel();
                                ArrayList<ElementResultDomainDao> elementResults2 = formBuilderResult2.getElementResults();
                                String jsonResult = ValdevelApp.gson.h(elementResults2);
                                viewModel.applicantFormResult.j(jsonResult);
                            }
                        }
                    }
                }

                // Runs whether or not a result was published above: the officer form's errors are
                // appended to the fragment's validationErrors before refreshViews runs.
                if (fragment.officerFormView != null) {
                    fragment.validationErrors.addAll(fragment.officerFormView.validationErrors);
                    fragment.refreshViews();
                }
                break;
            }
            case 2: {
                // Same merge as mode 1 but from the applicant form view, with no result lookup
                // beforehand.
                if (fragment.applicantFormView != null) {
                    fragment.validationErrors.addAll(fragment.applicantFormView.validationErrors);
                    fragment.refreshViews();
                }
                break;
            }
            case 3: {
                // 130 is View.FOCUS_DOWN
                fragment.getBinding().scrollView.e(130);
                break;
            }
            // Modes 4 and 5 do the same thing: put the spinner back on the fragment's
            // selectedPosition.
            case 4:
            case 5: {
                fragment.getBinding().spinner.setSelection(fragment.selectedPosition);
                break;
            }
            // Any mode outside 0 to 5 ends here; a null activity or one that is not a BaseActivity
            // fails the instanceof test and nothing happens.
            default:
                if (fragment.getActivity() instanceof BaseActivity) {
                    ((BaseActivity) fragment.getActivity()).showTransparentToolbar();
                }
        }
    }
}
