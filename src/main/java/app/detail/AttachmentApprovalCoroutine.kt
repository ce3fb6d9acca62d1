/*
 * Sends an approve or reject decision for one attachment and reports the outcome through the view
 * model's attachment state LiveData. It posts a loading state, pauses briefly, then calls the data
 * source. Only a success whose boolean is true updates the attachment object in place with the new
 * status and note and posts it as success. A false boolean or a failure becomes an error state.
 */
package app.detail

import androidx.activity.result.LiveDataHelpers
import androidx.viewpager2.adapter.LoadingIndicatorHelpers
import app.resources4.ErrorState
import app.resources4.ErrorStringResources
import app.resources4.SuccessState
import app.result.Failure
import app.result.Loading
import app.result.Success
import com.valdevel.component_base_domain.BooleanDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestViewModel
import kotlinx.coroutines.delay

class AttachmentApprovalCoroutine(
    private val model: DetailMyRequestViewModel,
    private val approvalType: Int,
    private val attachment: AttachmentDomainDao,
    private val note: String
) {
    suspend fun execute() {
        LoadingIndicatorHelpers.showLoading(model.attachmentState)
        delay(10)
        // approval type 3 is sent to the API as 0
        val newVerifyStatus = if (approvalType == 3) 0 else approvalType
        when (val result = model.dataSource.approveAttachment(attachment.attachmentId, newVerifyStatus, note)) {
            is Success -> {
                val finalData = result.data as BooleanDomainDao
                if (finalData.boolean) {
                    // Stores the caller's approvalType, not the value sent. For example, 3 is sent
                    // as 0 but stays 3 here, while 1 passes through as 1 both ways.
                    attachment.verificationStatus = approvalType
                    attachment.note = note
                    val data = SuccessState(attachment)
                    model.attachmentState.postValue(data)
                } else {
                    val errorMessage = ValdevelApp.applicationInstance.getString(ErrorStringResources.error_message_something_went_wrong)
                    model.attachmentState.postValue(ErrorState(Throwable(errorMessage)))
                }
            }
            is Failure -> {
                val error = result.error
                model.attachmentState.postValue(ErrorState(error.throwable))
            }
            is Loading -> {
                // A Loading result leaves the state in loading rather than resolving it to success
                // or error.
                LiveDataHelpers.postLoading(model.attachmentState)
            }
        }
    }

}
