/*
 * Applies a bitmap transformation to a GIF drawable. It transforms the drawable's current first
 * frame, then installs both the transformation and the transformed frame in the drawable's frame
 * loader, so later frames get the same treatment. The drawable resource itself is returned
 * unchanged. Equality, hashing and the digest all come from the wrapped bitmap transformation.
 */
package gif;

import android.graphics.Bitmap;


import com.bumptech.glide.util.Preconditions;
import java.security.MessageDigest;

import s3.t_2;

public final class GifFrameTransformation implements p3.j_2<GifDrawable> {
    public final p3.j_2<Bitmap> frameTransformation;

    public GifFrameTransformation(p3.j_2<Bitmap> frameTransformation) {
        Preconditions.checkNotNull(frameTransformation);
        this.frameTransformation = frameTransformation;
    }

    @Override
    public final t_2 a(com.bumptech.glide.e_2 context, t_2 resource, int outWidth, int outHeight) {
        GifDrawable gifDrawable = (GifDrawable) resource.get();
        t3.c_2 bitmapPool = com.bumptech.glide.c_2.b(context).e;
        Bitmap firstFrame = gifDrawable.state.frameLoader.firstFrame;
        a4.d_2 bitmapResource = new a4.d_2(firstFrame, bitmapPool);
        t_2 initialFirstFrameResource = bitmapResource;
        p3.j_2<Bitmap> frameTransformation = this.frameTransformation;
        t_2 toTranformResource = frameTransformation.a(context, initialFirstFrameResource, outWidth, outHeight);
        // The wrapper around the untransformed frame is recycled only when the transformation
        // produced a different resource. If the same one came back, that resource holds the frame
        // about to be installed.
        if (!bitmapResource.equals(toTranformResource)) {
            bitmapResource.recycle();
        }
        Bitmap toTransformFirstFrame = (Bitmap) toTranformResource.get();
        gifDrawable.state.frameLoader.setFrameTransformation(frameTransformation, toTransformFirstFrame);
        return resource;
    }

    @Override
    public final void b(MessageDigest messageDigest) {
        this.frameTransformation.b(messageDigest);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof GifFrameTransformation) {
            return this.frameTransformation.equals(((GifFrameTransformation) o).frameTransformation);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.frameTransformation.hashCode();
    }
}
