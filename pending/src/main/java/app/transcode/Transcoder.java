/*
 * Defines how a resource of type Z is converted into a resource of type R, with options available
 * to the conversion.
 */
package app.transcode;

import load.Options;
import engine.Resource;

public interface Transcoder<Z, R> {
    Resource<R> transcode(Resource<Z> toTranscode, Options options);
}
