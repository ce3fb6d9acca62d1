package app.resources4;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.valdevel.component_base_feature.BaseAppFragment;

/**
 * Mode 0 dismisses the dialog. Mode 1 opens a confirmation for deleting an attachment. Any other
 * mode does nothing.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final AlertDialog dialog;
    public final BaseAppFragment fragment;
    public final ii.a_2 listener;

    public DialogClickListener(int i, BaseAppFragment baseAppFragment, AlertDialog alertDialog, ii.a_2 listener) {
        this.mode = i;
        this.fragment = baseAppFragment;
        this.dialog = alertDialog;
        this.listener = listener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseAppFragment.NavigationHelper navigationHelper = BaseAppFragment.navigationHelper;
        int i = this.mode;
        AlertDialog alertDialog = this.dialog;
        if (i == 0) {
            alertDialog.dismiss();
        } else if (i == 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.requireContext());
            builder.setTitle(this.fragment.getString(ErrorStringResources.alert));
            builder.a.f = this.fragment.getString(ErrorStringResources.delete_attachment);
            builder.a.m = false;
            // The yes action gets the listener, the new builder and the outer dialog. The outer
            // dialog stays open at this point.
            builder.b(this.fragment.getString(ErrorStringResources.yes), new DialogActionListener(this.listener, builder, alertDialog));
            ad.p_2.p(builder, 0, this.fragment.getString(ErrorStringResources.no), false);
        }
    }
}
