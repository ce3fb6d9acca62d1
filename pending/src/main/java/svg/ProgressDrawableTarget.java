/*
 * Listens for drawable loads only to hide its progress bar, when one is present, once a load
 * finishes, whether it succeeded or not; the loaded drawable is ignored.
 */
package svg;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

public final class ProgressDrawableTarget implements j4.d_2<Drawable> {
    public final ProgressBar progressBar;

    public ProgressDrawableTarget() {
        this.progressBar = null;
    }

    @Override
    public final void a(Object imageLoadResponse) {
        Drawable result = (Drawable) imageLoadResponse;
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

    }

    @Override
    public final void b() {
        // Failure is handled exactly like success: no callback, only the bar.
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
