/*
 * Replaces PdfDocument's native calls under Robolectric so documents can be built and written in
 * JVM tests. Each started page gets a new Canvas, and the handle of that canvas's native wrapper
 * becomes the page's handle. Finishing a page first records that canvas's description in drawn and
 * then runs the real finishPage. Writing emits Files.pdf built from the sizes of the document's
 * pages. drawn and canvases belong to the companion, so every shadowed document shares them, and
 * nothing here ever clears them.
 */
package co.id.valdevel.installer_smartgov_lite

import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLegacyCanvas
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import stub.server.Files
import java.io.OutputStream

/**
 * Android's PDF writer is native and Robolectric has none: this shadow keeps PdfDocument's own Java
 * bookkeeping, gives its pages Robolectric's recording canvas, notes what each page drew, and
 * writes a plain PDF with one page of each page's size (the stand-in's Files.pdf).
 */
@Implements(PdfDocument::class)
class PdfDocumentShadow {
    @RealObject
    private lateinit var document: PdfDocument

    /**
     * A fixed handle of 1; the native calls below ignore whatever handle they are given.
     */
    @Implementation
    protected fun nativeCreateDocument(): Long = 1

    @Implementation
    protected fun nativeFinishPage(document: Long) {}

    @Implementation
    protected fun nativeClose(document: Long) {}

    @Implementation
    fun finishPage(page: PdfDocument.Page) {
        // The description is read before the real finishPage runs, while page.canvas is still the
        // canvas made in nativeStartPage; the cast requires Robolectric's legacy canvas shadow.
        drawn.add((Shadow.extract<Any>(page.canvas) as ShadowLegacyCanvas).description)
        // The @Direct reflector calls PdfDocument's own finishPage instead of this shadowed
        // method, so its Java bookkeeping still runs without recursing here.
        reflector(PdfDocumentReflector::class.java, document).finishPage(page)
    }

    @Implementation
    protected fun nativeWriteTo(document: Long, out: OutputStream, chunk: ByteArray) {
        // The whole file is written in one call and chunk is ignored; there is one page per entry
        // of pages, in order, sized by pageWidth and pageHeight.
        out.write(Files.pdf(this.document.pages.map { it.pageWidth to it.pageHeight }))
    }

    @ForType(PdfDocument::class)
    interface PdfDocumentReflector {
        @Direct
        fun finishPage(page: PdfDocument.Page)
    }

    companion object {
        /** What each finished page drew, in page order (Robolectric's canvas description). */
        val drawn = ArrayList<String>()

        /** Canvases whose native handles the pages share; kept so that none is released twice. */
        private val canvases = ArrayList<Canvas>()

        /**
         * The returned long is the native handle of the canvas wrapper, fetched by reflection; the
         * page size and content bounds are ignored.
         */
        @JvmStatic
        @Implementation
        protected fun nativeStartPage(document: Long, width: Int, height: Int, left: Int, top: Int, right: Int, bottom: Int): Long {
            val canvas = Canvas()
            canvases.add(canvas)
            return ReflectionHelpers.callInstanceMethod(canvas, "getNativeCanvasWrapper")
        }
    }
}
