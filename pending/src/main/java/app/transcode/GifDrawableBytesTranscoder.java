/*
 * Takes the raw data held by a GIF drawable's decoder and returns it as a bytes resource. It
 * reuses the backing array when that array covers exactly the buffer's contents and copies the
 * data otherwise.
 */
package app.transcode;

import bytes.BytesResource;
import gif.GifDrawable;
import util.ByteBufferUtil;
import load.Options;
import engine.Resource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class GifDrawableBytesTranscoder implements Transcoder<GifDrawable, byte[]> {
    @Override
    public final Resource<byte[]> transcode(Resource<GifDrawable> toTranscode, Options options) {
        ByteBuffer buffer = toTranscode.get().state.frameLoader.gifDecoder.getData().asReadOnlyBuffer();
        int bufferSize = ByteBufferUtil.bufferSize;
        ByteBufferUtil.SafeArray safeArray;
        if (!buffer.isReadOnly() && buffer.hasArray()) {
            safeArray = new ByteBufferUtil.SafeArray(buffer.array(), buffer.arrayOffset(), buffer.limit());
        } else {
            safeArray = null;
        }
        byte[] bytes;
        // Reuse the backing array only when it covers exactly the buffer's contents
        if (safeArray != null && safeArray.offset == 0 && safeArray.limit == safeArray.data.length) {
            bytes = buffer.array();
        } else {
            ByteBuffer toCopy = buffer.asReadOnlyBuffer();
            // The copy array is sized to the buffer's limit and filled from position 0, so data
            // before any earlier read position is included; a limit of 512 gives 512 bytes. The
            // cast to Buffer on the next call keeps position bound to the Buffer method, which
            // ByteBuffer overrides only from Java 9 on.
            bytes = new byte[toCopy.limit()];
            ((Buffer) toCopy).position(0);
            toCopy.get(bytes);
        }
        return new BytesResource(bytes);
    }
}
