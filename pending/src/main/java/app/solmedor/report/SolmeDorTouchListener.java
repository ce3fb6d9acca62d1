/*
 * Handles touches for three fields of the report form, chosen by the int type: 0 for the service
 * charge input, 1 for the total income input, and any other value for the tax object dropdown. For
 * the two amount fields, when the finger lifts and the fragment's inputMode is 8, the shown text
 * loses its '.' and '-' characters so the plain digits can be edited. For the dropdown, a touch
 * opens the suggestion list if it is not already showing. Every branch returns false, so the view
 * still handles the event itself.
 */
package app.solmedor.report;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment;

import oi.KProperty;
import text.StringsKt;

public final class SolmeDorTouchListener implements View.OnTouchListener {
    public final int type;
    public final SolmeDorReportFragment fragment;

    public SolmeDorTouchListener(SolmeDorReportFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int type = this.type;
        SolmeDorReportFragment fragment = this.fragment;
        switch (type) {
            case 0:
                KProperty<Object>[] properties = SolmeDorReportFragment.properties;
                // Only ACTION_UP does anything here; down and move events fall straight through to
                // return false.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (fragment.inputMode == 8) {
                        // Strip the separators so the plain number can be edited
                        fragment.getBinding36().serviceChargeInput.removeTextChangedListener(fragment.serviceChargeWatcher);
                        // For example, "1.250.000" becomes "1250000". The false argument makes the
                        // match case-sensitive, which makes no difference for these two
                        // characters.
                        String unformatted = StringsKt.replace(StringsKt.replace("" + fragment.getBinding36().serviceChargeInput.getText(), ".", "", false), "-", "", false);
                        // The watcher is detached at this point, so this setText does not trigger
                        // serviceChargeWatcher. It is attached again on the next line so later
                        // typing is handled.
                        fragment.getBinding36().serviceChargeInput.setText(unformatted);
                        fragment.getBinding36().serviceChargeInput.addTextChangedListener(fragment.serviceChargeWatcher);
                    }
                    view.performClick();
                }
                return false;
            case 1:
                properties = SolmeDorReportFragment.properties;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (fragment.inputMode == 8) {
                        // Strip the separators so the plain number can be edited
                        fragment.getBinding36().totalIncomeInput.removeTextChangedListener(fragment.totalIncomeWatcher);
                        // This is the same separator stripping as the service charge branch,
                        // applied to the total income input while totalIncomeWatcher is detached.
                        String unformatted = StringsKt.replace(StringsKt.replace("" + fragment.getBinding36().totalIncomeInput.getText(), ".", "", false), "-", "", false);
                        fragment.getBinding36().totalIncomeInput.setText(unformatted);
                        fragment.getBinding36().totalIncomeInput.addTextChangedListener(fragment.totalIncomeWatcher);
                    }
                    view.performClick();
                }
                return false;
            default:
                properties = SolmeDorReportFragment.properties;
                // Unlike the amount branches, this one reacts to every touch action, not only
                // ACTION_UP, but it skips showDropDown while the popup is already open.
                if (!fragment.getBinding36().taxObjectInput.isPopupShowing()) {
                    // When the text is empty and the adapter holds fewer items than the filtered
                    // list, taxObjects is cleared and refilled from getFilteredTaxObjects.
                    // Clearing first stops entries from piling up. For example, 12 filtered items
                    // against an adapter count of 3 leave taxObjects holding those 12.
                    if (TextUtils.isEmpty(fragment.getBinding36().taxObjectInput.getText()) && fragment.getFilteredTaxObjects().size() > fragment.getBinding36().taxObjectInput.getAdapter().getCount()) {
                        fragment.taxObjects.clear();
                        fragment.taxObjects.addAll(fragment.getFilteredTaxObjects());
                    }
                    fragment.getBinding36().taxObjectInput.showDropDown();
                }
                return false;
        }
    }
}
