/*
 * The caller hands in views it has already found: rootCard is what getRoot returns for the holder,
 * card is the inner CardView, and the session and status texts follow. Fields are final and
 * assigned once.
 */
package app.binding2;

import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** Views of item_queue_session, a queue session's card (QueueSessionAdapter looks them up). */
public final class ItemQueueSessionBinding implements ViewBinding {
    public final CardView rootCard;
    public final CardView card;
    public final TextView sessionText;
    public final TextView statusText;

    public ItemQueueSessionBinding(CardView rootCard, CardView card, TextView sessionText, TextView statusText) {
        this.rootCard = rootCard;
        this.card = card;
        this.sessionText = sessionText;
        this.statusText = statusText;
    }

    @Override
    public CardView getRoot() {
        return rootCard;
    }
}
