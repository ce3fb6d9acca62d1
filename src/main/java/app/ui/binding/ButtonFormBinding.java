package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ButtonFormBinding implements ViewBinding {
    private final View rootView;
    public final Button button;
    public final EditText editText;
    public final TextView textView;

    /**
     * Stores the root and the three views as given, without null checks; the fields are final and never
     * reassigned.
     */
    public ButtonFormBinding(View rootView,
                             Button button,
                             EditText editText,
                             TextView textView) {
        this.rootView = rootView;
        this.button = button;
        this.editText = editText;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
