/*
 * Loads one draft's detail and rebuilds the create-request state from it: the creator choice, the
 * saved draft, the officer list, the ticket number, the attachments and the form builder. The
 * categories passed in are used only to decide the creator value. draftLiveData receives its
 * success state only after all of that state is restored, so its observer can read the lists
 * directly. A missing draft body and a failed call both report the data-not-found message.
 */
package app.request.listeners

import app.config2.ErrorMessages
import app.resources4.ErrorState
import app.resources4.SuccessState
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_user.data.OfficerDomainDao
import app.officer.coroutine.OfficerListTypeToken
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestViewModel
import result.Failure
import result.Success

suspend fun callDraftById(viewModel: CreateRequestViewModel, draftId: Long, categories: List<CategoryDomainDao>) {
    val apiResult = viewModel.repository.getDraftDetail(draftId)
    if (apiResult is Success) {
        val draftDetail = apiResult.data
        val draftDomainDao = draftDetail.draftDomainDao
        if (draftDomainDao != null) {
            // Marks that a draft was found, before any of its fields are restored.
            viewModel.callDraftLiveData.postValue(true)
            val serviceId = draftDomainDao.serviceId

            // Find matching category
            val listIterator = categories.listIterator(categories.size)
            var category: CategoryDomainDao? = null
            // The scan runs from the end of the list, so if several categories share the id, the
            // last one in list order is taken.
            while (listIterator.hasPrevious()) {
                val previous = listIterator.previous()
                if (previous.id == serviceId) {
                    category = previous
                    break
                }
            }

            // 1 when the draft's service is among the given categories, otherwise 0 (posted: this
            // runs on the IO dispatcher).
            if (category != null) {
                viewModel.selectedCreatorSource.postValue(1)
            } else {
                viewModel.selectedCreatorSource.postValue(0)
            }

            CreateMyRequestViewModel.saveDraft(draftId, draftDetail)

            // Restore officer list from form result
            val officersJson = CreateRequestViewModel.findElementValue(viewModel, draftDetail.formResult, viewModel.officersKey)
            if (officersJson != null) {
                // Malformed officer JSON is only logged, and the draft still loads without
                // officers. Parsed officers are appended to the existing officerList, which is not
                // cleared first.
                try {
                    val type = OfficerListTypeToken().type
                    val officerList = ValdevelApp.gson.fromJson(officersJson, type) as Collection<OfficerDomainDao>
                    viewModel.officerList.addAll(officerList)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Restore ticket number
            val ticketNumber = CreateRequestViewModel.findElementValue(viewModel, draftDetail.formResult, viewModel.ticketNumberKey)
            viewModel.lastSearchText = ticketNumber

            viewModel.attachmentList.addAll(draftDetail.attachments)
            viewModel.formBuilder = draftDetail.formResult
            viewModel.draftLiveData.postValue(SuccessState(draftDetail))
        } else {
            viewModel.draftLiveData.postValue(ErrorState(Throwable(ErrorMessages.dataNotFoundMessage)))
        }
    }
    if (apiResult is Failure) {
        viewModel.draftLiveData.postValue(ErrorState(Throwable(ErrorMessages.dataNotFoundMessage)))
    }
}
