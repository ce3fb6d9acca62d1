/*
 * Turns a loaded PictureDrawable into a bitmap with ImageLoader.toBitmap, shows it in an ImageView
 * and reports success or failure to an optional callback. A load that delivers a picture is still
 * reported as a failure when the conversion returns null. The view is made clickable in every
 * outcome.
 */
package svg;

import android.graphics.Bitmap;
import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.valdevel.form_builder.FormBuilder;

public final class PictureDrawableViewTarget implements j4.d_2<PictureDrawable> {
    public final ImageView imageView;
    public final ImageLoadListener callback;
    public final ProgressBar progressBar;

    public PictureDrawableViewTarget(FormBuilder.ImageLoadCallback callback, ImageView imageView) {
        this.callback = callback;
        this.progressBar = null;
        this.imageView = imageView;
    }

    @Override
    public final void a(Object imageLoadResponse) {
        PictureDrawable result = (PictureDrawable) imageLoadResponse;
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        this.imageView.setClickable(true);
        Bitmap bitmap = ImageLoader.toBitmap(result);
        // The bitmap is set on the view even when null; only the callback tells the two cases
        // apart.
        this.imageView.setImageBitmap(bitmap);
        if (this.callback != null) {
            if (bitmap != null) {
                this.callback.onSuccess();
            } else {
                this.callback.onFailure();
            }
        }

    }

    @Override
    public final void b() {
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (this.callback != null) {
            this.callback.onFailure();
        }
        // Unlike success, failure leaves the view's image untouched.
        this.imageView.setClickable(true);
    }
}
