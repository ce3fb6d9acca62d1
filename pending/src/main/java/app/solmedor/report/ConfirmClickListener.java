/*
 * Handles a dialog button, and the int type fixed at construction picks what it does. Type 0
 * dismisses a dialog built from the builder, subscribes the fragment to the view model's submit
 * state, and then starts a job that deletes the draft using the fragment's draftId. Any other type
 * passes the builder and fragment to the fragment's dismiss-and-exit routine.
 */
package app.solmedor.report;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment;
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel;

import oi.KProperty;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final AlertDialog.Builder builder;
    public final SolmeDorReportFragment fragment;

    public ConfirmClickListener(AlertDialog.Builder builder, SolmeDorReportFragment fragment, int type) {
        this.type = type;
        this.builder = builder;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int type = this.type;
        SolmeDorReportFragment fragment = this.fragment;
        AlertDialog.Builder builder = this.builder;
        switch (type) {
            case 0:
                KProperty<Object>[] properties = SolmeDorReportFragment.properties;
                builder.create().dismiss();
                // The observer is registered before the delete job starts, so the job's state
                // updates reach DeleteDraftStateFunction, which is tied to this fragment's
                // lifecycle.
                fragment.getViewModel().submitState.observe(fragment, new DeleteDraftStateFunction(fragment));
                SolmeDorReportViewModel viewModel = fragment.getViewModel();
                long draftId = fragment.draftId;
                // draftId is read from the fragment when the button is clicked, not when the
                // listener is built.
                viewModel.launch(new DeleteDraftJob(viewModel, draftId, null));
                break;
            default:
                SolmeDorReportFragment.dismissDialogAndExit(builder, fragment);
                break;
        }
    }
}
