package app.svg;

import com.caverock.androidsvg.SVGParseException;

import app.resource2.ValueResource;

import java.io.IOException;
import java.io.InputStream;

import load.Options;
import load.ResourceDecoder;

import svgdoc.SvgDocument;
import svgdoc.SvgParser;

import engine.Resource;

/**
 * Parses an SVG stream and can override the root width and height with the requested size.
 */
public final class SvgDecoder implements ResourceDecoder {
    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        InputStream inputStream = (InputStream) source;
        try {
            SvgDocument svg = new SvgParser().parse(inputStream);

            // Integer.MIN_VALUE keeps the document's own size
            if (width != Integer.MIN_VALUE) {
                float fWidth = width;
                SvgDocument.RootElement rootElement = svg.rootElement;
                // A missing root only fails when a size has to be applied.
                if (rootElement == null) throw new IllegalArgumentException("SVG document is empty");
                rootElement.width = new SvgDocument.SvgLength(fWidth);
            }
            if (height != Integer.MIN_VALUE) {
                float fHeight = height;
                SvgDocument.RootElement rootElement = svg.rootElement;
                if (rootElement == null) throw new IllegalArgumentException("SVG document is empty");
                rootElement.height = new SvgDocument.SvgLength(fHeight);
            }

            return new ValueResource<>(svg);
        } catch (SVGParseException ex) {
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }

    @Override
    public final boolean handles(Object source, Options options) {
        // Accepts every source, but a source that is not an InputStream fails this cast with
        // ClassCastException.
        InputStream inputStream = (InputStream) source;
        return true;
    }
}
