/*
 * Uploads the model's attachments in parallel. Each attachment with a non-empty file path gets its
 * own async job in the given scope, which runs SolmeDorSendAttachmentCoroutine, and all jobs share
 * one loading flag. The call suspends until every job finishes and returns their Unit results as a
 * list.
 */
package verification

import android.text.TextUtils
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.verification.VerificationSolmeDorReportViewModel
import kotlinx.coroutines.awaitAll
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import java.util.ArrayList

internal class SolmeDorSendImageCoroutine(
    private val model: VerificationSolmeDorReportViewModel,
    private val loading: Ref.BooleanRef,
) {

    suspend operator fun invoke(scope: CoroutineScope): Any? {
        val deferredList = ArrayList<Deferred<Unit>>()
        model.attachments.forEach { attachment ->
            if (!TextUtils.isEmpty(attachment.filePath)) {
                val coroutineAttachment = scope.async {
                    SolmeDorSendAttachmentCoroutine(
                        model = model,
                        loading = loading,
                        dao = attachment,
                    ).invoke()
                }
                deferredList.add(coroutineAttachment)
            }
        }
        // awaitAll fails as soon as any job fails and rethrows that job's exception.
        return deferredList.awaitAll()
    }
}
