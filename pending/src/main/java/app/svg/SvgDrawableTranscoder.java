package app.svg;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import app.resource2.ValueResource;
import app.transcode.Transcoder;

import load.Options;

import svgdoc.SvgDocument;

import engine.Resource;

/**
 * Draws the SVG document into a Picture and wraps it in a drawable.
 */
public final class SvgDrawableTranscoder implements Transcoder<SvgDocument, PictureDrawable> {
    @Override
    public final Resource<PictureDrawable> transcode(Resource<SvgDocument> toTranscode, Options options) {
        SvgDocument svg = toTranscode.get();
        // Renders at the root size, which SvgDecoder may already have replaced with the requested
        // dimensions.
        Picture picture = svg.renderToPicture(null);
        PictureDrawable drawable = new PictureDrawable(picture);
        return new ValueResource<>(drawable);
    }
}
