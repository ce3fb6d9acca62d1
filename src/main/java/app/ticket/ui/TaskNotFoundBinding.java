/*
 * A plain holder of four views handed in by the caller. It looks nothing up and is not a
 * ViewBinding, so whoever builds it must supply views from the same block.
 */
package app.ticket.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The not-found block of the ticket detail (commentNotFoundLayout): shown when the ticket has no comments. */
public final class TaskNotFoundBinding {
    public final ImageView icon;
    public final LinearLayout layout;
    public final TextView subtitleText;
    public final TextView titleText;

    public TaskNotFoundBinding(ImageView icon, LinearLayout layout, TextView subtitleText, TextView titleText) {
        this.icon = icon;
        this.layout = layout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
