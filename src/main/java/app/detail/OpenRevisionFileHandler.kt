/*
 * Handles the JSON string returned from the file viewer. When the string describes action type 3
 * with a revision path and an attachment, the handler uploads the revised file and reports the
 * outcome on the fragment. It first re-registers a single observer on the view model's
 * attachmentUploadState. It then starts a use case that posts loading, calls updateAttachment and
 * posts success, error or loading to that same state. The observer turns those states into the
 * notice view, an update of the attachment list, and success, error or no-connection sheets. Any
 * exception thrown inside is printed and swallowed.
 */
package app.detail

import kotlinx.coroutines.delay
import androidx.viewpager2.adapter.LoadingStates
import co.id.valdevel.domain_garrodor.data.FileViewerResultDomainDao
import com.valdevel.component_base_domain.BooleanDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment
import r4.Failure
import r4.Loading
import r4.Success
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.ErrorStringResources
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.res.ids.StringRes

class OpenRevisionFileHandler(private val fragment: DetailMyRequestFragment) : (String?) -> Unit {
    override fun invoke(resultString: String?) {
        try {
            // A null string, a null parse result, any other action type, or a missing revision
            // path or attachment ends the call with no effect.
            resultString?.let { raw ->
                val result = ValdevelApp.gson.fromJson(raw, FileViewerResultDomainDao::class.java)
                if (result != null) {
                    if (result.actionType == 3) {
                        val filePath = result.revisionPath
                        if (filePath != null) {
                            val attachment = result.attachmentDomainDao
                            if (attachment != null) {
                                // Removing the fragment's earlier observers first stops repeated
                                // revisions from stacking several observers that would each react
                                // to the same state.
                                fragment.getDetailViewModel().attachmentUploadState.removeObservers(fragment)
                                fragment.getDetailViewModel().attachmentUploadState.l(fragment) { state ->
                                    when (state) {
                                        is LoadingState -> {
                                            fragment.showNoticeView()
                                        }
                                        is SuccessState -> {
                                            fragment.hideNoticeView()
                                            val dao = state.value as AttachmentDomainDao
                                            // Finds the local entry with the same attachmentId;
                                            // the !! throws a NullPointerException when no entry
                                            // matches.
                                            val localItem = fragment.attachments.firstOrNull { it.attachmentId == dao.attachmentId }!!
                                            val index = fragment.attachments.indexOf(localItem)
                                            // Replaces that entry with the uploaded attachment,
                                            // and the adapter is told that every item changed, so
                                            // the whole document list redraws.
                                            fragment.attachments[index] = dao
                                            fragment.getBinding().documentList.adapter?.notifyDataSetChanged()
                                            // The file name in the message is taken from typeName
                                            // of the replaced local entry, not from the returned
                                            // attachment.
                                            fragment.showSuccessSheet(
                                                fragment.getString(StringRes.congrats),
                                                "${fragment.getString(StringRes.revision)} ${fragment.getString(StringRes.file)} '${localItem.typeName}' ${fragment.getString(StringRes.success)}"
                                            )
                                        }
                                        is ErrorState -> {
                                            fragment.hideNoticeView()
                                            fragment.showThrowableError(state.throwable)
                                        }
                                        is EmptyState -> {
                                            fragment.hideNoticeView()
                                            fragment.showNoConnectionSheet(null)
                                        }
                                    }
                                }

                                // The view model and request id are read once here, before the use
                                // case runs, so the coroutine uses the values that are current at
                                // this call.
                                val model = fragment.getDetailViewModel()
                                val requestId = fragment.requestId
                                model.executeUseCase {
                                    // Loading is posted before the call and again if the data
                                    // source itself returns Loading; for each one the observer
                                    // shows the notice view.
                                    LoadingStates.postLoading(model.attachmentUploadState)
                                    delay(100L)
                                    // The trailing 2 passed to updateAttachment matches the
                                    // verificationStatus of 2 set locally on success.
                                    val response = model.dataSource.updateAttachment(requestId, attachment, filePath, 2)

                                    if (response is Success) {
                                        // On a true result the same attachment object is given
                                        // status 2 and the revision path, and that changed object
                                        // is what the observer receives. A false result becomes a
                                        // generic error message.
                                        if ((response.value as BooleanDomainDao).boolean) {
                                            attachment.verificationStatus = 2
                                            attachment.filePath = filePath
                                            model.attachmentUploadState.k(SuccessState(attachment))
                                        } else {
                                            model.attachmentUploadState.k(ErrorState(Throwable(ValdevelApp.applicationInstance.getString(ErrorStringResources.error_message_something_went_wrong))))
                                        }
                                    }

                                    if (response is Failure) {
                                        model.attachmentUploadState.k(ErrorState(response.error.throwable))
                                    }

                                    if (response is Loading) {
                                        LoadingStates.postLoading(model.attachmentUploadState)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
