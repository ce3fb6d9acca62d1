/*
 * Compresses a bitmap resource into encoded bytes using a fixed format and quality, which default
 * to JPEG at 100.
 */
package app.transcode;

import android.graphics.Bitmap;

import bytes.BytesResource;
import load.Options;
import engine.Resource;

import java.io.ByteArrayOutputStream;

public final class BitmapBytesTranscoder implements Transcoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat compressFormat;
    /**
     * This value is passed straight to Bitmap.compress, which takes 0 to 100; lossless formats
     * such as PNG ignore it.
     */
    public final int quality;

    public BitmapBytesTranscoder() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public BitmapBytesTranscoder(Bitmap.CompressFormat compressFormat, int quality) {
        this.compressFormat = compressFormat;
        this.quality = quality;
    }

    @Override
    public final Resource<byte[]> transcode(Resource<Bitmap> toTranscode, Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        toTranscode.get().compress(compressFormat, quality, os);
        // The input bitmap resource is recycled right after compression, so the caller must not
        // use toTranscode after this call. The returned bytes come from toByteArray and do not
        // depend on it.
        toTranscode.recycle();
        return new BytesResource(os.toByteArray());
    }
}
