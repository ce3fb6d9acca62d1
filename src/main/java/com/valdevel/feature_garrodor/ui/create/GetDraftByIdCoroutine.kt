/*
 * Fills CreateMyRequestViewModel with a draft, preferring the companion's cached copy over a
 * repository fetch, and always sets attachments, then the form builder, then draftState.
 */
package com.valdevel.feature_garrodor.ui.create

import app.config2.ErrorMessages
import app.resources4.ErrorState
import app.resources4.SuccessState
import result.Failure
import result.Success

suspend fun GetDraftByIdCoroutine(
    draftId: Long,
    viewModel: CreateMyRequestViewModel
) {
    // A cached draft returns early after restoring draftState, attachmentsLiveData and the form
    // builder.
    val cached = CreateMyRequestViewModel.loadDraft(draftId)
    if (cached != null) {
        try {
            viewModel.attachmentsLiveData.value = cached.attachments
            viewModel.saveFormBuilder(cached.formResult)
            viewModel.draftState.value = SuccessState(cached)
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.draftState.value = ErrorState(Throwable(ErrorMessages.dataNotFoundMessage))
        }
        return
    }

    // On a cache miss the fetched draft is stored with saveDraft before the view model is filled,
    // so a later call with the same id takes the early-return path.
    val result = viewModel.ticketRepository.getDraftDetail(draftId)
    if (result is Success) {
        val draft = result.data
        CreateMyRequestViewModel.saveDraft(draftId, draft)

        viewModel.attachmentsLiveData.value = draft.attachments
        viewModel.saveFormBuilder(draft.formResult)

        viewModel.draftState.value = SuccessState(draft)
    }
    // A result that is neither Success nor Failure leaves draftState unchanged.
    if (result is Failure) {
        viewModel.draftState.value = ErrorState(Throwable(ErrorMessages.dataNotFoundMessage))
    }
}
