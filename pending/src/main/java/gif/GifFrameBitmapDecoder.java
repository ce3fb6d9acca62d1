/*
 * Turns a GIF decoder source into a bitmap resource. a() casts the source to n3.a_2 and passes its
 * b() value, with the bitmap pool, to a4.d_2.d; b() accepts every source.
 */
package gif;

import s3.t_2;

public final class GifFrameBitmapDecoder implements p3.h_2 {
    public final t3.c_2 bitmapPool;

    public GifFrameBitmapDecoder(t3.c_2 bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final t_2 a(Object source, int width, int height, p3.g_2 options) {
        n3.a_2 gifDecoder = (n3.a_2) source;
        return a4.d_2.d(gifDecoder.b(), this.bitmapPool);
    }

    @Override
    public final boolean b(Object source, p3.g_2 options) {
        n3.a_2 gifDecoder = (n3.a_2) source;
        return true;
    }
}
