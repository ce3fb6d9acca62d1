/*
 * Holds four text views and a web view. getRoot stores nothing and reads the web view's current
 * parent, so its answer changes if the web view is moved or detached.
 */
package app.ui.binding;

import android.webkit.WebView;
import android.widget.TextView;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final WebView webView;

    public WebViewBinding(TextView firstText,
                          TextView secondText,
                          TextView thirdText,
                          TextView fourthText,
                          WebView webView) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.webView = webView;
    }

    /** The layout's root, the web view's parent. */
    @Override
    public View getRoot() {
        // Returns null while the web view has no parent.
        return (View) webView.getParent();
    }
}
