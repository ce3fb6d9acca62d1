/*
 * Exposes an info-layout root with a content layout and title and value text views. It uses plain
 * findViewById lookups rather than required-id checks.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import co.id.valdevel.installer_smartgov_lite.R;

public final class ItemSummaryBinding implements ViewBinding {
    public final LinearLayout infoLayout;
    public final LinearLayout contentLayout;
    public final TextView titleText;
    public final TextView valueText;

    public ItemSummaryBinding(
            LinearLayout infoLayout,
            LinearLayout contentLayout,
            TextView titleText,
            TextView valueText
    ) {
        this.infoLayout = infoLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    public LinearLayout getRoot() {
        return infoLayout;
    }

    /** The views of the item_favorite layout, whose root is the info layout. */
    public static ItemSummaryBinding bind(View rootView) {
        // No null check follows these lookups, so an absent id leaves that field null.
        // findViewById also matches rootView itself. The first argument throws ClassCastException
        // if rootView is not a LinearLayout.
        return new ItemSummaryBinding((LinearLayout) rootView, rootView.findViewById(R.id.content_layout),
                rootView.findViewById(R.id.title_text), rootView.findViewById(R.id.value_text));
    }
}
