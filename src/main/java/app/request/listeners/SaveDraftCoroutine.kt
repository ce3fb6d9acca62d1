/*
 * Saves a draft through viewModel.saveDraft, adding the id and name of the service at the selected
 * position and the selected dinas id to the given form data.
 */
package app.request.listeners

import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestViewModel

class SaveDraftCoroutine(
    private val viewModel: CreateRequestViewModel,
    private val requestId: Long,
    private val formResult: FormBuilderDomainDao,
    private val title: String,
    private val notes: String,
    private val priorityId: Int?,
    private val statusId: Int?,
) {
    operator fun invoke() {
        val data =
            viewModel.categoryList[viewModel.selectedServiceSource.value as Int]
        // Concatenating "" with data.name yields a String even when name is null, giving the text
        // null.
        viewModel.saveDraft(
            requestId,
            formResult,
            title,
            notes,
            priorityId,
            statusId,
            data.id,
            "" + data.name,
            if (viewModel.selectedDinasSource.value != null) {
                // With no dinas selected, -1 is passed in place of an id.
                viewModel.dinasList[viewModel.selectedDinasSource.value as Int].id
            } else {
                -1
            }
        )
    }
}
