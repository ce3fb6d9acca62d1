/*
 * Holds a detail form's views as typed fields: a submit button, name and email fields with their
 * layouts, an avatar, a container and two text views. It has no bind method, so a caller must
 * build it from views it has already found, and getRoot hands back the root view passed in.
 */
package app.ticket.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.binding.LayoutBinding;

public final class DetailBinding implements LayoutBinding {
    private final View rootView;

    public final Button submitButton;
    public final TextInputEditText inputName;
    public final TextInputEditText inputEmail;
    public final TextInputLayout inputLayoutName;
    public final TextInputLayout inputLayoutEmail;
    public final ImageView avatarImage;
    public final LinearLayout container;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Arguments are positional and several share a type, so swapping two TextInputEditText,
     * TextInputLayout or TextView arguments still compiles but binds the wrong view; callers must
     * follow exactly this order.
     */
    public DetailBinding(
            View rootView,
            Button submitButton,
            TextInputEditText otherInput,
            TextInputEditText inputName,
            TextInputEditText inputEmail,
            TextInputLayout otherInputLayout,
            TextInputLayout inputLayoutName,
            TextInputLayout inputLayoutEmail,
            ImageView avatarImage,
            LinearLayout container,
            TextView titleText,
            TextView otherText,
            TextView subtitleText
    ) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.inputName = inputName;
        this.inputEmail = inputEmail;
        this.inputLayoutName = inputLayoutName;
        this.inputLayoutEmail = inputLayoutEmail;
        this.avatarImage = avatarImage;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
