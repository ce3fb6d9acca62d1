/*
 * Handles a dialog button click by mode: 0 dismisses the stored AlertDialog, 1 opens a
 * non-cancelable confirmation dialog about deleting an attachment, and other values do nothing. In
 * mode 1 the yes button gets a DialogActionListener built from the stored callback, the new
 * builder and the first dialog. The confirmation is then shown through DependencyFactory along
 * with the no label.
 */
package app.resources4;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.valdevel.component_base_feature.BaseAppFragment;

public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final AlertDialog dialog;
    public final BaseAppFragment fragment;
    public final kotlin.jvm.functions.Function0 listener;

    public DialogClickListener(int i, BaseAppFragment baseAppFragment, AlertDialog alertDialog, kotlin.jvm.functions.Function0 listener) {
        this.mode = i;
        this.fragment = baseAppFragment;
        this.dialog = alertDialog;
        this.listener = listener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        AlertDialog alertDialog = this.dialog;
        if (i == 0) {
            alertDialog.dismiss();
        } else if (i == 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.requireContext());
            builder.setTitle(this.fragment.getString(co.id.valdevel.installer_smartgov_lite.R.string.alert));
            builder.setMessage(this.fragment.getString(co.id.valdevel.installer_smartgov_lite.R.string.delete_attachment));
            // With cancel turned off, back presses and outside taps do not close the confirmation;
            // the user must choose a button.
            builder.setCancelable(false);
            builder.setPositiveButton(this.fragment.getString(co.id.valdevel.installer_smartgov_lite.R.string.yes), new DialogActionListener(this.listener, builder, alertDialog));
            dialogs.DependencyFactory.INSTANCE.show(builder, 0, this.fragment.getString(co.id.valdevel.installer_smartgov_lite.R.string.no), false);
        }
    }
}
