/*
 * Holds a root view, two CardViews, and a title and a description TextView. It has no bind or
 * inflate method, so whoever constructs it must supply every view.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class CardInfoBinding implements ViewBinding {
    /**
     * Typed as plain View, so any view type can be the root that getRoot returns.
     */
    private final View rootView;
    public final CardView firstCard;
    public final CardView secondCard;
    public final TextView titleText;
    public final TextView descriptionText;

    public CardInfoBinding(
            View rootView,
            CardView firstCard,
            CardView secondCard,
            TextView titleText,
            TextView descriptionText
    ) {
        this.rootView = rootView;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
