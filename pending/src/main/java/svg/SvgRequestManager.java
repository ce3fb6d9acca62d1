/*
 * Request manager subclass that builds SvgRequestBuilder instances from i and converts incoming
 * options to SvgRequestOptions before passing them on.
 */
package svg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class SvgRequestManager extends com.bumptech.glide.h_2 {

    public SvgRequestManager(com.bumptech.glide.c_2 glide, g4.f_2 requestTracker, g4.k_2 targetTracker, Context context) {
        super(glide, requestTracker, targetTracker, context);
    }

    @Override
    public final SvgRequestBuilder<Bitmap> j() {
        return (SvgRequestBuilder) super.j();
    }

    @Override
    public final com.bumptech.glide.g_2 i(Class resourceClass) {
        // asDrawable's cast depends on builders from i being SvgRequestBuilder.
        return new SvgRequestBuilder<>(a, this, resourceClass, b);
    }

    public final com.bumptech.glide.g_2 asDrawable() {
        return (SvgRequestBuilder) i(Drawable.class);
    }

    @Override
    public final void n(j4.e_2 runtimeOptions) {
        if (runtimeOptions instanceof SvgRequestOptions)
            super.n(runtimeOptions);
        else {
            // Plain options are converted into a new SvgRequestOptions through b, so both branches
            // hand the parent that type.
            super.n(new SvgRequestOptions().b(runtimeOptions));
        }
    }
}
