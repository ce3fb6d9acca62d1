/*
 * Reports whether a drawable load succeeded or failed to an optional callback, without using the
 * loaded drawable. The progress bar, when present, is hidden either way.
 */
package svg;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import app.adapter.InitialsFallbackCallback;

public final class DrawableImageTarget implements j4.d_2<Drawable> {
    public final ImageLoadListener callback;
    public final ProgressBar progressBar;

    public DrawableImageTarget(InitialsFallbackCallback callback) {
        this.callback = callback;
        this.progressBar = null;
    }

    @Override
    public final void a(Object imageLoadResponse) {
        Drawable result = (Drawable) imageLoadResponse;
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (this.callback != null) {
            // Only the outcome is passed on; the drawable itself is not handed anywhere.
            this.callback.onSuccess();
        }

    }

    @Override
    public final void b() {
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (this.callback != null) {
            // With a null callback, both outcomes pass silently.
            this.callback.onFailure();
        }
    }
}
