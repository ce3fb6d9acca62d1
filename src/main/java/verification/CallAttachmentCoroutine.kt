/*
 * Loads tax attachments for kabKotaId into the verification view model. It calls
 * LoadingStates.postLoading on attachmentsResult and suspends 100 ms, then branches on the
 * repository result. Loading gives attachmentsResult an EmptyState, Failure gives an ErrorState
 * with the throwable, and Success gives a SuccessState, while attachmentsData receives either null
 * or the merged list.
 */
package verification

import androidx.viewpager2.adapter.LoadingStates
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.SuccessState
import app.result.Failure
import app.result.Loading
import app.result.Success
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.verification.VerificationSolmeDorReportViewModel
import kotlinx.coroutines.delay

suspend fun callAttachmentCoroutine(
    receiver: VerificationSolmeDorReportViewModel,
    kabKotaId: Int
) {
    LoadingStates.postLoading(receiver.attachmentsResult)
    delay(100)
    when (val attachList = receiver.repository.getTaxAttachments(kabKotaId)) {
        is Loading -> {
            // Null reaches attachmentsData only when held attachments exist and the first belongs
            // to another id; otherwise they are left as they are.
            if (receiver.attachments.size > 0 && receiver.attachments.get(0).kabupatenKotaId != kabKotaId)
                receiver.attachmentsData.j(null)
            receiver.attachmentsResult.k(EmptyState())
        }

        is Failure -> {
            if (receiver.attachments.size > 0 && receiver.attachments.get(0).kabupatenKotaId != kabKotaId)
                receiver.attachmentsData.j(null)
            receiver.attachmentsResult.k(ErrorState(attachList.error.throwable))
        }

        is Success -> {
            val listData = attachList.value
            val fragList: MutableList<TaxAttachmentDomainDao> = mutableListOf()
            //check for already draft data
            if (receiver.attachments.size > 0 && receiver.attachments.get(0).kabupatenKotaId == kabKotaId) {
                // Only the first held item's id is checked. Each fresh item takes filePath and
                // sendStatus from the first held item whose kodeJenisLampiran matches as text, so
                // 5 matches "5", and two nulls both become "null".
                listData.forEach { dao ->
                    val exist: TaxAttachmentDomainDao? = receiver.attachments.firstOrNull {
                        "" + dao.kodeJenisLampiran == "" + it.kodeJenisLampiran
                    }
                    exist?.let {
                        dao.filePath = it.filePath
                        dao.sendStatus = it.sendStatus
                    }
                    fragList.add(dao)
                }
            } else
                fragList.addAll(listData)
            receiver.attachmentsData.j(fragList)
            receiver.attachmentsResult.k(SuccessState(receiver.attachments))
        }
    }
}
