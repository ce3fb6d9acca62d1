/*
 * Turns a drawable resource into bytes by checking its runtime type. A BitmapDrawable's bitmap is
 * wrapped in a pool-backed BitmapResource and sent to the bitmap transcoder. A GifDrawable
 * resource is passed unchanged to the GIF transcoder. Any other drawable gives null, so callers
 * must handle a missing result.
 */
package app.transcode;

import bitmap.BitmapResource;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import gif.GifDrawable;
import load.Options;
import engine.Resource;
import pool.BitmapPool;

public final class DrawableBytesTranscoder implements Transcoder<Drawable, byte[]> {
    public final Transcoder<Bitmap, byte[]> bitmapBytesTranscoder;
    public final BitmapPool bitmapPool;
    public final Transcoder<GifDrawable, byte[]> gifDrawableBytesTranscoder;

    public DrawableBytesTranscoder(BitmapPool bitmapPool, Transcoder<Bitmap, byte[]> bitmapBytesTranscoder, Transcoder<GifDrawable, byte[]> gifDrawableBytesTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapBytesTranscoder = bitmapBytesTranscoder;
        this.gifDrawableBytesTranscoder = gifDrawableBytesTranscoder;
    }

    @Override
    public final Resource<byte[]> transcode(Resource<Drawable> toTranscode, Options options) {
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            // The bitmap transcoder works on this new resource built from the drawable's bitmap
            // and the pool, not on toTranscode.
            BitmapResource bitmapResource = BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool);
            return bitmapBytesTranscoder.transcode(bitmapResource, options);
        } else if (drawable instanceof GifDrawable) {
            // Java generics do not allow a direct cast from Resource<Drawable> to
            // Resource<GifDrawable>, so the cast goes through the raw Resource type. The
            // instanceof check above makes it hold.
            return gifDrawableBytesTranscoder.transcode((Resource<GifDrawable>) (Resource) toTranscode, options);
        } else {
            return null;
        }
    }
}
