/*
 * Takes a string result from a file viewer, parses it into a FileViewerResultDomainDao and,
 * depending on its actionType, starts an attachment approval or update use case on the fragment's
 * view model. Each branch first hands the fragment and a reference object to the view model's
 * attachmentState or attachmentUploadState, then runs the use case. A null input, a null parse
 * result or a missing required field ends the call without doing anything. Any exception is
 * printed and swallowed.
 */
package app.request

import app.detail.CallAttachmentApprovalLambdaUseCase
import app.detail.CallUpdateAttachmentLambdaUseCase
import co.id.valdevel.domain_garrodor.data.FileViewerResultDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class FileViewerActionHandler(private val fragment:DetailRequestFragment):(String?) -> Unit {

    override fun invoke(result: String?) {
        try {
            // A null result returns without doing anything, so the caller does not need to check
            // for a cancelled viewer.
            if (null == result) return
            val resultBack = ValdevelApp.gson.b(FileViewerResultDomainDao::class.java, result) ?: return
            // The three checks are separate ifs, not else-ifs. Only one of them can match, because
            // each tests a different actionType value.
            if (resultBack.actionType == 2 && null != resultBack.attachmentDomainDao) {
                fragment.vm.attachmentState.l(fragment, AttachmentApprovalReference(fragment))
                fragment.vm.executeUseCase(
                    CallAttachmentApprovalLambdaUseCase(
                        fragment.vm,
                        resultBack.verificationStatus,
                        resultBack.attachmentDomainDao,
                        resultBack.rejectReason,
                    )
                )
            }
            // Type 3 needs both revisionPath and attachmentDomainDao. If either is null, the
            // update is silently skipped.
            if (resultBack.actionType == 3 && null != resultBack.revisionPath && null != resultBack.attachmentDomainDao) {
                fragment.vm.attachmentUploadState.l(fragment, AttachmentUpdateReference(fragment))
                // This produces 0 when isUseTitleTwo is false and 2 when it is true. The value 1
                // is never passed from here.
                val isSelected = if (!fragment.isUseTitleTwo) 0 else 2
                fragment.vm.executeUseCase(
                    CallUpdateAttachmentLambdaUseCase(
                        fragment.vm,
                        fragment.formName,
                        resultBack.attachmentDomainDao,
                        resultBack.revisionPath,
                        isSelected
                    )
                )
            }

            // Type 4 runs the same approval use case as type 2. It differs only in the reference
            // object registered on attachmentState.
            if (resultBack.actionType == 4 && null != resultBack.attachmentDomainDao) {
                fragment.vm.attachmentState.l(fragment, AttachmentApprovalReferenceCopy(fragment))
                fragment.vm.executeUseCase(
                    CallAttachmentApprovalLambdaUseCase(
                        fragment.vm,
                        resultBack.verificationStatus,
                        resultBack.attachmentDomainDao,
                        resultBack.rejectReason,
                    )
                )
            }
        } catch (e: Exception) {
            // Parse and use-case errors stop here after printing, so the caller never sees a
            // failure.
            e.printStackTrace()
        }
    }

}
