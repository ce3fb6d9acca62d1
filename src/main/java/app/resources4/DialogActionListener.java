/*
 * Handles a dialog button click by running one of four actions picked by mode, then dismissing an
 * AlertDialog built from the stored builder. Mode 0, set by the Function0 constructor, runs a
 * confirm callback and also dismisses the passed dialog. Modes 1 and 2 hand the stored string to a
 * detail fragment. Mode 3 and every other mode store a file URL and name on a verification
 * fragment and start a download, using a bearer token read from preferences.
 */
package app.resources4;

import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.valdevel.component_base_feature.BaseAppFragment;
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment;
import com.valdevel.feature_garrodor.ui.group.GroupDetailFragment;
import com.valdevel.feature_garrodor_pemda.ui.smartgov.ppat.DetailVerifPPATFragment;
import com.valdevel.feature_garrodor_pemda.ui.smartgov.verif_solmedor.DetailVerifOPWPFragment;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import app.prefs.PreferenceHelper;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    // Selects which dialog action onClick performs
    public final int mode;

    public final Object fragment;

    public final Object value;

    public final AlertDialog.Builder dialogBuilder;

    /**
     * The mode must match the fragment's type: 1 expects DetailMyRequestFragment, 2
     * GroupDetailFragment, 3 DetailVerifPPATFragment and anything else DetailVerifOPWPFragment.
     * Otherwise the cast in onClick throws ClassCastException.
     */
    public DialogActionListener(BaseAppFragment baseAppFragment, String value, AlertDialog.Builder dialogBuilder, int mode) {
        this.mode = mode;
        this.fragment = baseAppFragment;
        this.value = value;
        this.dialogBuilder = dialogBuilder;
    }

    /**
     * The dialog goes into value and the callback into fragment, so these Object fields mean
     * different things per mode.
     */
    public DialogActionListener(Function0 confirmAction, AlertDialog.Builder dialogBuilder, AlertDialog dialog) {
        this.mode = 0;
        this.fragment = confirmAction;
        this.dialogBuilder = dialogBuilder;
        this.value = dialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int mode = this.mode;
        // Stays empty when no user token is saved, and the download is then still started with an
        // empty header value.
        String authorization = "";
        AlertDialog.Builder dialogBuilder = this.dialogBuilder;
        Object value = this.value;
        Object target = this.fragment;
        switch (mode) {
            case 0:
                Function0 confirmAction = (Function0) target;
                AlertDialog dialog = (AlertDialog) value;
                // The callback runs before either dismiss call.
                confirmAction.invoke();
                dialogBuilder.create().dismiss();
                dialog.dismiss();
                return;
            case 1:
                DetailMyRequestFragment requestFragment = (DetailMyRequestFragment) target;
                String url = (String) value;
                requestFragment.setAuthToken(url);
                dialogBuilder.create().dismiss();
                return;
            case 2:
                GroupDetailFragment groupFragment = (GroupDetailFragment) target;
                String fullUrl = (String) value;
                groupFragment.updateFilePath(fullUrl);
                dialogBuilder.create().dismiss();
                return;
            case 3:
                BaseAppFragment ppatFragment = (DetailVerifPPATFragment) target;
                String fileUrl = (String) value;
                // An empty value leaves the fragment's earlier fileUrl and fileName in place, and
                // the check below then uses those older values.
                if (!TextUtils.isEmpty(fileUrl)) {
                    // Example: "files/akta/bukti.pdf" gives fileName "Bukti.pdf". A URL with no
                    // '/' keeps the whole string, since lastIndexOf returns -1. A URL ending in
                    // '/' leaves an empty segment, and substring(0, 1) throws. Upper-casing
                    // follows the device's default locale.
                    ppatFragment.fileUrl = fileUrl;
                    // File name is the last path segment with its first letter upper-cased
                    String name = fileUrl.substring(fileUrl.lastIndexOf('/') + 1);
                    ppatFragment.fileName = name.substring(0, 1).toUpperCase(Locale.getDefault()).concat(name.substring(1));
                }
                String userToken = PreferenceHelper.getString("USER_TOKEN");
                if (!TextUtils.isEmpty(userToken)) {
                    authorization = "CTL-BEARER " + userToken;
                }
                // The download starts only when the downloader exists and both the URL and the
                // name are non-empty. Otherwise the dialog is just dismissed.
                if (ppatFragment.downloader != null && !TextUtils.isEmpty(ppatFragment.fileUrl) && !TextUtils.isEmpty(ppatFragment.fileName)) {
                    ppatFragment.startDownload("Authorization", authorization);
                }
                dialogBuilder.create().dismiss();
                return;
            // Same steps as mode 3, applied to DetailVerifOPWPFragment.
            default:
                BaseAppFragment opwpFragment = (DetailVerifOPWPFragment) target;
                String fileUrl2 = (String) value;
                if (!TextUtils.isEmpty(fileUrl2)) {
                    opwpFragment.fileUrl = fileUrl2;
                    // File name is the last path segment with its first letter upper-cased
                    String name = fileUrl2.substring(fileUrl2.lastIndexOf('/') + 1);
                    opwpFragment.fileName = name.substring(0, 1).toUpperCase(Locale.getDefault()).concat(name.substring(1));
                }
                String userToken2 = PreferenceHelper.getString("USER_TOKEN");
                if (!TextUtils.isEmpty(userToken2)) {
                    authorization = "CTL-BEARER " + userToken2;
                }
                if (opwpFragment.downloader != null && !TextUtils.isEmpty(opwpFragment.fileUrl) && !TextUtils.isEmpty(opwpFragment.fileName)) {
                    opwpFragment.startDownload("Authorization", authorization);
                }
                dialogBuilder.create().dismiss();
                return;
        }
    }
}
