/*
 * Holds the views of a form screen for callers. The constructor stores a root, fifteen child views
 * and one nested TaxInfoBinding in public final fields, and getRoot returns the stored root.
 * Nothing here finds views or checks them for null, so every field is exactly what the caller
 * passed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class FormBinding implements ViewBinding {
    /**
     * Typed as plain View, so getRoot gives callers no layout-specific root type.
     */
    private final View rootView;
    public final Button submitButton;
    public final MaterialCheckBox agreeCheckBox;
    public final AppCompatAutoCompleteTextView categoryField;
    public final EditText firstEditText;
    public final EditText secondEditText;
    public final ImageView photoImage;
    public final LinearLayout contentLayout;
    public final LinearLayout headerLayout;
    public final LinearLayout footerLayout;
    public final LinearLayout actionLayout;
    public final RecyclerView itemList;
    /**
     * Holds a whole nested binding rather than a single view; like the other fields, it is stored
     * as given.
     */
    public final TaxInfoBinding includedLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView infoText;
    public final TextView statusText;

    /**
     * Parameters are positional and several share a type: two EditTexts, four LinearLayouts and
     * four TextViews. The call must keep this order, or views land in the wrong fields without any
     * compile error.
     */
    public FormBinding(View rootView,
                       Button submitButton,
                       MaterialCheckBox agreeCheckBox,
                       AppCompatAutoCompleteTextView categoryField,
                       EditText firstEditText,
                       EditText secondEditText,
                       ImageView photoImage,
                       LinearLayout contentLayout,
                       LinearLayout headerLayout,
                       LinearLayout footerLayout,
                       LinearLayout actionLayout,
                       RecyclerView itemList,
                       TaxInfoBinding includedLayout,
                       TextView titleText,
                       TextView subtitleText,
                       TextView infoText,
                       TextView statusText) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.agreeCheckBox = agreeCheckBox;
        this.categoryField = categoryField;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.photoImage = photoImage;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.actionLayout = actionLayout;
        this.itemList = itemList;
        this.includedLayout = includedLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoText = infoText;
        this.statusText = statusText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
