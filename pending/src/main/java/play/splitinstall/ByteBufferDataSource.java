/*
 * Lets message digests read any byte range of an in-memory buffer, taken as a data source of fixed
 * size.
 */
package play.splitinstall;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class ByteBufferDataSource implements DataSource {
    public final ByteBuffer buffer;

    public ByteBufferDataSource(ByteBuffer buffer) {
        // Slicing fixes the view to the bytes between the caller's position and limit, so size and
        // offsets count from that position.
        this.buffer = buffer.slice();
    }

    @Override
    public final long size() {
        return this.buffer.capacity();
    }

    @Override
    public final void updateDigests(MessageDigest[] digests, long offset, int size) {
        ByteBuffer parentBuffer2;
        // Position and limit change on the shared buffer, so the window is set and sliced under
        // its lock. For offset 10 and size 5 the slice holds bytes 10 to 14.
        synchronized (this.buffer) {
            int oldPosition = (int) offset;
            ((Buffer) this.buffer).position(oldPosition);
            ((Buffer) this.buffer).limit(oldPosition + size);
            parentBuffer2 = this.buffer.slice();
        }
        for (MessageDigest update : digests) {
            ((Buffer) parentBuffer2).position(0);
            update.update(parentBuffer2);
        }
    }
}
