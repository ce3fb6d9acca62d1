package app.binding3;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b2.a_2;

/**
 * Holds seven views of a list screen as final fields. The constructor only stores its arguments
 * and checks none of them, so a binding built directly can hold nulls. Its last argument is stored
 * as subtitleView.
 */
public final class ListBinding implements a_2 {
    public final Button actionButton;
    
    public final ImageView imageView;
    
    public final LinearLayout contentLayout;
    
    public final RecyclerView recyclerView;
    
    public final SwipeRefreshLayout swipeRefresh;
    
    public final TextView titleView;
    
    public final TextView subtitleView;

    
    public ListBinding(
            final Button actionButton,
            final ImageView imageView,
            final LinearLayout contentLayout,
            final RecyclerView recyclerView,
            final SwipeRefreshLayout swipeRefresh,
            final TextView titleView,
            final TextView textView)
    {
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.titleView = titleView;
        this.subtitleView = textView;
    }

    
}
