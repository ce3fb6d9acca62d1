package app.binding3;

import android.widget.LinearLayout;
import android.widget.TextView;

import b2.a_2;

/**
 * Holds three views. The constructor only stores its arguments and accepts nulls.
 */
public final class StatusBinding implements a_2 {
    public final LinearLayout topLayout;
    
    public final LinearLayout bottomLayout;
    
    public final TextView messageView;

    
    public StatusBinding(
            final LinearLayout topLayout,
            final LinearLayout bottomLayout,
            final TextView messageView)
    {
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.messageView = messageView;
    }

    
}
