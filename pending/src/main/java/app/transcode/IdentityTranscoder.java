/*
 * Returns the given resource untouched, for use when the data already has the requested type.
 */
package app.transcode;

import load.Options;
import engine.Resource;

public final class IdentityTranscoder<Z> implements Transcoder<Z, Z> {
    /**
     * A single instance serves all type pairs because it keeps no state.
     */
    public static final IdentityTranscoder<?> INSTANCE = new IdentityTranscoder<>();

    @Override
    public final Resource<Z> transcode(Resource<Z> toTranscode, Options options) {
        return toTranscode;
    }
}
