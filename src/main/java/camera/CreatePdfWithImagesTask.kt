/*
 * Adds one PDF page per image path to the given document. Each image is scaled so that its shorter
 * side becomes 480 pixels, unless that would enlarge it. Each decoded image gets one startPage and
 * finishPage pair. run only adds pages, so writing and closing the document are left to the
 * caller.
 */
package camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.text.TextUtils

class CreatePdfWithImagesTask(
    val paths: ArrayList<String>,
    val document: PdfDocument,
) {
    private val DPI: Int = 480
    private val MAX_LENGTH:Double = 480.0

     fun run() {
          paths
            .forEachIndexed { index, path ->
                if (!TextUtils.isEmpty(path) && path != "") {
                    // A file that cannot be decoded gives null and is skipped. Page numbers still
                    // come from index, so they can have gaps.
                    val bitmap = BitmapFactory.decodeFile(path) ?: return@forEachIndexed
                    var width = bitmap.width
                    var height = bitmap.height
                    // Fit the shorter side to MAX_LENGTH unless that would enlarge both sides
                    var scaledHeight = (MAX_LENGTH / bitmap.width * bitmap.height).toInt()
                    val scaledWidth: Int
                    if (width > height) {
                        scaledWidth = (MAX_LENGTH / bitmap.height * bitmap.width).toInt()
                        scaledHeight = MAX_LENGTH.toInt()
                    } else {
                        scaledWidth = MAX_LENGTH.toInt()
                    }
                    // Example: 960x1440 gives 480x720, which is smaller, so it is used. 300x200
                    // would give 720x480, which is larger, so it stays 300x200.
                    if (scaledHeight <= height || scaledWidth <= width) {
                        height = scaledHeight
                        width = scaledWidth
                    }
                    val scaledBitmap: Bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
                    scaledBitmap.density = DPI
                    // The page has exactly the scaled bitmap's size, so the bitmap drawn at 0,0
                    // covers it.
                    val pageInfo = PdfDocument.PageInfo.Builder(scaledBitmap.width, scaledBitmap.height, index + 1).create()
                    val page = document.startPage(pageInfo)
                    val canvas: Canvas = page.canvas
                    val paint = Paint()
                    canvas.density = DPI
                    canvas.drawPaint(paint)
                    canvas.drawBitmap(scaledBitmap, 0f, 0f, null)
                    document.finishPage(page)
                    scaledBitmap.recycle()
                }
            }
    }
}
