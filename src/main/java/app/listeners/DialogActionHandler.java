/*
 * Routes a dialog button click to one of ten behaviours chosen by the int action given at
 * construction, and casts target and extra to the types that branch expects. Most branches dismiss
 * a dialog built from a builder and then tell the fragment or activity to act. The actions are
 * returning a JSON result and navigating back, running a payment or a search, deleting a reminder,
 * opening a web form, ending a video call, or navigating to Bluetooth search. The button index is
 * never read, so every button wired to this handler runs the same branch.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.reminder.listeners.DeleteReminderCoroutineKt;
import app.reminder.listeners.DeleteUpdateStateHandler;
import co.id.valdevel.installer_smartgov_lite.R;

import co.id.valdevel.domain_garrodor.data.FileViewerResultDomainDao;

import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_form_builder.data.GroupResultDomainDao;
import com.valdevel.domain_tax_smartgov.data.ReminderDomainDao;
import com.valdevel.feature_garrodor.ui.fileViewer.FileViewerFragment;
import com.valdevel.feature_garrodor.ui.group.GroupFormFragment;
import com.valdevel.feature_garrodor_pemda.ui.anjungan.AnjunganFragment;
import com.valdevel.feature_garrodor_pemda.ui.smartgov.reminder_solmedor.DetailReminderSolmeDorFragment;
import com.valdevel.feature_garrodor_pemda.ui.smartgov.reminder_solmedor.ReminderSolmeDorViewModel;
import com.valdevel.feature_tax_object.ui.payment.base.BasePaymentFragment;
import com.valdevel.feature_tax_object.ui.payment.taxInquiry.TaxInquiryFragment;
import com.valdevel.feature_utils.ui.localGovt.CalviTroFragment;
import com.valdevel.feature_utils.ui.localGovt.SelectMainCalviTroFragment;
import com.valdevel.feature_vcall.ui.VideoCallActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Dispatches dialog button clicks to the screen chosen by {@code action},
 * with {@code target} and {@code extra} as the objects the action works on.
 */
