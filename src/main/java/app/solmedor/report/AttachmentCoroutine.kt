/*
 * Loads the attachment list for a region into the report view model and reports progress through
 * attachmentsState. It posts loading, waits 100 ms, asks dispatcherProvider for the region's
 * attachments and maps the result. Loading becomes EmptyState and Failure becomes ErrorState.
 * Success merges the response with the stored attachments and then posts SuccessState.
 */
package app.solmedor.report

import androidx.viewpager2.adapter.LoadingStates
import app.result.Failure
import app.result.Loading
import app.result.Success
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.SuccessState
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import kotlinx.coroutines.delay

suspend fun SolmeDorReportViewModel.callAttachment(
    kabupatenId: Int,
) {
    LoadingStates.postLoading(attachmentsState)
    delay(100L)

    when (
        val static = dispatcherProvider
            .getRequestAttachments(kabupatenId = kabupatenId)
    ) {
        is Loading -> {
            // Only the first stored attachment's region is checked; when it differs from the
            // requested one, the live data is set to null.
            if (getAttachments().isNotEmpty() && getAttachments()[0].kabupatenKotaId != kabupatenId) {
                attachmentsLiveData.value = null
            }

            // A Loading result from the request ends as EmptyState, not as a loading state.
            attachmentsState.value = EmptyState()
        }

        is Failure -> {
            val error = static.error

            if (getAttachments().isNotEmpty() && getAttachments()[0].kabupatenKotaId != kabupatenId) {
                attachmentsLiveData.value = null
            }

            attachmentsState.value = ErrorState(error.throwable)
        }

        is Success -> {
            val entities: List<TaxAttachmentDomainDao> = static.data
            val futureEntities: MutableList<TaxAttachmentDomainDao> = mutableListOf()

            // Type codes are compared as text. Matched entities are changed in place and take the
            // earlier file, status and server name from the same region. Unmatched entities
            // stay as returned.
            if (getAttachments().size > 0) {
                // Carry over file data from an existing attachment of the same type
                entities.forEach { entity ->
                    getAttachments()
                        .find { attachment ->
                            "${entity.kodeJenisLampiran}" == "${attachment.kodeJenisLampiran}" &&
                                attachment.kabupatenKotaId == kabupatenId
                        }?.let { attachment ->
                            entity.filePath = attachment.filePath
                            entity.sendStatus = attachment.sendStatus
                            entity.serverFileName = attachment.serverFileName
                        }

                    // Every returned entity is added, matched or not, so order and count follow
                    // the response. For example, a stored type 1 with a file for this region plus
                    // returned types 1 and 2 give type 1 with that file, then type 2 untouched.
                    futureEntities.add(entity)
                }
            } else {
                futureEntities.addAll(entities)
            }

            setAttachments(ArrayList(futureEntities))

            // SuccessState is built from the list read back through getAttachments, which is the
            // copy just stored.
            attachmentsState.value = SuccessState(getAttachments())
        }
    }
}
