/*
 * Binds a LinearLayout root and its ll_form_builder child. bind finds the child among the root's
 * descendants and throws a NullPointerException naming the resource if it is missing. It then
 * casts the root and stores it after the constructor has run.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import app.res.ids.ResourceIds;
import androidx.viewbinding.ViewBinding;


public final class FormBuilderBinding implements ViewBinding {
    public final LinearLayout formBuilderLayout;
    /**
     * Only bind assigns this, after construction; getRoot returns whatever it holds.
     */
    private LinearLayout rootView;

    public FormBuilderBinding(LinearLayout formBuilderLayout) {
        this.formBuilderLayout = formBuilderLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FormBuilderBinding bind(View view) {
        int id = ResourceIds.ll_form_builder;
        LinearLayout formBuilderLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (formBuilderLayout == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        // The root view is expected to be a LinearLayout.
        LinearLayout rootLayout = (LinearLayout) view;
        FormBuilderBinding binding = new FormBuilderBinding(formBuilderLayout);
        binding.rootView = rootLayout;
        return binding;
    }
}
