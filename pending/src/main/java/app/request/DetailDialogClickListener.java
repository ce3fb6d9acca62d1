/*
 * Handles a dialog button click on the request detail screen by running one of five fragment
 * actions, picked by the type given at construction. Every branch first calls create().dismiss()
 * on the stored builder. It then either moves the fragment to a request state, submits the request
 * with a status, or validates and submits the form.
 */
package app.request;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.resources.AppStringRes;
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment;

public final class DetailDialogClickListener implements DialogInterface.OnClickListener{
    public final AlertDialog.Builder dialogBuilder;
    public final DetailRequestFragment fragment;
    /**
     * Chooses the branch in onClick: 0 is pending with a success message, 1 is approved, 2 is
     * rejected and 3 is validate then submit. Any other value, negatives included, falls to draft.
     */
    public final int type;

    public DetailDialogClickListener(AlertDialog.Builder dialogBuilder, DetailRequestFragment fragment, int type) {
        this.dialogBuilder = dialogBuilder;
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: {
                dialogBuilder.create().dismiss();
                // The success message is set before the state changes to pending, so both are in
                // place when setRequestState runs.
                fragment.getBinding().messageText.setText(fragment.getString(AppStringRes.success_send_to_tnd  ));
                fragment.setRequestState(fragment.statusPending);
                break;
            }
            case 1: {
                dialogBuilder.create().dismiss();
                fragment.submitRequest(fragment.statusApproved, true);
                break;
            }
            case 2: {
                dialogBuilder.create().dismiss();
                fragment.submitRequest(fragment.statusRejected, true);
                break;
            }
            case 3: {
                dialogBuilder.create().dismiss();
                if (fragment.isFormValid()) {
                    // Set before submitForm so the submission goes out with pending status; when
                    // validation fails the status is left as it was and nothing is submitted.
                    fragment.currentStatus = fragment.statusPending;
                    fragment.submitForm();
                } else {
                    fragment.showValidationErrors();
                }
                break;
            }
            default: {
                dialogBuilder.create().dismiss();
                fragment.setRequestState(fragment.statusDraft);
                break;
            }
        }
    }
}
