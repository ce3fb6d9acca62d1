/*
 * Drives the create-request screen from the form-builder load state, sharing data with the
 * fragment through its viewModel. Loading shows the notice view. Success merges pending file paths
 * into the attachment source and moves pending officers into their LiveData, then resubmits
 * attachments and builds the form. Errors show a retry prompt and, for network errors, repurpose
 * the title and subtitle views. An empty state offers a no-connection sheet that clears the form.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.create

import android.view.View
import api.ApiEndpoints
import co.id.valdevel.domain_garrodor.data.FormBuilderAttachmentDomainDao
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_user.data.OfficerDomainDao
import kotlin.jvm.internal.Ref
import app.request.listeners.ClearFormAction
import app.request.listeners.SaveClickListener
import app.request.listeners.ToggleVisibilityAction
import app.res.ids.StringRes

class FormBuilderStateHandler(private val fragment: CreateRequestFragment) : Function1<ViewState<*>, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: ViewState<*>) {
        when (state) {
            is LoadingState -> fragment.showNoticeView()
            is SuccessState<*> -> {
                fragment.hideNoticeView()
                // The adapter is emptied first and only refilled after both pending lists are
                // merged and the form data is applied.
                fragment.adapter.submitList(null)
                fragment.updateAttachmentList()
                val viewModel = fragment.viewModel
                val listAttachment = viewModel.getAttachmentList()
                if (listAttachment.isNotEmpty()) {
                    // The cast is unchecked, and a null source value skips the merge but still
                    // clears the pending list.
                    val attachments = viewModel.getAttachmentsSource().value as ArrayList<AttachmentDomainDao>?
                    attachments?.let {
                        for (att in it) {
                            // lastOrNull makes the newest pending entry win on duplicate ids; for
                            // two entries with id 5 and paths a then b, the attachment gets b.
                            val findFile = listAttachment.lastOrNull { it.attachmentId == att.attachmentId }
                            findFile?.let { f -> att.filePath = f.filePath }
                        }
                    }
                    // Clearing stops the same pending paths from being merged again on a later
                    // success.
                    listAttachment.clear()
                }

                val model = fragment.viewModel
                val listOfficer = model.getOfficerList()
                if (listOfficer.isNotEmpty()) {
                    // A copy is published because the original list is cleared on the next line;
                    // posting the original would hand the LiveData an empty list.
                    ArrayList(listOfficer).let {
                        listOfficer.clear()
                        model.getOfficersLiveData().value = it
                    }
                }

                val selectedOfficers = viewModel.getOfficersSource().value as ArrayList<OfficerDomainDao>?

                selectedOfficers?.let { fragment.showOfficerNames(it) }

                // state.data must be a FormBuilderAttachmentDomainDao, or this cast throws.
                fragment.adapter.submitList((state.data as FormBuilderAttachmentDomainDao).ticketFileAttachment)
                fragment.updateAttachmentList()
                fragment.buildForm()
                fragment.updateFormVisibility()
            }
            is ErrorState -> {
                fragment.hideNoticeView()
                // The flag is a shared box so ToggleVisibilityAction reads the value set here; it
                // stays false when there is no throwable.
                val isOperationalHour = Ref.BooleanRef()
                val throwable = state.throwable
                if (throwable != null) {
                    isOperationalHour.element = ApiEndpoints.isNetworkError(throwable.message)
                }
                fragment.showErrorWithRetry(throwable, ToggleVisibilityAction(isOperationalHour, fragment))
                // Only network-type errors turn the title view into a clickable operational-hour
                // entry.
                if (isOperationalHour.element) {
                    fragment.getTitleTextView()?.let {
                        it.visibility = View.VISIBLE
                        it.text = fragment.getString(StringRes.operational_hour)
                        it.setOnClickListener(SaveClickListener(it, fragment))
                    }
                    fragment.getSubtitleTextView()?.text = fragment.getString(StringRes.close)
                }
            }
            is EmptyState -> {
                fragment.hideNoticeView()
                fragment.showNoConnectionSheet(ClearFormAction(fragment))
            }
        }
    }
}
