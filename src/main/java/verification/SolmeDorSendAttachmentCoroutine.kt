/*
 * Requests an inquiry code for one tax attachment. It uses the model's attachmentIndex as the
 * report index and passes the attachment's type code and file path as strings.
 */
package verification

import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.verification.VerificationSolmeDorReportViewModel
import kotlin.jvm.internal.Ref
import result.Failure
import result.Loading
import result.Success

internal class SolmeDorSendAttachmentCoroutine(
    private val model: VerificationSolmeDorReportViewModel,
    private val loading: Ref.BooleanRef,
    private val dao: TaxAttachmentDomainDao,
) {

    suspend operator fun invoke() {
        // Concatenating with an empty string turns each value into text, so a null value becomes
        // the text null instead of failing.
        val inquiryCode = model.repository.getInquiryCode(
            reportIndex = model.attachmentIndex,
            code = "" + dao.kodeJenisLampiran,
            path = "" + dao.filePath
        )

        if (inquiryCode is Success) {
            val data = inquiryCode.data
        }

        // Failure and Loading both clear the loading flag, which is shared with the other uploads
        // started together by SolmeDorSendImageCoroutine.
        if (inquiryCode is Failure) {
            loading.element = false
        }

        if (inquiryCode is Loading) {
            loading.element = false
        }
    }
}
