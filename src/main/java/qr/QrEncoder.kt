/*
 * Asks zxing for a width x height bit matrix and copies it, row by row, into an ARGB pixel array
 * that becomes the bitmap.
 */
package qr

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/** Draws a QR code's text as a black-on-white bitmap (zxing's QR writer). */
class QrEncoder {
    companion object {
        @JvmStatic
        fun encode(text: String, width: Int, height: Int): Bitmap {
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height)
            // Pixel i sits at column i % width and row i / width. With width 4, i = 9 lands at
            // column 1, row 2.
            val pixels = IntArray(width * height) { i -> if (matrix.get(i % width, i / width)) Color.BLACK else Color.WHITE }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        }
    }
}
