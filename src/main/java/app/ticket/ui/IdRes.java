/*
 * Holds a form's button, text input, label and spinner, all passed in already found, and getRoot
 * returns the given root view.
 */
package app.ticket.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.binding.LayoutBinding;

public final class IdRes implements LayoutBinding {
    private final View rootView;

    public final Button button;
    public final EditText input;
    public final TextView label;
    public final Spinner spinner;

    /**
     * The spinner comes before the label in the arguments, unlike the field order above.
     */
    public IdRes(View rootView,
                 Button button, EditText input,
                 Spinner spinner, TextView label) {
        this.rootView = rootView;
        this.button = button;
        this.input = input;
        this.spinner = spinner;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
