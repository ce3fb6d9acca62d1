/*
 * Opens an RFCOMM socket to one printer on a worker thread. On the main looper it then runs either
 * the listener's confirm, print and finish steps, in that order, or its retry step. printText and
 * printNewLine write ESC/POS bytes straight to outputStream, so they may only run after a
 * successful connect and while the socket is open. bitmapToBytes only builds bytes, which the
 * caller writes the same way.
 */
package com.valdevel.component_bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothSocket
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import java.io.OutputStream
import java.util.UUID

/**
 * A Bluetooth (ESC/POS) receipt printer, found by its MAC address among the adapter's devices.
 * connect opens the serial (SPP) socket off the main thread and reports on the main thread.
 */
class BluetoothConnector(private val macAddress: String?) {

    /** What the caller does with the connection; each step is optional. */
    interface ConnectListener {
        /** The socket is open. */
        fun onConfirm() {}

        /** Runs after onConfirm, to write the receipt through printText, printNewLine and outputStream. */
        fun printTicket() {}

        /** Runs after printTicket. */
        fun onPrintFinished() {}

        /** The printer could not be reached. */
        fun onRetry() {}
    }

    /** Null until connect succeeds, and again once the caller has closed it. */
    var socket: BluetoothSocket? = null

    /** The socket's output stream, set when connect succeeds. */
    lateinit var outputStream: OutputStream

    @SuppressLint("MissingPermission")
    fun connect(listener: ConnectListener) {
        // The handler is bound to the main looper, so every callback below runs on the main thread
        // whichever thread called connect.
        val main = Handler(Looper.getMainLooper())
        Thread {
            val connected = try {
                val adapter = BluetoothAdapter.getDefaultAdapter()
                val device = adapter.getRemoteDevice(macAddress)
                val opened = device.createRfcommSocketToServiceRecord(SERIAL_PORT)
                adapter.cancelDiscovery()
                opened.connect()
                // outputStream is set before socket, so a non-null socket always has a stream.
                // When opened.connect() throws, neither field changes.
                outputStream = opened.outputStream
                socket = opened
                true
            } catch (e: Exception) {
                // A missing adapter, a malformed address, a refused permission or an unreachable
                // printer all end here.
                e.printStackTrace()
                false
            }
            // One posted block runs all three success steps, so printTicket sees the stream
            // already open and onPrintFinished runs only after printTicket returns.
            main.post {
                if (connected) {
                    listener.onConfirm()
                    listener.printTicket()
                    listener.onPrintFinished()
                } else {
                    listener.onRetry()
                }
            }
        }.start()
    }

    /** One line of text; align 0 is left, 1 centre, 2 right. */
    fun printText(align: Int, text: String?) {
        outputStream.write(byteArrayOf(ESC, 'a'.code.toByte(), align.toByte()))
        outputStream.write(("" + (text ?: "")).toByteArray(Charsets.UTF_8))
        outputStream.write(LINE_FEED)
    }

    fun printNewLine() {
        outputStream.write(LINE_FEED)
    }

    companion object {
        /** The Serial Port Profile, which Bluetooth receipt printers speak. */
        val SERIAL_PORT: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")

        private const val ESC: Byte = 0x1B
        private const val GS: Byte = 0x1D
        private const val LINE_FEED = 0x0A

        /**
         * The bitmap as an ESC/POS raster image (GS v 0): eight pixels a byte, a row at a time,
         * a dark pixel (luminance under half) printed black.
         */
        @JvmStatic
        fun bitmapToBytes(bitmap: Bitmap): ByteArray {
            val width = bitmap.width
            val height = bitmap.height
            // Rows are padded to whole bytes. A width of 100 gives (100 + 7) / 8 = 13 bytes, and
            // the last 4 bits stay 0, which is white.
            val rowBytes = (width + 7) / 8
            // Eight header bytes come first, then the rows: a 100×50 bitmap needs 8 + 13×50 = 658
            // bytes. ByteArray starts all zero, so only dark pixels need writing.
            val out = ByteArray(8 + rowBytes * height)
            out[0] = GS
            out[1] = 'v'.code.toByte()
            out[2] = '0'.code.toByte()
            out[3] = 0
            // Byte 3 is mode 0, normal size. Then come the width in bytes and the height in dots,
            // each as low byte then high byte: a height of 300 is 0x2C, 0x01.
            out[4] = (rowBytes and 0xFF).toByte()
            out[5] = (rowBytes shr 8 and 0xFF).toByte()
            out[6] = (height and 0xFF).toByte()
            out[7] = (height shr 8 and 0xFF).toByte()
            for (y in 0 until height) {
                for (x in 0 until width) {
                    val pixel = bitmap.getPixel(x, y)
                    // Integer luminance with the 0.299/0.587/0.114 weights. Pure red (255, 0, 0)
                    // gives 76 and prints black; mid grey (128, 128, 128) gives 128 and stays
                    // white.
                    val luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000
                    if (Color.alpha(pixel) > 127 && luminance < 128) {
                        val index = 8 + y * rowBytes + x / 8
                        // Bits run from the high bit. x = 10 lands in the row's second byte (10 /
                        // 8 = 1) at bit 0x80 shr 2 = 0x20.
                        out[index] = (out[index].toInt() or (0x80 shr (x % 8))).toByte()
                    }
                }
            }
            return out
        }
    }
}
