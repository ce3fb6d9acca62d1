/*
 * Routes a view click to one of three actions. Mode 0 closes a dialog and runs a callback. Mode 1
 * reports the clicked row to FormBuilderListAdapter's item handler, and every other mode reports
 * it to FormBuilderInformationAdapter's. The int arg is a flag in mode 0 and a row position in the
 * others.
 */
package app.resources4;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valdevel.component_base_feature.BaseAppFragment;
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao;

import app.formbuilder.widget.FormBuilderInformationAdapter;
import app.formbuilder.widget.FormBuilderListAdapter;
import kotlin.jvm.functions.Function0;

public final class DispatchClickListener implements View.OnClickListener {
    // Selects which click action onClick performs
    public final int mode;

    public final Object target;

    public final Object data;

    public final int arg;

    public DispatchClickListener(int arg, AlertDialog dialog, Function0 callback) {
        this.mode = 0;
        this.arg = arg;
        this.target = dialog;
        this.data = callback;
    }

    /**
     * Meant for modes 1 and above. Mode 0 here would cast the adapter to AlertDialog and throw.
     */
    public DispatchClickListener(RecyclerView.Adapter adapter, int position, FormBuilderDomainDao formModel, int mode) {
        this.mode = mode;
        this.target = adapter;
        this.arg = position;
        this.data = formModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        int arg = this.arg;
        Object data = this.data;
        Object target = this.target;
        switch (mode) {
            case 0:
                AlertDialog alertDialog = (AlertDialog) target;
                Function0 callback = (Function0) data;
                BaseAppFragment.NavigationHelper navigationHelper = BaseAppFragment.navigationHelper;
                // Only arg 1 acts, and any other value ignores the click. The dialog is dismissed
                // before the callback runs.
                if (arg == 1) {
                    alertDialog.dismiss();
                    callback.invoke();
                    return;
                }
                return;
            case 1:
                FormBuilderListAdapter listAdapter = (FormBuilderListAdapter) target;
                FormBuilderDomainDao formModel = (FormBuilderDomainDao) data;
                // The position is the one captured when the listener was built, not looked up
                // again at click time, and is boxed to Integer for the handler.
                listAdapter.onItemClick.invoke(Integer.valueOf(arg), formModel);
                return;
            default:
                FormBuilderInformationAdapter informationAdapter = (FormBuilderInformationAdapter) target;
                FormBuilderDomainDao formModel2 = (FormBuilderDomainDao) data;
                informationAdapter.onItemClick.invoke(Integer.valueOf(arg), formModel2);
                return;
        }
    }
}
