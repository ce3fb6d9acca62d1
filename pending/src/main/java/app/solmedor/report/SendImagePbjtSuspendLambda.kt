/*
 * Uploads attachments that have a non-empty filePath, no serverFileName yet and a path not
 * starting with "http" by calling dispatcherProvider.getStringByCode concurrently, then waits for
 * all calls. A Success stores the returned name in serverFileName, so a later run skips that
 * attachment. A PostDataPbjtCoroutine goes to executeUseCase only if no call returned Failure or
 * Loading. Otherwise an ErrorState with the send_file_failed text is produced and nothing is
 * posted.
 */
package app.solmedor.report

import android.text.TextUtils
import androidx.viewpager2.adapter.LoadingStates
import app.resource.AppStringRes
import app.resources4.ErrorState
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import app.result.Failure
import app.result.Loading
import app.result.Success
import java.math.BigDecimal

internal class SendImagePbjtSuspendLambda(
    private val viewModel: SolmeDorReportViewModel,
    private val objectId: Long,
    private val year: Int,
    private val month: Int,
    private val nopd: String,
    private val taxBase: BigDecimal,
    private val taxAmount: BigDecimal
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The loading state is posted every time, followed by a 100 ms pause before uploading
        // begins.
        LoadingStates.postLoading(viewModel.saveStatus)
        delay(100L)
        var success = true
        // Uploads all attachments not yet on the server in parallel and blocks until they are done
        runBlocking {
            val deferreds = mutableListOf<Deferred<Unit>>()
            viewModel.attachments.d()?.forEachIndexed { index, attachment ->
                if (!TextUtils.isEmpty(attachment.filePath)) {
                    deferreds.add(
                        async {
                            val path = "" + attachment.filePath
                            // For example, an attachment whose serverFileName was set by an
                            // earlier run, or whose path starts with http, is not uploaded again
                            // and leaves success unchanged.
                            if (TextUtils.isEmpty(attachment.serverFileName) &&
                                !path.startsWith("http")
                            ) {
                                val r = viewModel.dispatcherProvider.getStringByCode(path)
                                if (r is Success) {
                                    // Because serverFileName is stored here, a retry after a
                                    // partial failure uploads only the files still missing.
                                    attachment.serverFileName = r.data
                                }
                                if (r is Failure) {
                                    success = false
                                }
                                if (r is Loading) {
                                    success = false
                                }
                            }
                        }
                    )
                }
            }
            deferreds.awaitAll()
        }
        // This branch is reached only after awaitAll, so every upload has finished. The post step
        // gets the constructor values no matter which uploads actually ran.
        if (success) {
            viewModel.executeUseCase(
                PostDataPbjtCoroutine(
                    viewModel,
                    objectId,
                    year,
                    month,
                    nopd,
                    taxBase,
                    taxAmount
                )
            )
        } else {
            val message = ValdevelApp.applicationInstance.getString(
                AppStringRes.send_file_failed
            )
            viewModel.saveStatus.k(ErrorState(Throwable(message)))
        }
    }
}
