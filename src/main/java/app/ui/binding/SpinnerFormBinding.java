/*
 * Holds a form's root, a button, two autocomplete fields and a spinner in final fields set once by
 * the constructor. getRoot returns the stored root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import androidx.viewbinding.ViewBinding;

public final class SpinnerFormBinding implements ViewBinding {
    private final View rootView;
    public final Button button;
    public final AppCompatAutoCompleteTextView firstAutoComplete;
    public final AppCompatAutoCompleteTextView secondAutoComplete;
    public final Spinner spinner;

    /**
     * The two autocomplete parameters share a type, so swapping them in a call compiles but
     * exchanges the first and second fields.
     */
    public SpinnerFormBinding(View rootView,
                              Button button,
                              AppCompatAutoCompleteTextView firstAutoComplete,
                              AppCompatAutoCompleteTextView secondAutoComplete,
                              Spinner spinner) {
        this.rootView = rootView;
        this.button = button;
        this.firstAutoComplete = firstAutoComplete;
        this.secondAutoComplete = secondAutoComplete;
        this.spinner = spinner;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
