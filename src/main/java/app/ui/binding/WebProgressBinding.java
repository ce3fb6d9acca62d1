/*
 * Holds a button, a layout, a progress bar and a web view. No root is stored, so getRoot works it
 * out from the web view's parent on every call.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.valdevel.component_design.LollipopWebView;

public final class WebProgressBinding implements ViewBinding {
    public final Button button;
    public final LinearLayout linearLayout;
    public final ProgressBar progressBar;
    public final LollipopWebView webView;

    public WebProgressBinding(Button button,
                              LinearLayout linearLayout,
                              ProgressBar progressBar,
                              LollipopWebView webView) {
        this.button = button;
        this.linearLayout = linearLayout;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    /** The layout's root, the web view's parent. */
    @Override
    public View getRoot() {
        // Returns null while the web view is detached, and a parent that is not a View would make
        // the cast throw.
        return (View) webView.getParent();
    }
}
