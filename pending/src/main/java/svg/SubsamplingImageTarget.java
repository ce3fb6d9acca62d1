/*
 * Delivers a loaded bitmap to a SubsamplingScaleImageView, wrapped with ImageSource.bitmap, after
 * hiding the optional progress bar.
 */
package svg;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public final class SubsamplingImageTarget extends k4.f_2 {
    public final ProgressBar progressBar;
    public final SubsamplingScaleImageView subsamplingView;

    public SubsamplingImageTarget(ProgressBar progressBar, SubsamplingScaleImageView subsamplingView) {
        this.progressBar = progressBar;
        this.subsamplingView = subsamplingView;
    }

    @Override
    public final void a(Object imageLoadResponse, l4.d_2 transition) {
        Bitmap bitmap = (Bitmap) imageLoadResponse;

        ProgressBar progressBar = this.progressBar;
        // The progress bar comes from the constructor and may be null, so it is checked before
        // being hidden.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        this.subsamplingView.setImage(ImageSource.bitmap(bitmap));

    }
}
