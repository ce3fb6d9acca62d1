/*
 * A group of views, not a ViewBinding: there is no root and no lookup, only eleven views the
 * caller has already found in the ticket detail layout, held together in one object. Each field is
 * public, final and set once from the constructor in argument order. Since most parameters are
 * TextViews, the order of the arguments decides which text lands where, and the compiler cannot
 * tell two of them apart. cancelInfoView is typed only as a View.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdevel.component_design.RasioImageView;

/** The queue block of the ticket detail (ic_queue): the queue ticket, its QR code and its cancel button. */
public final class QueueBinding {
    public final TextView cancelButton;
    public final RasioImageView qrImage;
    public final LinearLayout queueLayout;
    public final TextView cancelInfoText;
    public final TextView dateText;
    public final TextView downloadText;
    public final TextView downloadInfoText;
    public final TextView numberText;
    public final TextView serviceTypeText;
    public final TextView sessionText;
    public final View cancelInfoView;

    public QueueBinding(TextView cancelButton, RasioImageView qrImage, LinearLayout queueLayout, TextView cancelInfoText,
                        TextView dateText, TextView downloadText, TextView downloadInfoText, TextView numberText,
                        TextView serviceTypeText, TextView sessionText, View cancelInfoView) {
        this.cancelButton = cancelButton;
        this.qrImage = qrImage;
        this.queueLayout = queueLayout;
        this.cancelInfoText = cancelInfoText;
        this.dateText = dateText;
        this.downloadText = downloadText;
        this.downloadInfoText = downloadInfoText;
        this.numberText = numberText;
        this.serviceTypeText = serviceTypeText;
        this.sessionText = sessionText;
        this.cancelInfoView = cancelInfoView;
    }
}
