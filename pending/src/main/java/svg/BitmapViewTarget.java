/*
 * Shows a loaded bitmap in an ImageView and reports the outcome to an optional callback; on
 * success the callback receives the bitmap itself. The view is made clickable on both success and
 * failure.
 */
package svg;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.valdevel.form_builder.FormBuilder;

public final class BitmapViewTarget implements j4.d_2<Bitmap> {
    public final ImageView imageView;
    public final ImageLoadListener callback;
    public final ProgressBar progressBar;

    public BitmapViewTarget(FormBuilder.ImageLoadCallback callback, ImageView imageView) {
        this.callback = callback;
        this.progressBar = null;
        this.imageView = imageView;
    }

    @Override
    public final void a(Object imageLoadResponse) {
        Bitmap bitmap = (Bitmap) imageLoadResponse;

        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        this.imageView.setClickable(true);
        // The image is set before the callback runs, so the callback sees the view already showing
        // the bitmap.
        this.imageView.setImageBitmap(bitmap);
        if (this.callback != null) {
            this.callback.onBitmapLoaded(bitmap);
        }

    }

    @Override
    public final void b() {
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // Failure leaves the view's current image in place and only notifies the callback.
        if (this.callback != null) {
            this.callback.onFailure();
        }
        this.imageView.setClickable(true);
    }
}
