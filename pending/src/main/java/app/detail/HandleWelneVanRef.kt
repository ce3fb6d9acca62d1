/*
 * Renders view states of the tax request on the detail fragment: only LoadingState shows the
 * loading layout, and every other state hides it. A successful state with a non-null attachment
 * list clears the fragment's attachments, rebuilds them through PbbAttachmentCopyCoroutine and
 * then updates the attachment count.
 */
package app.detail

import android.view.View
import kotlinx.coroutines.runBlocking
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import com.valdevel.domain_tax_smartgov.data.PbbRequestServiceDomainDao
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment

class HandleWelneVanRef(private val receiver: DetailMyRequestFragment) : Function1<ViewState<*>, Unit> {
    override operator fun invoke(state: ViewState<*>) {
        when (state) {
            is LoadingState<*> -> {
                receiver.binding.loadingLayout.visibility = View.VISIBLE
            }

            is SuccessState<*> -> {
                receiver.binding.loadingLayout.visibility = View.GONE
                // The cast throws if the success data is null or not a PbbRequestServiceDomainDao.
                val data = (state.data as PbbRequestServiceDomainDao).fileLampirans
                if (data != null) {
                    receiver.attachments.clear()

                    // The coroutine object itself is runBlocking's block, and the thread waits for
                    // it to finish before the count is updated.
                    runBlocking(block = PbbAttachmentCopyCoroutine(data, receiver, null))

                    receiver.updateAttachmentCount()
                }
            }

            is ErrorState<*> -> {
                receiver.binding.loadingLayout.visibility = View.GONE
            }

            is EmptyState<*> -> {
                receiver.binding.loadingLayout.visibility = View.GONE
            }
        }
    }
}
