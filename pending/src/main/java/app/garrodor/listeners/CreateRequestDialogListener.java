/*
 * Handles a button press on a dialog tied to a CreateMyRequestFragment, and the int given at
 * construction picks the action. Kind 0 dismisses, attaches a SubmitStateObserver to the view
 * model's submitState and launches a DraftDeleter for the fragment's draftId. Every other kind
 * dismisses and calls navigateBack.
 */
package app.garrodor.listeners;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel;
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment;
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment.Companion;

import garrodor.create.DraftDeleter;

public final class CreateRequestDialogListener implements DialogInterface.OnClickListener {
    /**
     * 0 selects the draft-deletion path. Any other value, negatives included, selects back
     * navigation.
     */
    public final int kind;
    public final AlertDialog.Builder builder;
    public final CreateMyRequestFragment fragment;

    public CreateRequestDialogListener(AlertDialog.Builder builder, CreateMyRequestFragment createMyRequestFragment, int i) {
        this.kind = i;
        this.builder = builder;
        this.fragment = createMyRequestFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The pressed button index i is not read, so the same action runs whichever button fires
        // this listener.
        int i2 = this.kind;
        CreateMyRequestFragment createMyRequestFragment = this.fragment;
        AlertDialog.Builder builder = this.builder;
        switch (i2) {
            case 0:
                Companion companion = CreateMyRequestFragment.Companion;
                builder.create().dismiss();
                // The observer is attached before launch receives the DraftDeleter.
                createMyRequestFragment.getViewModel().submitState.l(createMyRequestFragment, new SubmitStateObserver(createMyRequestFragment));
                CreateMyRequestViewModel model = createMyRequestFragment.getViewModel();
                long draftId = createMyRequestFragment.draftId;
                model.launch(new DraftDeleter(draftId, model, null));
                return;
            default:
                Companion companion2 = CreateMyRequestFragment.Companion;
                builder.create().dismiss();
                createMyRequestFragment.navigateBack();
                return;
        }
    }
}
