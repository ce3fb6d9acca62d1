/*
 * Wraps a bitmap resource in a DrawableResource bound to the app's Resources, so the bitmap can be
 * shown as a BitmapDrawable.
 */
package app.transcode;

import bitmap.DrawableResource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;


import com.bumptech.glide.util.Preconditions;
import load.Options;
import engine.Resource;
import pool.BitmapPool;

public final class BitmapDrawableTranscoder implements Transcoder<Bitmap, BitmapDrawable> {
    public final Resources resources;

    public BitmapDrawableTranscoder(Context context) {
        this(context.getResources());
    }

    /**
     * @deprecated the pool is unused
     */
    @Deprecated
    public BitmapDrawableTranscoder(Resources resources, BitmapPool bitmapPool) {
        this(resources);
    }

    public BitmapDrawableTranscoder(Resources resources) {
        // A null Resources fails here, at construction, rather than on the first transcode.
        Preconditions.checkNotNull(resources);
        this.resources = resources;
    }

    @Override
    public final Resource<BitmapDrawable> transcode(Resource<Bitmap> toTranscode, Options options) {
        // A null input gives null. Otherwise the same bitmap resource is handed to a
        // DrawableResource along with resources.
        return toTranscode == null ? null : new DrawableResource(resources, toTranscode);
    }
}
