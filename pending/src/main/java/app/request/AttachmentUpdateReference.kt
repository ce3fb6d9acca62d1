/*
 * Applies attachment update view states to the detail request fragment. A loading state shows the
 * notice view, and every other state hides it first. On success, the returned attachment replaces
 * the list entry with the same attachmentId, the attachment list is redrawn, and a success sheet
 * is shown. Errors go to showThrowableError.
 */
package app.request

import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment
import app.resources.AppStringRes
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState

class AttachmentUpdateReference(
    private val fragment: DetailRequestFragment
) : Function1<ViewState<Any>, Unit> {

    override fun invoke(state: ViewState<Any>) {
        fragment.run {
            when (state) {
                is LoadingState<*> -> showNoticeView()
                is SuccessState<*> -> {
                    hideNoticeView()
                    // The success payload is cast to AttachmentDomainDao, so any other payload
                    // type throws here.
                    state.data.let { any ->
                        any as AttachmentDomainDao

                        // The replacement keeps the entry's position, so the list length does not
                        // change.
                        attachmentList.apply {
                            set(indexOf(find { it.attachmentId == any.attachmentId }), any)
                        }.also {
                            binding.rvAttachment.adapter?.notifyDataSetChanged()
                        }

                        showSuccessSheet(
                            getString(AppStringRes.congrats),
                            "${getString(AppStringRes.revision)} ${getString(AppStringRes.file)} ${getString(AppStringRes.success)}"
                        )
                    }
                }

                is ErrorState<*> -> {
                    hideNoticeView()
                    showThrowableError(state.throwable)
                }

                is EmptyState<*> -> {
                    hideNoticeView()
                    // An empty state is shown as the no-connection sheet, with null passed as its
                    // argument.
                    showNoConnectionSheet(null)
                }
            }
        }
    }
}
