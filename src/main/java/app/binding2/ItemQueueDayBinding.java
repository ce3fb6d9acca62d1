/*
 * A holder filled by its caller: the outer card goes to rootCard, which getRoot returns, the inner
 * card goes to card, and the date, day and month texts go to their fields. Each field is final and
 * set once in the constructor.
 */
package app.binding2;

import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** Views of item_queue_day, a queue day's card (QueueDaysAdapter looks them up). */
public final class ItemQueueDayBinding implements ViewBinding {
    public final CardView rootCard;
    public final CardView card;
    public final TextView dateText;
    public final TextView dayText;
    public final TextView monthText;

    public ItemQueueDayBinding(CardView rootCard, CardView card, TextView dateText, TextView dayText, TextView monthText) {
        this.rootCard = rootCard;
        this.card = card;
        this.dateText = dateText;
        this.dayText = dayText;
        this.monthText = monthText;
    }

    @Override
    public CardView getRoot() {
        return rootCard;
    }
}
