/*
 * Sets up one closed-caption track per given format and hands matching SEI payloads to those
 * tracks. initTracks fills outputs in format order, with a fresh track id per format; until it
 * runs, every outputs entry is null, and consumeSei passes the array as it stands.
 */
package media.ts;

import com.google.android.exoplayer2.n_2;

import java.util.List;

public final class CaptionTrackHandler {
    public final List<n_2> formats;
    public final wc.q_2[] outputs;

    public CaptionTrackHandler(final List<n_2> formats) {
        super();
        this.formats = formats;
        this.outputs = new wc.q_2[formats.size()];
    }

    /**
     * Returns early when data.c minus data.b is below 9; otherwise data is forwarded with its time
     * to wc.b_2.b only when all three header values equal the constants below.
     */
    public final void consumeSei(final long time, final be.y_2 data) {
        if (data.c - data.b < 9) {
            return;
        }
        // All three header values are read before any is checked.
        final int startCode = data.b();
        final int identifier = data.b();
        final int typeCode = data.l();
        if (startCode == 434 && identifier == 1195456820 && typeCode == 3) {
            wc.b_2.b(time, data, this.outputs);
        }
    }

    public final void initTracks(final wc.i_2 extractorOutput, final PayloadReader.TrackIdGenerator trackIdGenerator) {
        for (int i = 0; i < this.outputs.length; ++i) {
            trackIdGenerator.generateNewId();
            trackIdGenerator.ensureGenerated();
            final wc.q_2 trackOutput = extractorOutput.r(trackIdGenerator.currentId, 3);
            final n_2 channelFormat = this.formats.get(i);
            final String sampleMimeType = channelFormat.p;
            // Only the two CEA caption MIME types pass this check, and its message names the type
            // that was given.
            be.a_2.c("application/cea-608".equals(sampleMimeType) || "application/cea-708".equals(sampleMimeType), "Invalid closed caption mime type provided: " + sampleMimeType);
            final n_2.a_2 builder = new n_2.a_2();
            trackIdGenerator.ensureGenerated();
            builder.a = trackIdGenerator.formattedId;
            builder.k = sampleMimeType;
            builder.d = channelFormat.h;
            builder.c = channelFormat.g;
            builder.C = channelFormat.H;
            builder.m = channelFormat.r;
            trackOutput.f(new n_2(builder));
            this.outputs[i] = trackOutput;
        }
    }
}
