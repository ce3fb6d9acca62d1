/*
 * Saves the body of an OkHttp response to a file under a folder in external storage and reports
 * the outcome to the owning DownloadHelper. Each path ends in an onDownloadFinished call: the
 * absolute file path on success, or null for a network failure, a missing body, a body shorter
 * than 200 bytes, or any error while writing.
 */
package app.files

import android.os.Build
import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class DownloadFileCallback(
    private val owner: DownloadHelper,
    private val folderName: String,
    private val fileName: String
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        owner.onDownloadFinished(null)
    }

    override fun onResponse(call: Call, response: Response) {
        val source = response.body?.source()
        val stream = source?.inputStream()
        if (stream == null) {
            owner.onDownloadFinished(null)
            return
        }
        // request(200) buffers ahead without consuming, so those bytes are still copied by the
        // loop below; a 150-byte body returns false and counts as a failure, and so does a read
        // error.
        val enough = try { source?.request(200) == true } catch (e: IOException) { false }
        if (!enough) {
            owner.onDownloadFinished(null)
            return
        }
        try {
            // From API 30 the folder goes under the public Downloads directory; older releases put
            // it at the root of external storage.
            val file = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + folderName)
            } else {
                File(Environment.getExternalStorageDirectory().toString() + "/" + folderName)
            }
            if (!file.exists()) {
                file.mkdirs()
            }
            val filePath = file.absolutePath + "/" + fileName
            // An existing file with the same name is overwritten.
            val fos = FileOutputStream(filePath)

            //create a buffer...
            val buffer = ByteArray(1024)
            var len1 = 0
            // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
            while (stream.read(buffer).also { len1 = it } != -1) {
                fos.write(buffer, 0, len1)
            }
            stream.close()
            fos.flush()
            fos.close()
            owner.onDownloadFinished(filePath)
        } catch (err: Exception) {
            owner.onDownloadFinished(null)
        }
    }
}
