/*
 * Parses an SVG document from a stream. When the requested width or height is a real size, it sets
 * that size on the document before wrapping it in a resource. Parse failures are rethrown as
 * IOException so the load fails through Glide's normal error path. handles accepts every stream,
 * so this decoder is tried on any input it is registered for.
 */
package app.svg;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

public final class SvgDecoder implements ResourceDecoder<InputStream, SVG> {
    @Override
    public final Resource<SVG> decode(InputStream source, int width, int height, Options options) throws IOException {
        InputStream inputStream = source;
        try {
            SVG svg = SVG.getFromInputStream(inputStream);

            // Integer.MIN_VALUE keeps the document's own size
            if (width != Integer.MIN_VALUE) {
                float fWidth = width;
                // A missing root only fails when a size has to be applied ("SVG document is empty").
                svg.setDocumentWidth(fWidth);
            }
            if (height != Integer.MIN_VALUE) {
                float fHeight = height;
                svg.setDocumentHeight(fHeight);
            }

            // SimpleResource only holds the SVG, so releasing the resource frees nothing here.
            return new SimpleResource<>(svg);
        } catch (SVGParseException ex) {
            // The original parse error is kept as the cause.
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }

    @Override
    public final boolean handles(InputStream source, Options options) {
        // Accepts every source.
        return true;
    }
}
