package app.ticket.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.binding.LayoutBinding;

/**
 * Holds a button, input, spinner and label; the constructor takes spinner before label.
 */
public final class IdRes implements LayoutBinding {

    public final Button button;
    public final EditText input;
    public final TextView label;
    public final Spinner spinner;

    public IdRes(Button button, EditText input,
                 Spinner spinner, TextView label) {
        this.button = button;
        this.input = input;
        this.spinner = spinner;
        this.label = label;
    }

}
