/*
 * Declares two option keys for GIF loading: animation-disabled defaults to false, and decode
 * format defaults to PREFER_ARGB_8888.
 */
package gif;

public final class GifOptions {
    public static final p3.f_2<Boolean> disableAnimation = p3.f_2.a(Boolean.FALSE, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
    public static final p3.f_2<p3.b_2> decodeFormat = p3.f_2.a(p3.b_2.PREFER_ARGB_8888, "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");
}
