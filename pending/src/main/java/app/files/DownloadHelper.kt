/*
 * Downloads a file from url into a subfolder of the public Downloads directory through the system
 * DownloadManager, tracks it by downloadId and mirrors its progress in a notification of its own.
 * Callers set context, url and, if needed, the header pair before calling
 * downloadWithDownloadManager, which enqueues the request and then polls the download's status on
 * an IO coroutine. A paused or failed download stops the polling and hands the same URL and header
 * to an OkHttp call answered by DownloadFileCallback. Success, or loss of the download, ends in
 * onDownloadFinished, which resets the shared state and reports the local URI or null.
 */
package app.files

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import androidx.appcompat.app.m_2
import androidx.core.app.NotificationCompat
import com.valdevel.core.ValdevelApp
import com.google.android.material.snackbar.Snackbar
import app.config2.ErrorInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.concurrent.TimeUnit

class DownloadHelper {
    /**
     * Must be non-null before downloadWithDownloadManager or updateNotification runs, since both
     * dereference it with !!; reset touches it only when it is set.
     */
    var context: Context? = null
    /**
     * Holds the id returned by enqueue and is the filter for every status query; reset puts it
     * back to 0.
     */
    var downloadId: Long = 0L
    var url: String? = null
    /**
     * The header is sent on both the DownloadManager and the OkHttp path, but only when both the
     * name and the value are non-empty.
     */
    var headerName: String? = null
    var headerValue: String? = null
    var savedPath: String? = null

    private var downloadManager: DownloadManager? = null
    private var notificationManager: NotificationManager? = null
    private var notificationBuilder: NotificationCompat.Builder? = null

    /**
     * Bound to the main looper; reset and the paused, failed, running and successful branches
     * remove pollingRunnable from it.
     */
    val handler = Handler(Looper.getMainLooper())
    var pollingRunnable: Runnable? = null

    var onCancelCallback: (() -> Unit)? = null
    /**
     * Receives the local URI string on success or null on failure; when it is null,
     * onDownloadFinished gives feedback on the current activity instead.
     */
    var onFinished: ((String?) -> Unit)? = null

