/*
 * Downloads a document with a blocking OkHttp call and writes it as a PDF into a folder named
 * after app_name on external storage. The result is Success with the written path, or Failure with
 * the data-not-found message. The fileName ref is shared with the caller: it receives the path
 * before writing starts, and is reset to null when an exception is caught.
 */
package repository2

import android.os.Build
import android.os.Environment
import com.valdevel.component_base_domain.HttpError
import com.valdevel.core.ValdevelApp
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlin.jvm.internal.Ref
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import app.config2.ErrorMessages
import app.garrodor.R
import app.result.Failure
import result.Result
import app.result.Success

class PrintReviewSaveCoroutine(
    private val client: OkHttpClient,
    private val request: Request,
    private val sequence: Int,
    private val fileName: Ref.ObjectRef<String?>,
) {
    /**
     * execute() blocks whichever thread runs this; run does not switch dispatchers itself.
     */
    suspend fun run(): Result<Any?> {
        var isHttpError: Boolean
        try {
            val response: Response = client.newCall(request).execute()

            // true means failure: a non-2xx response, a null body, or an exception while writing.
            isHttpError = if (response.isSuccessful) {
                val body = response.body

                if (body != null) {
                    val inputStream: InputStream = body.source().inputStream()
                    val fileOutputStream: FileOutputStream
                    val buffer = ByteArray(1024)

                    try {
                        val file: File
                        val path: String
                        // For example, a timestamp of 1000 and a sequence of 3 give
                        // "printreview_10003.pdf". The sequence separates files created in the
                        // same millisecond.
                        val pdfFileName = "printreview_${System.currentTimeMillis()}${sequence}.pdf"

                        // From Android 11 (API 30) the folder sits under the public Downloads
                        // directory; earlier versions use the external storage root.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            path =
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + ValdevelApp.getContext().getString(
                                    R.string.app_name
                                )
                            file = File(path)
                        } else {
                            path =
                                Environment.getExternalStorageDirectory().toString() + "/" + ValdevelApp.getContext().getString(
                                    R.string.app_name
                                )
                            file = File(path)
                        }

                        // If the directories cannot be created, the FileOutputStream constructor
                        // throws and the catch below reports failure.
                        if (!file.exists()) file.mkdirs()
                        val filePath = file.absolutePath + "/" + pdfFileName
                        // The path is published before writing, so the catch can clear it if the
                        // copy fails midway.
                        fileName.element = filePath

                        fileOutputStream = FileOutputStream(filePath)
                        // Copies in 1024-byte chunks until read returns -1 at the end of the
                        // stream.
                        while (true) {
                            val read: Int = inputStream.read(buffer)
                            if (read == -1) break
                            fileOutputStream.write(buffer, 0, read)
                        }

                        inputStream.close()
                        fileOutputStream.flush()
                        fileOutputStream.close()

                        false
                    } catch (e: Exception) {
                        fileName.element = null
                        e.printStackTrace()
                        true
                    }
                } else {
                    true
                }
            } else {
                true
            }
        } catch (e: Exception) {
            fileName.element = null
            e.printStackTrace()
            isHttpError = true
        }

        return if (isHttpError) {
            Failure(HttpError(throwable = Throwable(ErrorMessages.getDataNotFoundMessage())))
        } else {
            // On success this returns the path stored in the ref, which is the full absolute file
            // path.
            Success(fileName.element)
        }
    }
}