public final class DialogActionHandler implements DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick: 0 to 8 have their own cases, and any other value, negative
     * included, runs the video-call branch.
     */
    public final int action;
    /**
     * Its type depends on action: a Function4 callback for 0, the fragment for 3, the android.app
     * builder for 7, and the appcompat AlertDialog builder for the rest.
     */
    public final Object target;
    /**
     * Holds the fragment or activity the branch acts on, except for 3, where it is the builder; a
     * type that does not match fails with ClassCastException at the cast.
     */
    public final Object extra;

    public DialogActionHandler(int action, Object target, Object extra) {
        this.action = action;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: { // Bluetooth dialog — opens the Bluetooth search screen by its deep link
                Function4<Boolean, Object, DialogInterface, Boolean, Unit> callback = (Function4<Boolean, Object, DialogInterface, Boolean, Unit>) target;
                Fragment fragment = (Fragment) extra;
                // Dismisses first, then invokes the callback with both flags false and a null
                // value, and only then navigates.
                dialog.dismiss();
                callback.invoke(Boolean.FALSE, null, dialog, Boolean.FALSE);
                // The destination is a string resource parsed as a deep-link Uri, so navigation
                // needs no reference to the target fragment class.
                Uri uri = Uri.parse(ValdevelApp.Companion.requireApplicationInstance().getString(R.string.feature_search_bluetooth));
                NavHostFragment.findNavController(fragment).navigate(uri);
                return;
            }

            case 1: { // File viewer dialog — returns the file viewer result and navigates back
                androidx.appcompat.app.AlertDialog dialog2 = ((androidx.appcompat.app.AlertDialog.Builder) target).create();
                FileViewerFragment fragment = (FileViewerFragment) extra;
                dialog2.dismiss();
                // Wraps the fragment's current attachment, serializes it with the app-wide Gson
                // instance and stores it under the fragment's RESULT_KEY before navigateBack.
                FileViewerResultDomainDao fileResult = new FileViewerResultDomainDao(4, fragment.getAttachment(), null, null, 3);
                String json = ValdevelApp.gson.toJson(fileResult);
                fragment.setResult(json, FileViewerFragment.Companion.getRESULT_KEY());
                fragment.navigateBack();
                return;
            }

            case 2: { // Group form dialog — returns the group result and navigates back
                androidx.appcompat.app.AlertDialog dialog2 = ((androidx.appcompat.app.AlertDialog.Builder) target).create();
                GroupFormFragment fragment = (GroupFormFragment) extra;
                dialog2.dismiss();
                // Builds the result from the fragment's form mode and form data plus a fixed true
                // flag; readers must use the GROUP_DETAIL_RESULT key.
                GroupResultDomainDao groupResult = new GroupResultDomainDao(fragment.getFormMode(), fragment.getFormDao(), true);
                String json = ValdevelApp.gson.toJson(groupResult);
                fragment.setResult(json, "GROUP_DETAIL_RESULT");
                fragment.navigateBack();
                return;
            }

            case 3: { // Anjungan dialog — passes the feature login text to the fragment
                // In this branch target and extra swap roles: the fragment comes first and the
                // builder second.
                AnjunganFragment fragment = (AnjunganFragment) target;
                androidx.appcompat.app.AlertDialog.Builder builder = (androidx.appcompat.app.AlertDialog.Builder) extra;
                fragment.loadFileUri(fragment.getString(R.string.smartgov_lite_gov_feature_login));
                // Unlike the other branches, the dialog is dismissed only after the fragment is
                // handed the login text.
                builder.create().dismiss();
                return;
            }

            case 4: { // Reminder dialog — runs the reminder use case for the shown reminder
                androidx.appcompat.app.AlertDialog dialog2 = ((androidx.appcompat.app.AlertDialog.Builder) target).create();
                DetailReminderSolmeDorFragment fragment = (DetailReminderSolmeDorFragment) extra;
                dialog2.dismiss();
                ReminderDomainDao reminder = fragment.getReminder();
                // With no reminder loaded, this branch only dismisses.
                if (reminder != null) {
                    // The observer is attached before the use case starts, so a state emitted by
                    // the deletion reaches DeleteUpdateStateHandler; it is bound to the fragment's
                    // lifecycle, and each click adds one more observer.
                    fragment.getViewModel().getBooleanState().observe(fragment, state -> new DeleteUpdateStateHandler(fragment).invoke(state));
                    ReminderSolmeDorViewModel m = fragment.getViewModel();
                    // Starts the deletion as a suspend call keyed by the reminder's id through the
                    // view model's executeUseCase.
                    m.executeUseCase(continuation -> DeleteReminderCoroutineKt.deleteReminder(m, reminder.getId(), continuation));
                }
                return;
            }

            case 5: { // Payment dialog — proceeds with payment
                androidx.appcompat.app.AlertDialog dialog2 = ((androidx.appcompat.app.AlertDialog.Builder) target).create();
                BasePaymentFragment fragment = (BasePaymentFragment) extra;
                dialog2.dismiss();
                // The payment work is left entirely to the fragment; this branch only dismisses
                // and triggers it.
                fragment.proceedPayment();
                return;
            }

            case 6: { // Tax inquiry dialog
                androidx.appcompat.app.AlertDialog dialog2 = ((androidx.appcompat.app.AlertDialog.Builder) target).create();
                TaxInquiryFragment fragment = (TaxInquiryFragment) extra;
                dialog2.dismiss();
                // Starts the fragment's search with whatever inquiry input it currently holds.
                fragment.search();
                return;
            }

            case 7: { // Local government dialog — opens the form link in a browser
                AlertDialog dialog2 = ((AlertDialog.Builder) target).create();
                CalviTroFragment fragment = (CalviTroFragment) extra;
                dialog2.dismiss();
                // An implicit VIEW intent opens the fixed form address in whichever app handles
                // web links.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://forms.example/request-form"));
                fragment.startActivity(intent);
                return;
            }

            case 8: { // Main local government dialog — opens the form link in a browser
                androidx.appcompat.app.AlertDialog dialog2 = ((androidx.appcompat.app.AlertDialog.Builder) target).create();
                SelectMainCalviTroFragment fragment = (SelectMainCalviTroFragment) extra;
                dialog2.dismiss();
                // Same as case 7, but started from the main local-government fragment.
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setData(Uri.parse("https://forms.example/request-form"));
                fragment.startActivity(intent2);
                return;
            }

            // Reached for any action outside 0 to 8; extra must be a VideoCallActivity.
            default: { // Video call dialog — ends the call
                androidx.appcompat.app.AlertDialog dialog2 = ((androidx.appcompat.app.AlertDialog.Builder) target).create();
                VideoCallActivity activity = (VideoCallActivity) extra;
                dialog2.dismiss();
                activity.endCall();
                return;
            }
        }
    }
}
