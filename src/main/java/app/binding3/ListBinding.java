package app.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds seven views of a list screen and its root as final fields. The constructor only stores its
 * arguments and checks none of them, so a binding built directly can hold nulls. Its last argument
 * is stored as subtitleView.
 */
public final class ListBinding implements ViewBinding {
    private final View rootView;

    public final Button actionButton;
    
    public final ImageView imageView;
    
    public final LinearLayout contentLayout;
    
    public final RecyclerView recyclerView;
    
    public final SwipeRefreshLayout swipeRefresh;
    
    public final TextView titleView;
    
    public final TextView subtitleView;

    
    public ListBinding(
            final View rootView,
            final Button actionButton,
            final ImageView imageView,
            final LinearLayout contentLayout,
            final RecyclerView recyclerView,
            final SwipeRefreshLayout swipeRefresh,
            final TextView titleView,
            final TextView textView)
    {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.titleView = titleView;
        this.subtitleView = textView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
