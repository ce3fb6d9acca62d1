/*
 * Binds a list screen whose root is a SwipeRefreshLayout: bind looks up eight child views by id in
 * a fixed order and builds the binding from them plus the root cast to SwipeRefreshLayout. The
 * root is kept only as the swipeRefresh field, which getRoot returns. A lookup that finds nothing
 * ends the chain, and bind throws a NullPointerException naming that id's resource.
 */
package app.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;


public final class CalviTroListBinding implements ViewBinding {
    /**
     * Filled by bind from the view with id btn_empty_reload.
     */
    public final Button button;
    
    public final EditText searchInput;
    
    public final ImageView emptyImage;
    
    public final LinearLayout emptyLayout;
    
    public final LinearLayout headerLayout;
    
    /**
     * Filled by bind from the view with id rv_local_gov.
     */
    public final RecyclerView calviTroList;
    
    public final SwipeRefreshLayout swipeRefresh;
    
    public final TextView emptyDetail;
    
    public final TextView emptyTitle;

    
    /**
     * Stores each argument as given with no null checks; swipeRefresh doubles as the root, so
     * passing null there makes getRoot return null.
     */
    public CalviTroListBinding(
            final Button button,
            final EditText searchInput,
            final ImageView emptyImage,
            final LinearLayout emptyLayout,
            final LinearLayout headerLayout,
            final RecyclerView calviTroList,
            final SwipeRefreshLayout swipeRefresh,
            final TextView emptyDetail,
            final TextView emptyTitle)
    {
        this.button = button;
        this.searchInput = searchInput;
        this.emptyImage = emptyImage;
        this.emptyLayout = emptyLayout;
        this.headerLayout = headerLayout;
        this.calviTroList = calviTroList;
        this.swipeRefresh = swipeRefresh;
        this.emptyDetail = emptyDetail;
        this.emptyTitle = emptyTitle;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        // There is no separate root field; the swipe layout passed in is the root.
        return swipeRefresh;
    }

    
    public static CalviTroListBinding bind(final View view) {
        // Holds the id looked up last, so a failure reports the first missing view.
        int bindingValue = ViewIds.btn_empty_reload;
        final Button button = (Button)ViewBindings.findChildViewById(view, bindingValue);
        if (button != null) {
            bindingValue = ViewIds.et_search;
            final EditText editText = (EditText)ViewBindings.findChildViewById(view, bindingValue);
            if (editText != null) {
                bindingValue = ViewIds.iv_empty;
                final ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, bindingValue);
                if (imageView != null) {
                    bindingValue = ViewIds.ll_empty;
                    final LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, bindingValue);
                    if (linearLayout != null) {
                        bindingValue = ViewIds.ll_header;
                        final LinearLayout linearLayout2 = (LinearLayout)ViewBindings.findChildViewById(view, bindingValue);
                        if (linearLayout2 != null) {
                            bindingValue = ViewIds.rv_local_gov;
                            final RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, bindingValue);
                            if (recyclerView != null) {
                                // This cast comes after the first six lookups, so a root of
                                // another type throws ClassCastException only once those six views
                                // are all found; a view missing among them throws first.
                                final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)view;
                                bindingValue = ViewIds.tv_empty_detail;
                                final TextView textView = (TextView)ViewBindings.findChildViewById(view, bindingValue);
                                if (textView != null) {
                                    bindingValue = ViewIds.tv_empty_title;
                                    final TextView textView2 = (TextView)ViewBindings.findChildViewById(view, bindingValue);
                                    if (textView2 != null) {
                                        // The two LinearLayouts go in lookup order: ll_empty
                                        // becomes emptyLayout and ll_header becomes headerLayout.
                                        return new CalviTroListBinding(button, editText, imageView, linearLayout, linearLayout2, recyclerView, swipeRefreshLayout, textView, textView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every view through rv_local_gov exists but tv_empty_detail does not,
        // bindingValue holds tv_empty_detail and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(bindingValue)));
    }

    
}
