/*
 * Decodes GIF data that arrives as an InputStream: it reads the stream fully into memory and hands
 * a ByteBuffer over those bytes to the wrapped frameDecoder. b() accepts a stream only when the
 * options don't disable animation and the header parsers report a GIF.
 */
package gif;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import s3.t_2;

public final class StreamGifDecoder implements p3.h_2 {
    private static final String TAG = "StreamGifDecoder";
    public final List<ImageHeaderParser> parsers;
    public final p3.h_2<ByteBuffer, GifDrawable> frameDecoder;
    public final t3.b_2 arrayPool;

    public StreamGifDecoder(List<ImageHeaderParser> parsers, p3.h_2<ByteBuffer, GifDrawable> frameDecoder, t3.b_2 arrayPool) {
        this.parsers = parsers;
        this.frameDecoder = frameDecoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public final boolean b(Object source, p3.g_2 options) throws IOException {
        InputStream inputStream = (InputStream) source;
        // The option check comes first, so with animation disabled the stream is never read by the
        // parsers.
        return !options.c(GifOptions.disableAnimation).booleanValue()
                && com.bumptech.glide.load.a_2.b(this.parsers, inputStream, this.arrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public final t_2 a(Object source, int width, int height, p3.g_2 options) throws IOException {
        InputStream inputStream = (InputStream) source;
        int initialCapacity = 16384;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(initialCapacity);

        // Read the whole stream into memory before decoding it as a byte buffer.
        byte[] bytes;
        try {
            // The stream is copied in reads of at most 16384 bytes; a 40000-byte stream might
            // arrive as 16384, 16384 and 7232 before read returns -1. An empty stream yields an
            // empty array, which still goes to frameDecoder.
            byte[] bytesBuffer = new byte[initialCapacity];
            while (true) {
                int read;
                if ((read = inputStream.read(bytesBuffer)) == -1) {
                    buffer.flush();
                    bytes = buffer.toByteArray();
                    break;
                }
                buffer.write(bytesBuffer, 0, read);
            }
        } catch (IOException ex) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                String message = "Error reading data from stream";
                Log.w(TAG, message, ex);
            }
            // A read failure returns null instead of throwing, and it is logged only when WARN
            // logging is enabled for the tag.
            return null;
        }

        if (bytes == null) {
            return null;
        } else {
            t_2<GifDrawable> resource = this.frameDecoder.a(ByteBuffer.wrap(bytes), width, height, options);
            return resource;
        }
    }
}
