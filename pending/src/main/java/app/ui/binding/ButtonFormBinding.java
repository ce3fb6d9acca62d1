package app.ui.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ButtonFormBinding implements ViewBinding {
    public final Button button;
    public final EditText editText;
    public final TextView textView;

    /**
     * Stores the three views as given, without null checks; the fields are final and never
     * reassigned.
     */
    public ButtonFormBinding(Button button,
                             EditText editText,
                             TextView textView) {
        this.button = button;
        this.editText = editText;
        this.textView = textView;
    }
}
