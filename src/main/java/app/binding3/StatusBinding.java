/*
 * A plain view holder with no bind method of its own: the caller supplies every view, and getRoot
 * hands back the root exactly as it was passed.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds three views and the root. The constructor only stores its arguments and accepts nulls.
 */
public final class StatusBinding implements ViewBinding {
    private final View rootView;

    public final LinearLayout topLayout;
    
    public final LinearLayout bottomLayout;
    
    public final TextView messageView;

    
    public StatusBinding(
            final View rootView,
            final LinearLayout topLayout,
            final LinearLayout bottomLayout,
            final TextView messageView)
    {
        this.rootView = rootView;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.messageView = messageView;
    }

    /**
     * Returns null if the binding was built with a null root, since nothing checks it.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
