/*
 * Supplies a transformation that hands back the given resource unchanged and adds nothing to the
 * disk cache key. One shared raw-typed instance serves every type.
 */
package app.resource2;

import com.bumptech.glide.e_2;

import java.security.MessageDigest;

import transform.Transformation;

import engine.Resource;

public final class IdentityTransformation<T> implements Transformation<T> {
    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    @Override
    public final Resource<T> transform(e_2 glide, Resource<T> resource, int i, int i2) {
        return resource;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
