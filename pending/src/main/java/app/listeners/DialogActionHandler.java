package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.reminder.listeners.DeleteReminderCoroutine;
import app.reminder.listeners.DeleteUpdateStateHandler;
import app.resources4.ErrorStringResources;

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

import app.util.callbacks.r_2;

import oi.i_2;

import xh.d_2;

/**
 * Dispatches dialog button clicks to the screen chosen by {@code action},
 * with {@code target} and {@code extra} as the objects the action works on.
 */
public final class DialogActionHandler implements DialogInterface.OnClickListener {

    public final int action;
    public final Object target;
    public final Object extra;

    /**
     * action selects the switch branch. target and extra must have the types that branch casts to,
     * and their roles swap in action 3.
     */
    public DialogActionHandler(int action, Object target, Object extra) {
        this.action = action;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Actions 0 to 8 have their own branches, and any other value ends the video call.
        switch (action) {
            case 0: { // Bluetooth dialog — opens the Bluetooth search screen by its deep link
                r_2 callback = (r_2) target;
                Fragment fragment = (Fragment) extra;
                dialog.dismiss();
                callback.i(Boolean.FALSE, null, dialog, Boolean.FALSE);
                ValdevelApp.companion.getClass();
                // The deep link comes from a string resource, so the Bluetooth search route can
                // change without code changes.
                Uri uri = Uri.parse(ValdevelApp.Companion.getApplicationInstance().getString(DeepLinkStrings.feature_search_bluetooth));
                NavHostFragment.J(fragment).g(uri);
                return;
            }

            case 1: { // File viewer dialog — returns the file viewer result and navigates back
                androidx.appcompat.app.AlertDialog dialog2 = ((androidx.appcompat.app.AlertDialog.Builder) target).create();
                FileViewerFragment fragment = (FileViewerFragment) extra;
                FileViewerFragment.Companion companion2 = FileViewerFragment.companion;
                dialog2.dismiss();
                FileViewerResultDomainDao fileResult = new FileViewerResultDomainDao(4, fragment.attachment, null, null, 3);
                ValdevelApp.companion.getClass();
                String json = ValdevelApp.gson.h(fileResult);
                // The result is set before navigateBack so the caller receives it when it returns.
                // The key must match the one the caller reads.
                fragment.setResult(json, FileViewerFragment.RESULT_KEY);
                fragment.navigateBack();
                return;
            }

            case 2: { // Group form dialog — returns the group result and navigates back
                androidx.appcompat.app.AlertDialog dialog2 = ((androidx.appcompat.app.AlertDialog.Builder) target).create();
                GroupFormFragment fragment = (GroupFormFragment) extra;
                GroupFormFragment.GroupFormNavigator companion2 = GroupFormFragment.companion;
                dialog2.dismiss();
                GroupResultDomainDao groupResult = new GroupResultDomainDao(fragment.formMode, fragment.formDao, true);
                ValdevelApp.companion.getClass();
                String json = ValdevelApp.gson.h(groupResult);
                // The caller must read this same literal key.
                fragment.setResult(json, "GROUP_DETAIL_RESULT");
                fragment.navigateBack();
                return;
            }

            case 3: { // Anjungan dialog — passes the feature login text to the fragment
                AnjunganFragment fragment = (AnjunganFragment) target;
                androidx.appcompat.app.AlertDialog.Builder builder = (androidx.appcompat.app.AlertDialog.Builder) extra;
                i_2<Object>[] properties = AnjunganFragment.propertyRefs;
                fragment.loadFileUri(fragment.getString(ErrorStringResources.smartgov_lite_gov_feature_login));
                builder.create().dismiss();
                return;
            }

            case 4: { // Reminder dialog — runs the reminder use case for the shown reminder
                androidx.appcompat.app.AlertDialog dialog2 = ((androidx.appcompat.app.AlertDialog.Builder) target).create();
                DetailReminderSolmeDorFragment fragment = (DetailReminderSolmeDorFragment) extra;
                DetailReminderSolmeDorFragment.Companion companion2 = DetailReminderSolmeDorFragment.companion;
                dialog2.dismiss();
                ReminderDomainDao reminder = fragment.reminder;
                // Without a reminder, the dialog only closes and no use case runs.
                if (reminder != null) {
                    d_2 lazyValue = fragment.viewModel;
                    ((ReminderSolmeDorViewModel) lazyValue.getValue()).booleanState.l(fragment, new DeleteUpdateStateHandler(fragment));
                    ReminderSolmeDorViewModel m = (ReminderSolmeDorViewModel) lazyValue.getValue();
                    m.getClass();
                    m.executeUseCase(new DeleteReminderCoroutine(m, reminder.getId(), null));
                }
                return;
            }

            case 5: { // Payment dialog — proceeds with payment
                androidx.appcompat.app.AlertDialog dialog2 = ((androidx.appcompat.app.AlertDialog.Builder) target).create();
                BasePaymentFragment fragment = (BasePaymentFragment) extra;
                BasePaymentFragment.NpwpFormatter companion2 = com.valdevel.feature_tax_object.ui.payment.base.BasePaymentFragment.npwpFormatter;
                dialog2.dismiss();
                // The dialog is closed before payment continues.
                fragment.proceedPayment();
                return;
            }

            case 6: { // Tax inquiry dialog
                androidx.appcompat.app.AlertDialog dialog2 = ((androidx.appcompat.app.AlertDialog.Builder) target).create();
                TaxInquiryFragment fragment = (TaxInquiryFragment) extra;
                i_2<Object>[] kPropertyArr = com.valdevel.feature_tax_object.ui.payment.taxInquiry.TaxInquiryFragment.bindingProperties;
                dialog2.dismiss();
                fragment.openSearchUrl();
                return;
            }

            case 7: { // Local government dialog — opens the form link in a browser
                AlertDialog dialog2 = ((AlertDialog.Builder) target).create();
                CalviTroFragment fragment = (CalviTroFragment) extra;
                i_2<Object>[] kPropertyArr = com.valdevel.feature_utils.ui.localGovt.CalviTroFragment.bindingProperties;
                dialog2.dismiss();
                // startActivity throws ActivityNotFoundException when no installed app handles
                // ACTION_VIEW for this link.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://forms.example/request-form"));
                fragment.startActivity(intent);
                return;
            }

            case 8: { // Main local government dialog — opens the form link in a browser
                androidx.appcompat.app.AlertDialog dialog2 = ((androidx.appcompat.app.AlertDialog.Builder) target).create();
                SelectMainCalviTroFragment fragment = (SelectMainCalviTroFragment) extra;
                i_2<Object>[] kPropertyArr2 = com.valdevel.feature_utils.ui.localGovt.SelectMainCalviTroFragment.properties;
                dialog2.dismiss();
                // The same ACTION_VIEW rule applies here. This branch shares its link with action
                // 7.
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setData(Uri.parse("https://forms.example/request-form"));
                fragment.startActivity(intent2);
                return;
            }

            default: { // Video call dialog — ends the call
                androidx.appcompat.app.AlertDialog dialog2 = ((androidx.appcompat.app.AlertDialog.Builder) target).create();
                VideoCallActivity activity = (VideoCallActivity) extra;
                VideoCallActivity.Companion companion2 = VideoCallActivity.COMPANION;
                dialog2.dismiss();
                activity.endCall();
                return;
            }
        }
    }
}
