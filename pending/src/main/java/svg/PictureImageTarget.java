/*
 * Converts a loaded PictureDrawable to a bitmap with ImageLoader.toBitmap, shows it in an
 * ImageView and tells an optional callback whether a bitmap came out. It behaves like
 * PictureDrawableViewTarget except that it never changes the view's clickable state.
 */
package svg;

import android.graphics.Bitmap;
import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.adapter.InitialsFallbackCallback;

public final class PictureImageTarget implements j4.d_2<PictureDrawable> {
    public final ImageView imageView;
    public final ImageLoadListener callback;
    public final ProgressBar progressBar;

    public PictureImageTarget(InitialsFallbackCallback callback, ImageView imageView) {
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

        Bitmap bitmap = ImageLoader.toBitmap(result);
        this.imageView.setImageBitmap(bitmap);
        if (this.callback != null) {
            // A null result from toBitmap counts as failure even though the request itself
            // succeeded.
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
        // On load failure the view keeps its current image, and only the callback hears about it.
        if (this.callback != null) {
            this.callback.onFailure();
        }
    }
}