    private val completeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            if (id == downloadId) {
            }
        }
    }

    /**
     * Rebuilds the builder on every call, using the download id as the channel id, and posts under
     * one fixed notification id so that each update replaces the last one. Progress below 100
     * shows a determinate bar out of 100, while 100 or more clears the bar and shows the completed
     * text.
     */
    private fun updateNotification(progress: Int) {
        val context = this.context!!
        notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = "$downloadId"
        notificationBuilder =
            NotificationCompat.Builder(context, channelId).apply {
                val icArrowDownload = DrawableIds.ic_arrow_download
                setSmallIcon(icArrowDownload)
                setContentTitle(context.getString(StringResources.download))
                if (progress < 100) {
                    setContentText(context.getString(StringResources.inprogresss))
                    setProgress(100, progress, false)
                } else {
                    setContentText(context.getString(StringResources.download_complete))
                    setProgress(0, 0, false)
                }
            }

        notificationManager!!.notify(
            757,
            notificationBuilder!!.build()
        )
    }

    /**
     * Leaves context, headers and callbacks as they are, so the same helper can start another
     * download after a new url is set. The unregister call is wrapped because unregisterReceiver
     * throws IllegalArgumentException for a receiver that is not registered.
     */
    fun reset() {
        pollingRunnable?.let { handler.removeCallbacks(it) }
        pollingRunnable = null
        downloadId = 0L
        url = null
        savedPath = null
        context?.let {
            try {
                it.unregisterReceiver(completeReceiver)
            } catch (err: Exception) {
                err.printStackTrace()
            }
        }
    }

    @SuppressLint("Range")
    fun downloadWithDownloadManager(folderName: String, downloadTitle: String) {
        // Fails with a NullPointerException if context was never set; Uri.parse also needs a
        // non-null url.
        val context = this.context!!
        val request = DownloadManager.Request(Uri.parse(url))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
            .setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                "/$folderName/$downloadTitle"
            )
            .setTitle(downloadTitle)
            .setDescription(context.getString(StringResources.download))
            .setAllowedOverMetered(true)
            .setAllowedOverRoaming(true)
        if (!TextUtils.isEmpty(headerName) && !TextUtils.isEmpty(headerValue)) {
            request.addRequestHeader(headerName!!, headerValue!!)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            m_2.j(request)
        }
        downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // If enqueue throws, the download is reported as failed with a null result and no polling
        // starts.
        try {
            downloadId = downloadManager!!.enqueue(request)
        } catch (err: Exception) {
            err.printStackTrace()
            onDownloadFinished(null)
            return
        }

        // Poll the download status until it ends; a paused or failed download is fetched again over HTTP
        CoroutineScope(Dispatchers.IO).launch {
            // Each pass queries the status by downloadId again. The loop leaves only through a
            // break on a terminal status, a null cursor or an empty result, so pending and running
            // passes go straight on to the next query.
            while (true) {
                var cursor: Cursor? = null
                try {
                    cursor = downloadManager?.query(DownloadManager.Query().setFilterById(downloadId))
                } catch (err: Exception) {
                    err.printStackTrace()
                }
                // A null cursor, which includes the case where query threw, ends the download as
                // failed.
                if (cursor == null) {
                    onDownloadFinished(null)
                    break
                }
                if (cursor.moveToFirst()) {
                    val downloadIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                    val status = cursor.getInt(downloadIndex)
                    val statusReasonIndex = cursor.getColumnIndex(DownloadManager.COLUMN_REASON)
                    val statusReason = cursor.getInt(statusReasonIndex)
                    when (status) {
                        DownloadManager.STATUS_PAUSED, DownloadManager.STATUS_FAILED -> {
                            pollingRunnable?.let { handler.removeCallbacks(it) }
                            cursor.close()

                            // These values are read before the HTTP request is built. The
                            // coroutine ends right after enqueueing, so the outcome of this path
                            // reaches DownloadFileCallback together with this helper and the same
                            // folder and title.
                            val filePerform = url
                            val authName = headerName
                            val authValue = headerValue
                            val request =
                                Request.Builder()
                            request.url(filePerform!!)
                            if (!TextUtils.isEmpty(authName) && !TextUtils.isEmpty(authValue)) {
                                request.header(authName!!, authValue!!)
                            }
                            val requestBuilt = request.build()


                            // The client uses 60-second connect, read and write timeouts, and
                            // every call it makes goes through ErrorInterceptor.
                            val client = OkHttpClient.Builder()
                            client.writeTimeout(60, TimeUnit.SECONDS)
                            client.readTimeout(60, TimeUnit.SECONDS)
                            client.connectTimeout(60, TimeUnit.SECONDS)
                            val interceptor: Interceptor =
                                ErrorInterceptor()
                            client.addInterceptor(interceptor)
                            val okhttp = client.build()
                            okhttp.newCall(requestBuilt).enqueue(DownloadFileCallback(this@DownloadHelper, folderName, downloadTitle))
                            break
                        }
                        DownloadManager.STATUS_PENDING -> {

                        }
                        DownloadManager.STATUS_RUNNING -> {
                            pollingRunnable?.let { handler.removeCallbacks(it) }
                            pollingRunnable = null
                            val totalBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                            // DownloadManager reports -1 while the total size is unknown, and no
                            // progress is posted then. For example, 512 of 2048 bytes gives 512 *
                            // 100 / 2048 = 25.
                            if (totalBytes >= 0) {
                                val downloadedBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                                val progress = (downloadedBytes * 100L / totalBytes).toInt()
                                updateNotification(progress)
                            }
                        }
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            pollingRunnable?.let { handler.removeCallbacks(it) }
                            // The local URI string is passed unchanged to onDownloadFinished,
                            // after the notification has been switched to its completed state.
                            val result = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                            updateNotification(100)
                            cursor.close()
                            onDownloadFinished(result)
                            break
                        }
                    }
                } else {
                    // The download is gone (removed, or never queued)
                    cursor.close()
                    onDownloadFinished(null)
                    break
                }
                cursor.close()
            }
        }
    }

    /**
     * Calls reset first, so url, downloadId and savedPath are already cleared when onFinished
     * runs. onFinished runs on the calling thread, which is an IO dispatcher thread when called
     * from the polling loop; only the fallback feedback moves to the UI thread.
     */
    fun onDownloadFinished(result: String?) {
        reset()
        onFinished?.let { it(result) } ?: run {
            val context = ValdevelApp.getCurrentActivity()
            context.runOnUiThread {
                // A non-empty result gives a long snackbar whose action opens the file with a
                // wildcard MIME type; an empty or null result gives a short toast built from the
                // string resource id.
                if (!TextUtils.isEmpty(result)) {
                    val intent = ValdevelApp.getIntentUrlOpener(
                        context, File(result!!), "*/*"
                    )
                    context.let {
                        val done =
                            "${context.getString(StringResources.ok)}"
                        val snackbar =
                            Snackbar.make(context.findViewById(android.R.id.content), context.getString(StringResources.download_complete), Snackbar.LENGTH_LONG).apply {
                                setAction(done) {
                                    launchIntentSafely(intent)
                                }
                                setActionTextColor(Color.WHITE)
                            }
                        snackbar.show()
                    }
                } else {
                    Toast.makeText(
                        context, StringResources.download_failed, Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
