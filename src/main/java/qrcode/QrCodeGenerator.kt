package qrcode

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.journeyapps.barcodescanner.BarcodeEncoder

/** Draws text as a black-on-white QR code with zxing. */
class QrCodeGenerator {

    /** A width x height bitmap; zxing scales the code to fit and keeps a one-module margin. */
    fun generate(text: String, width: Int, height: Int): Bitmap =
        BarcodeEncoder().encodeBitmap(text, BarcodeFormat.QR_CODE, width, height, mapOf(EncodeHintType.MARGIN to 1))
}
