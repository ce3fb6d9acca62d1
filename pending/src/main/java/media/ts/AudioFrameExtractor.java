package media.ts;

import java.io.IOException;

/** Extracts audio frames from a raw byte stream and passes them to a frame reader. */
public final class AudioFrameExtractor implements wc.h_2 {

  public final zc.b_2 payloadReader;
  public final be.y_2 buffer;
  public boolean started;

  public AudioFrameExtractor() {
    payloadReader = new zc.b_2();
    buffer = new be.y_2(2786);
  }

  /**
   * Returns true only when four sync words sit at consecutive frame starts within 8192 bytes after
   * any leading ID3 tags. scratch is reused by both loops.
   */
  @Override
  public boolean c(wc.e_2 input) throws IOException {
    // Skip any ID3 headers.
    be.y_2 scratch = new be.y_2(10);
    int startPosition = 0;
    while (true) {
      input.f(scratch.a, 0, 10, false);
      scratch.u(0);
      if (scratch.n() != 0x494433) { // "ID3" in ASCII
        break;
      }
      scratch.v(3);
      int length = scratch.k();
      // The tag length excludes the 10-byte header read above, so a length of 1000 moves
      // startPosition by 1010. Stacked tags add up.
      int totalLength = 10 + length;
      startPosition += totalLength;
      input.e(length, false);
    }
    input.f = 0;
    input.e(startPosition, false);

    // Try to find four consecutive frames starting with the sync word.
    int headerPosition = startPosition;
    int validFramesCount = 0;
    while (true) {
      input.f(scratch.a, 0, 6, false);
      scratch.u(0);
      int syncBytes = scratch.q();
      if (syncBytes != 0x0B77) {
        input.f = 0;
        // A mismatch moves the start one byte on and resets the count, so the four frames must
        // follow each other directly.
        if (++headerPosition - startPosition >= 8192) {
          // Searched too many bytes without finding four frames.
          return false;
        }
        input.e(headerPosition, false);
        validFramesCount = 0;
      } else {
        // The fourth sync word ends the search, so at most three frame sizes are ever computed.
        if (++validFramesCount >= 4) {
          // Found four frames starting at startPosition.
          return true;
        }
        // Frame size from the header, or -1 if it can't be determined.
        byte[] header = scratch.a;
        int frameSize;
        if (header.length < 6) {
          frameSize = -1;
        } else if ((header[5] & 0xf8) >> 3 > 10) {
          // For example, header[2] = 0x01 and header[3] = 0x7F give ((256 | 127) + 1) * 2 = 768
          // bytes.
          frameSize = (((header[2] & 7) << 8 | header[3] & 0xff) + 1) * 2;
        } else {
          byte sizeByte = header[4];
          frameSize = sc.b_2.a((sizeByte & 0xc0) >> 6, sizeByte & 0x3f);
        }
        if (frameSize == -1) {
          return false;
        }
        // The 6 matches the header bytes read at the top of the loop, so a 768-byte frame gives
        // 762.
        frameSize -= 6;
        input.e(frameSize, false);
      }
    }
  }

  @Override
  public void d(md.n_2 output) {
    // With no prefix, generated ids start at "0" and step by 1.
    PayloadReader.TrackIdGenerator idGenerator =
        new PayloadReader.TrackIdGenerator(/* firstTrackId= */ 0, /* trackIdIncrement= */ 1);
    payloadReader.f(output, idGenerator);
    output.l();
    new wc.o_2.b_2(-9223372036854775807L);
  }

  @Override
  public void a() {
    // Clearing started makes the next b call repeat payloadReader.e(4, 0L) before it feeds data.
    started = false;
    payloadReader.a();
  }

  @Override
  public int b(wc.e_2 input, wc.n_2 positionHolder) throws IOException {
    // The read length matches the 2786 used to create buffer, so change both together.
    int bytesRead = input.read(buffer.a, 0, 2786);
    // A -1 from read is passed through unchanged; any data returns 0.
    if (bytesRead == -1) {
      return -1;
    }
    // Feed whatever data we have to the reader, regardless of whether the read filled the buffer.
    buffer.u(0);
    buffer.t(bytesRead);
    if (!started) {
      // Mark the start of the stream once, before the first data.
      payloadReader.e(4, 0L);
      started = true;
    }
    payloadReader.c(buffer);
    return 0;
  }
}
