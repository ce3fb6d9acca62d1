/*
 * Looks up a transcoder for a pair of data and resource classes while holding the instance lock.
 * If the resource class can already hold the data class, the shared identity transcoder is
 * returned. Otherwise the entries are scanned in list order, and the first whose data class
 * accepts the input and whose output fits the requested class wins. getTranscodeClasses runs the
 * same tests but collects one class per match instead of returning a transcoder.
 */
package app.transcode;

import java.util.ArrayList;

public final class TranscoderRegistry {
    /**
     * This list holds TranscoderEntry objects, and their order decides which one wins when several
     * match. Both lookups read it only under the instance lock.
     */
    public final ArrayList entries = new ArrayList();

    public final synchronized <Z, R> Transcoder<Z, R> getTranscoder(Class<Z> dataClass, Class<R> resourceClass) {
        if (resourceClass.isAssignableFrom(dataClass)) {
            return (Transcoder<Z, R>) IdentityTranscoder.INSTANCE;
        }

        for (TranscoderEntry entry : (ArrayList<TranscoderEntry<Z, R>>) entries) {
            // For example, an entry from Bitmap to BitmapDrawable matches a request from Bitmap to
            // Drawable, because Drawable is assignable from BitmapDrawable.
            if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass)) {
                return entry.transcoder;
            }
        }

        // With no identity case and no matching entry, the lookup throws rather than returning
        // null.
        throw new IllegalArgumentException("No transcoder registered to transcode from " + dataClass + " to " + resourceClass);
    }

    public final static class TranscoderEntry<Z, R> {
        public final Class<Z> dataClass;
        public final Class<R> resourceClass;
        public final Transcoder<Z, R> transcoder;

        public TranscoderEntry(Class<Z> dataClass, Class<R> resourceClass, Transcoder<Z, R> transcoder) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.transcoder = transcoder;
        }
    }

    public synchronized final ArrayList getTranscodeClasses(Class dataClass, Class resourceClass) {
        ArrayList<Class<?>> transcodeClasses = new ArrayList<>();
        if (resourceClass.isAssignableFrom(dataClass)) {
            transcodeClasses.add(resourceClass);
            return transcodeClasses;
        }

        for (TranscoderEntry<?, ?> entry : (ArrayList<TranscoderEntry>) entries) {
            if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass)) {
                // The requested resourceClass is added, not entry.resourceClass, so two matching
                // entries add the same class twice.
                transcodeClasses.add(resourceClass);
            }
        }
        // An empty list means no transcoder applies; unlike getTranscoder, this method throws
        // nothing.
        return transcodeClasses;
    }
}
