/*
 * Handles a dialog button click by building an AlertDialog from the stored builder and dismissing
 * it. The int mode chosen at construction picks one of twenty-six switch branches. Each branch
 * first reads a static field of a different fragment or activity class and then does the same
 * build-and-dismiss step. The clicked DialogInterface and button index are ignored, so the result
 * does not depend on which button fired.
 */
package app.resources4;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.valdevel.component_base_feature.BaseAppFragment;
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment;
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment;
import com.valdevel.feature_garrodor.ui.fileViewer.FileViewerFragment;
import com.valdevel.feature_garrodor.ui.group.GroupDetailFragment;
import com.valdevel.feature_garrodor.ui.group.GroupFormFragment;
import com.valdevel.feature_garrodor_pemda.ui.anjungan.AnjunganFragment;
import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestFragment;
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment;
import com.valdevel.feature_garrodor_pemda.ui.smartgov.ppat.DetailVerifPPATFragment;
import com.valdevel.feature_garrodor_pemda.ui.smartgov.reminder_solmedor.DetailReminderSolmeDorFragment;
import com.valdevel.feature_garrodor_pemda.ui.smartgov.verif_solmedor.DetailVerifOPWPFragment;
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment;
import com.valdevel.feature_tax_object.ui.payment.base.BasePaymentFragment;
import com.valdevel.feature_tax_object.ui.payment.taxInquiry.TaxInquiryFragment;
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanFragment;
import com.valdevel.feature_utils.ui.localGovt.SelectMainCalviTroFragment;
import com.valdevel.feature_vcall.ui.VideoCallActivity;

import kotlin.reflect.KProperty;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    // Identifies the call site; every mode just dismisses the dialog
    public final int mode;

    /**
     * Builder supplied by the caller. onClick calls create() on it at every click, so it must be
     * non-null or the click throws a NullPointerException.
     */
    public final AlertDialog.Builder dialogBuilder;

    /**
     * Mode and builder are stored as given with no range check, so any int is accepted and values
     * outside 0 to 24 fall to the default branch.
     */
    public DismissDialogListener(AlertDialog.Builder dialogBuilder, int mode) {
        this.mode = mode;
        this.dialogBuilder = dialogBuilder;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int mode = this.mode;
        AlertDialog.Builder dialogBuilder = this.dialogBuilder;
        // Modes 0 to 24 are matched one by one. For example, mode 7 reads
        // AnjunganFragment.delegatedProperties, while mode 25 or -1 reaches default and reads
        // VideoCallActivity.COMPANION.
        switch (mode) {
            case 0:
                // Reading a static reference field makes the JVM initialize the owning class first
                // if it has not been initialized yet. So a click can run that class's static
                // initializer before the dismiss.
                BaseAppFragment.NavigationHelper navigationHelper = BaseAppFragment.navigationHelper;
                // Every branch ends with this same pair of calls and a return, so adding a mode
                // means adding a case that reads its field and repeats this pair.
                dialogBuilder.create().dismiss();
                return;
            // Modes 1 and 2 read the same field and run identical code. So do modes 8 and 9, 10 to
            // 14, 18 and 19, and 22 and 23, so within each group only the value callers pass
            // differs.
            case 1:
                CreateMyRequestFragment.Companion companion = CreateMyRequestFragment.companion;
                dialogBuilder.create().dismiss();
                return;
            case 2:
                CreateMyRequestFragment.Companion companion2 = CreateMyRequestFragment.companion;
                dialogBuilder.create().dismiss();
                return;
            case 3:
                DetailMyRequestFragment.Companion companion3 = DetailMyRequestFragment.Companion3;
                dialogBuilder.create().dismiss();
                return;
            case 4:
                FileViewerFragment.Companion companion4 = FileViewerFragment.Companion4;
                dialogBuilder.create().dismiss();
                return;
            case 5:
                GroupDetailFragment.Companion companion5 = GroupDetailFragment.Companion5;
                dialogBuilder.create().dismiss();
                return;
            case 6:
                GroupFormFragment.GroupFormNavigator groupFormNavigator = GroupFormFragment.navigator;
                dialogBuilder.create().dismiss();
                return;
            case 7:
                KProperty<Object>[] properties = AnjunganFragment.delegatedProperties;
                dialogBuilder.create().dismiss();
                return;
            case 8:
                CreateRequestFragment.Companion companion6 = CreateRequestFragment.companion;
                dialogBuilder.create().dismiss();
                return;
            case 9:
                CreateRequestFragment.Companion companion7 = CreateRequestFragment.companion;
                dialogBuilder.create().dismiss();
                return;
            case 10:
                KProperty<Object>[] properties2 = DetailRequestFragment.delegatedProperties;
                dialogBuilder.create().dismiss();
                return;
            case 11:
                KProperty<Object>[] properties3 = DetailRequestFragment.delegatedProperties;
                dialogBuilder.create().dismiss();
                return;
            case 12:
                KProperty<Object>[] properties4 = DetailRequestFragment.delegatedProperties;
                dialogBuilder.create().dismiss();
                return;
            case 13:
                KProperty<Object>[] properties5 = DetailRequestFragment.delegatedProperties;
                dialogBuilder.create().dismiss();
                return;
            case 14:
                KProperty<Object>[] properties6 = DetailRequestFragment.delegatedProperties;
                dialogBuilder.create().dismiss();
                return;
            case 15:
                KProperty<Object>[] properties7 = DetailVerifPPATFragment.delegatedProperties;
                dialogBuilder.create().dismiss();
                return;
            case 16:
                DetailReminderSolmeDorFragment.Companion companion8 = DetailReminderSolmeDorFragment.companion;
                dialogBuilder.create().dismiss();
                return;
            case 17:
                DetailVerifOPWPFragment.Companion companion9 = DetailVerifOPWPFragment.Companion8;
                dialogBuilder.create().dismiss();
                return;
            case 18:
                KProperty<Object>[] properties8 = SolmeDorReportFragment.properties;
                dialogBuilder.create().dismiss();
                return;
            case 19:
                KProperty<Object>[] properties9 = SolmeDorReportFragment.properties;
                dialogBuilder.create().dismiss();
                return;
            case 20:
                BasePaymentFragment.NpwpFormatter npwpFormatter = BasePaymentFragment.npwpFormatter;
                dialogBuilder.create().dismiss();
                return;
            case 21:
                KProperty<Object>[] properties10 = TaxInquiryFragment.bindingProperties;
                dialogBuilder.create().dismiss();
                return;
            case 22:
                KProperty<Object>[] properties11 = WelneVanFragment.bindingProperties;
                dialogBuilder.create().dismiss();
                return;
            case 23:
                KProperty<Object>[] properties12 = WelneVanFragment.bindingProperties;
                dialogBuilder.create().dismiss();
                return;
            case 24:
                KProperty<Object>[] properties13 = SelectMainCalviTroFragment.properties;
                dialogBuilder.create().dismiss();
                return;
            // Default covers every mode other than 0 to 24, including negative values.
            default:
                VideoCallActivity.Companion companion10 = VideoCallActivity.COMPANION;
                dialogBuilder.create().dismiss();
                return;
        }
    }
}
