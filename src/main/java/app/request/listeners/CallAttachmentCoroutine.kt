/*
 * Loads the attachment form for the selected service category and publishes it through the view
 * model's LiveData. On success it posts the service flow, disposition type and auto-approve flag.
 * It copies answers from the previous form builder into the new form by element id, then replaces
 * the form builder. It also builds the attachment list with an extra placeholder and merges in
 * file state from the current attachments. Failure and Loading results clear the form builder and
 * attachments, then post an error or empty state.
 */
package app.request.listeners

import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestViewModel
import kotlinx.coroutines.delay
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources.AppStringRes
import result.Failure
import result.Loading
import result.Success

internal suspend fun CreateRequestViewModel.callAttachment() {
    // With no selected service the function returns without posting any state; the selected value
    // indexes categoryList and must be in range.
    val selectedService = selectedServiceSource.value ?: return
    val ticketCategoryId = categoryList[selectedService].id

    formAttachmentLiveData.postValue(LoadingState())

    delay(100)
    val result = repository.getAttachmentForm(ticketCategoryId)

    if (result is Success) {
        val attachment = result.data
        val form = attachment.formBuilder

        alurLayananLiveData.postValue(attachment.alurLayanan)

        // A non-positive disposition type is posted as 0, so -1 becomes 0 and 3 stays 3.
        selectedOfficerOpdLiveData.postValue(if(attachment.tipeDisposisi <= 0) 0 else attachment.tipeDisposisi)
        selectedAutoApproveTypeLiveData.postValue(attachment.isAutoApprove)

        // The old form builder is the source of the copied values; elements of the new form with
        // no matching id keep their server values.
        this.formBuilder?.let { formBuilder ->
            form?.let { form ->
                val isMyService = (selectedDinasSource.value == null)

                form.elements.forEach {
                    formBuilder.elements.firstOrNull { item -> item.elementId == it.elementId }?.let { fill ->
                        fill.attachmentDomainDao?.let { fileCache -> it.attachmentDomainDao = fileCache }
                        it.elementResult = fill.elementResult

                        it.groupBuilderResult = fill.groupBuilderResult

                        if(isMyService) {
                            CreateRequestViewModel.cacheLocationResult(this, it, fill.elementResult)
                        }
                    }
                }

                form.officerElements.forEach {
                    formBuilder.officerElements.firstOrNull { item -> item.elementId == it.elementId }?.let { fill ->
                        fill.attachmentDomainDao?.let { fileCache -> it.attachmentDomainDao = fileCache }
                        it.elementResult = fill.elementResult

                        it.groupBuilderResult = fill.groupBuilderResult

                        if(!isMyService) {
                            CreateRequestViewModel.cacheLocationResult(this, it, fill.elementResult)
                        }
                    }
                }
            }
        }

        // The form builder is replaced only after the merge above has read the old one.
        formBuilder = form

        // This is the same list object as in the attachment, so the placeholder added below also
        // appears in the SuccessState posted later.
        val filters: ArrayList<AttachmentDomainDao> = attachment.ticketFileAttachment
        val pleaseFill = AttachmentDomainDao()
        // The placeholder uses -1 for every id and stands for the support-document entry.
        pleaseFill.id = -1
        pleaseFill.attachmentId = -1
        pleaseFill.categoryAttachmentId = -1
        pleaseFill.ticketCategoryId = -1
        pleaseFill.name = ValdevelApp.getApplicationInstance().getString(AppStringRes.support_document)
        pleaseFill.description = ValdevelApp.getApplicationInstance().getString(AppStringRes.support_document)
        pleaseFill.status = 0

        filters.add(pleaseFill)

        // Matching compares attachment ids as strings, so the same id matches across numeric types
        // (5 and 5L both give "5"). A match carries its file path and send status over.
        if((attachmentsSource.value?.size ?: 0) > 0) {
            for (item in filters) {
                attachmentsSource.value!!.firstOrNull {
                    "${item.attachmentId}" == "${it.attachmentId}"
                }?.let {
                    item.filePath = it.filePath
                    item.sendStatus = it.sendStatus
                }
            }
        }

        // The attachment list is posted before the success state.
        attachmentsLiveData.postValue(filters)

        formAttachmentLiveData.postValue(SuccessState(attachment))
    }

    if (result is Failure) {
        formBuilder = null
        attachmentsLiveData.postValue(null)

        formAttachmentLiveData.postValue(ErrorState(result.error.throwable))
    }

    if (result is Loading) {
        formBuilder = null
        attachmentsLiveData.postValue(null)

        formAttachmentLiveData.postValue(EmptyState())
    }
}
