/*
 * Binds a no-connection screen layout: bind looks up six child views of a RelativeLayout root by
 * id, one after another, and builds the binding from the root plus four of them. Lookups stop at
 * the first view not found, and bind then throws a NullPointerException whose message carries that
 * view's resource name. The constructor only stores its arguments, so it accepts nulls when called
 * directly.
 */
package app.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.ViewIds;

import com.valdevel.component_design.LollipopWebView;

public final class NoConnectionBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final Button reloadButton;
    
    public final LinearLayout noConnectionLayout;
    
    public final ProgressBar loadingBar;
    
    /**
     * bind fills this from the view with id wv_widget; the cast throws ClassCastException if that
     * view is of another class.
     */
    public final LollipopWebView webView;

    
    public NoConnectionBinding(
            final RelativeLayout rootView,
            final Button reloadButton,
            final LinearLayout noConnectionLayout,
            final ProgressBar loadingBar,
            final LollipopWebView webView)
    {
        this.rootView = rootView;
        this.reloadButton = reloadButton;
        this.noConnectionLayout = noConnectionLayout;
        this.loadingBar = loadingBar;
        this.webView = webView;
    }

    
    /**
     * The view passed in must itself be a RelativeLayout; that cast runs only after all six
     * children are found, so a wrong root type shows up as a ClassCastException instead of the
     * missing-view error.
     */
    public static NoConnectionBinding bind(final View view) {
        // Holds the id looked up last, so a failure reports the first missing view.
        int bindingValue = ViewIds.btn_reload;
        final Button button = (Button)ViewBindings.findChildViewById(view, bindingValue);
        if (button != null) {
            bindingValue = ViewIds.iv_search_result;
            // The image view and the search-result text view must exist for bind to succeed, but
            // neither is passed to the constructor.
            final ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, bindingValue);
            if (imageView != null) {
                bindingValue = ViewIds.ll_no_connection;
                final LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, bindingValue);
                if (linearLayout != null) {
                    bindingValue = ViewIds.pb_loading;
                    final ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(view, bindingValue);
                    if (progressBar != null) {
                        bindingValue = ViewIds.tv_search_result_desc;
                        final TextView textView = (TextView)ViewBindings.findChildViewById(view, bindingValue);
                        if (textView != null) {
                            bindingValue = ViewIds.wv_widget;
                            final LollipopWebView lollipopWebView = (LollipopWebView)ViewBindings.findChildViewById(view, bindingValue);
                            if (lollipopWebView != null) {
                                final RelativeLayout relativeLayout = (RelativeLayout)view;
                                return new NoConnectionBinding(relativeLayout, button, linearLayout, progressBar, lollipopWebView);
                            }
                        }
                    }
                }
            }
        }
        // Example: if btn_reload is found but iv_search_result is not, bindingValue still holds
        // iv_search_result, so the message names that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(bindingValue)));
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
