/*
 * Part of the backend stand-in (see BackendStub.kt): the bytes of the files it holds, made here
 * rather than shipped: a PDF (its pages' sizes, a line of text) and a plain picture of one colour.
 */
package stub.server

import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

object Files {
    /** A PDF of pages of the given sizes (points), each showing text when there is one. */
    fun pdf(pages: List<Pair<Int, Int>>, text: String? = null): ByteArray {
        val content = text?.let { "BT /F1 18 Tf 72 72 Td (" + it.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj ET" }
        val objects = ArrayList<String>()
        objects.add("<< /Type /Catalog /Pages 2 0 R >>")
        objects.add("<< /Type /Pages /Kids [" + pages.indices.joinToString(" ") { "${it + 3} 0 R" } + "] /Count ${pages.size} >>")
        val extra = pages.size + 3
        pages.forEach { (width, height) ->
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 $width $height]" +
                (if (content != null) " /Contents $extra 0 R /Resources << /Font << /F1 ${extra + 1} 0 R >> >>" else "") + " >>")
        }
        if (content != null) {
            objects.add("<< /Length ${content.length} >>\nstream\n$content\nendstream")
            objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>")
        }
        val pdf = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body ->
            pdf.length.also { pdf.append("${i + 1} 0 obj\n$body\nendobj\n") }
        }
        val xref = pdf.length
        pdf.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { pdf.append(String.format("%010d 00000 n \n", it)) }
        pdf.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return pdf.toString().toByteArray(Charsets.US_ASCII)
    }

    /** A 320x200 PNG of one colour (ARGB). */
    fun png(argb: Int): ByteArray {
        val image = BufferedImage(320, 200, BufferedImage.TYPE_INT_ARGB)
        for (x in 0 until image.width) for (y in 0 until image.height) image.setRGB(x, y, argb)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}
