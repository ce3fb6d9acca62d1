/*
 * Uploads each attachment whose filePath is non-empty and does not start with "http" through
 * dispatcherProvider.getInquiryStatus. The calls run concurrently and the code waits for all of
 * them. Two preference prefixes are then removed, whatever the outcome. saveStatus gets a
 * SuccessState with data true only if no upload returned Failure or Loading; otherwise an
 * ErrorState carries the data_was_send_but_file_failed text.
 */
package app.solmedor.report

import android.text.TextUtils
import androidx.viewpager2.adapter.LoadingStates
import app.prefs.PreferenceHelper
import app.resource.AppStringRes
import app.resources4.ErrorState
import app.resources4.SuccessState
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import com.google.android.play.core.assetpacks.x0_2
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import app.result.Failure
import app.result.Loading
import app.result.Success

internal class SendImageNonPbjtSuspendLambda(
    private val viewModel: SolmeDorReportViewModel,
    private val shouldDelay: Boolean
) : suspend () -> Unit {
    override suspend fun invoke() {
        // With shouldDelay set, the loading state is posted first and a 100 ms pause follows
        // before the uploads start.
        if (shouldDelay) {
            LoadingStates.postLoading(viewModel.saveStatus)
            delay(100L)
        }
        var success = true
        // Uploads all attachments in parallel and blocks until every upload has finished
        runBlocking {
            val deferreds = mutableListOf<Deferred<Unit>>()
            viewModel.attachments.d()?.forEachIndexed { index, attachment ->
                if (!TextUtils.isEmpty(attachment.filePath)) {
                    deferreds.add(
                        async {
                            val path = "" + attachment.filePath
                            // Paths starting with "http" are skipped and so count as success; an
                            // attachment with a null or empty filePath never gets a deferred at
                            // all.
                            if (!path.startsWith("http")) {
                                val r = viewModel.dispatcherProvider.getInquiryStatus(
                                    viewModel.selectedTaxObjectId,
                                    attachment.kodeJenisLampiran,
                                    attachment.filePath
                                )
                                if (r is Success) {
                                    val serverPath = r.data
                                }
                                // A single Failure or Loading result sets success to false, and
                                // nothing sets it back to true, so one bad upload decides the
                                // final state.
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
            // awaitAll returns only after every deferred has finished, so success is final before
            // it is read below.
            deferreds.awaitAll()
        }
        // Preference entries are cleared before the result is set, on both the success path and
        // the error path.
        PreferenceHelper.removeWithPrefix(x0_2.e())
        PreferenceHelper.removeWithPrefix("tickets/search")
        if (success) {
            viewModel.saveStatus.k(SuccessState(data = true))
        } else {
            val message = ValdevelApp.applicationInstance.getString(
                AppStringRes.data_was_send_but_file_failed
            )
            viewModel.saveStatus.k(ErrorState(Throwable(message)))
        }
    }
}
