/*
 * Reformats one currency input on a report fragment after an edit: type 0 selects the service
 * charge field, and any other type selects the total income field. For the chosen field, the
 * fragment's parsed value is rendered as currency and written back with the given watcher
 * detached, and the cursor is moved to the end. Then either tax estimation or the stimulus
 * calculation runs, depending on whether the stimulus module is enabled. If the watcher passed in
 * is the one registered on the field, the remove and add pair leaves the field's listeners as they
 * were.
 */
package app.solmedor.report;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment;

import app.area.AreaUtils;
import app.files.CurrencyFormatter;

import oi.KProperty;
import app.constants.ApiEndpoints;

/**
 * Reformats the service charge field (type 0) or the total income field (any other type) as
 * currency. When the text is empty, nothing happens.
 */
public final class FormatTextRunnable implements Runnable {
    /**
     * Only 0 is treated specially; every other value, including negatives, takes the total income
     * path.
     */
    public final int type;
    public final Editable editable;
    public final SolmeDorReportFragment fragment;
    public final TextWatcher watcher;

    /**
     * The watcher should be the listener attached to the target field, because run() removes and
     * re-adds exactly this instance.
     */
    public FormatTextRunnable(Editable editable, SolmeDorReportFragment fragment, TextWatcher watcher, int type) {
        this.type = type;
        this.editable = editable;
        this.fragment = fragment;
        this.watcher = watcher;
    }

    @Override
    public final void run() {
        // The fields are copied into locals once, and each branch then touches only its own input
        // field.
        int type = this.type;
        TextWatcher watcher = this.watcher;
        SolmeDorReportFragment fragment = this.fragment;
        Editable editable = this.editable;
        switch (type) {
            case 0:
                if (!TextUtils.isEmpty(editable)) {
                    if (TextUtils.isEmpty(editable)) {
                        KProperty<Object>[] properties = SolmeDorReportFragment.properties;
                        fragment.getBinding36().serviceChargeInput.setText(null);
                    } else {
                        KProperty<Object>[] properties = SolmeDorReportFragment.properties;
                        // Formats the value the fragment parsed, not the raw editable text.
                        String serviceChargeStringValue = "" + fragment.getServiceCharge();
                        // Detached during setText so this watcher is not re-triggered by its own
                        // change.
                        fragment.getBinding36().serviceChargeInput.removeTextChangedListener(watcher);
                        fragment.getBinding36().serviceChargeInput.setText(CurrencyFormatter.formatCurrency(serviceChargeStringValue));
                        // The cursor is moved only when the text is non-empty; placing it at
                        // length() keeps it after the last formatted character.
                        if (!TextUtils.isEmpty(fragment.getBinding36().serviceChargeInput.getText()))
                            fragment.getBinding36().serviceChargeInput.setSelection(fragment.getBinding36().serviceChargeInput.getText().length());
                        // Tax estimation runs only when the stimulus module is off. When it is on,
                        // the stimulus calculation below runs instead.
                        if (!AreaUtils.hasModuleEnabled(ApiEndpoints.stimulusModule))
                            fragment.updateTaxEstimation();
                        // Reattached only after every programmatic edit has been made.
                        fragment.getBinding36().serviceChargeInput.addTextChangedListener(watcher);
                    }
                    // This check sits outside the else block, so the stimulus calculation runs
                    // after the watcher has been reattached.
                    if (AreaUtils.hasModuleEnabled(ApiEndpoints.stimulusModule))
                        fragment.calculateSolmeDorStimulus();
                }
                // Without this break, a type 0 pass would also reformat the total income field.
                break;
            default:
                if (!TextUtils.isEmpty(editable)) {
                    if (TextUtils.isEmpty(editable)) {
                        KProperty<Object>[] properties = SolmeDorReportFragment.properties;
                        fragment.getBinding36().totalIncomeInput.setText(null);
                    } else {
                        KProperty<Object>[] properties = SolmeDorReportFragment.properties;
                        // The total income value is read already parsed from the fragment, exactly
                        // as on the service charge path.
                        String totalIncomeStringValue = "" + fragment.getTotalIncome();
                        // The watcher is detached so that the setText below does not feed back
                        // into it.
                        fragment.getBinding36().totalIncomeInput.removeTextChangedListener(watcher);
                        fragment.getBinding36().totalIncomeInput.setText(CurrencyFormatter.formatCurrency(totalIncomeStringValue));
                        if (!TextUtils.isEmpty(fragment.getBinding36().totalIncomeInput.getText()))
                            fragment.getBinding36().totalIncomeInput.setSelection(fragment.getBinding36().totalIncomeInput.getText().length());
                        // When the stimulus module is off, tax estimation runs while the watcher
                        // is still detached.
                        if (!AreaUtils.hasModuleEnabled(ApiEndpoints.stimulusModule))
                            fragment.updateTaxEstimation();
                        fragment.getBinding36().totalIncomeInput.addTextChangedListener(watcher);
                    }
                    // The same module test is used as above, so while the setting holds steady,
                    // each pass runs one of the two calculations.
                    if (AreaUtils.hasModuleEnabled(ApiEndpoints.stimulusModule))
                        fragment.calculateSolmeDorStimulus();
                }
                break;
        }
    }
}
