/*
 * Handles a button press in a confirmation dialog of the request-creation screen, choosing by type
 * between going back and deleting the current draft. For deletion it attaches
 * DeleteDraftStateHandler to the view model's boolean LiveData, then launches DeleteDraftTask with
 * that view model and the fragment's draftId.
 */
package app.request.listeners;

import androidx.appcompat.app.AlertDialog;

import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestFragment;
import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestViewModel;

public final class CreateRequestDialogListener implements android.content.DialogInterface.OnClickListener {
    // 0 leaves the screen, any other value deletes the current draft
    public final int type;
    public final AlertDialog.Builder dialogBuilder;
    public final CreateRequestFragment fragment;

    public CreateRequestDialogListener(AlertDialog.Builder dialogBuilder, CreateRequestFragment fragment, int type) {
        this.type = type;
        this.dialogBuilder = dialogBuilder;
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(android.content.DialogInterface dialog, int which) {
        // The pressed button index (which) is not read, so only the type chosen at construction
        // decides the action.
        switch (this.type) {
            case 0:
                dialogBuilder.create().dismiss();
                fragment.navigateBack3();
                return;
            default:
                dialogBuilder.create().dismiss();
                // LiveData calls the handler only while the fragment, passed as lifecycle owner,
                // is at least started.
                fragment.getViewModel().booleanLiveData.observe(fragment, new DeleteDraftStateHandler(fragment));
                CreateRequestViewModel viewModel = fragment.getViewModel();
                long draftId = fragment.draftId;
                viewModel.launch(new DeleteDraftTask(viewModel, draftId, null));
                return;
        }
    }
}
