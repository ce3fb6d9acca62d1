/*
 * Maps each ViewState<Boolean> of the verification send onto the fragment. LoadingState shows the
 * notice view, and every other state hides it first. A true success calls removeWithPrefix for the
 * selected area, sets isLoading and shows the success sheet. A false success, an ErrorState or an
 * EmptyState instead shows an error or no-connection sheet whose action calls submitVerification.
 */
package verification

import android.text.TextUtils
import app.prefs.PreferenceHelper
import app.resource.AppStringRes
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.verification.VerificationSolmeDorReportFragment
import com.google.android.play.core.assetpacks.x0_2

class ViewStateHandler(private val receiver: VerificationSolmeDorReportFragment) :
    (ViewState<Boolean>) -> Unit {
    override fun invoke(state: ViewState<Boolean>) {
        when (state) {
            is LoadingState -> {
                receiver.showNoticeView()
            }

            is SuccessState -> {
                receiver.hideNoticeView()
                val isSuccess = state.value as Boolean
                if (isSuccess) {
                    // SELECTED_AREA is parsed as a LocalGovtDomainDao. A null or empty string, or
                    // a parse exception that is only printed, gives no area, so nothing is
                    // removed, but the success sheet still shows.
                    val selectedArea = PreferenceHelper.getString2("SELECTED_AREA")
                    val local: LocalGovtDomainDao? =
                        if (!TextUtils.isEmpty(selectedArea)) {
                            try {
                                ValdevelApp.jsonMapper.fromJson(LocalGovtDomainDao::class.java, selectedArea)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                        } else null
                    if (local != null) {
                        // The prefix passed is x0_2.h applied to the parsed area's
                        // kabupatenKotaId.
                        PreferenceHelper.removeWithPrefix(
                            x0_2.h(local.kabupatenKotaId)
                        )
                    }
                    receiver.isLoading = true
                    receiver.showSuccessSheet(
                        receiver.getString(AppStringRes.data_send_success),
                        receiver.getString(AppStringRes.verification_success_desc)
                    )
                } else {
                    // A false value still arrives as SuccessState, so this shows a generic message
                    // with ShowErrorAction to resubmit.
                    receiver.showErrorWithRetry(
                        Throwable(receiver.getString(AppStringRes.error_message_something_went_wrong_please_try_again)),
                        ShowErrorAction(receiver)
                    )
                }
            }

            is ErrorState -> {
                receiver.hideNoticeView()
                // The file-failed case is recognized only by comparing the message with the
                // localized data_was_send_but_file_failed text. Any other message is shown as it
                // is, and a null throwable reaches the ?: branch with a generic message.
                state.throwable?.let { failure ->
                    if (failure.message == receiver.getString(AppStringRes.data_was_send_but_file_failed)) {
                        receiver.showErrorSheet(
                            desc = failure.message,
                            descFooter = receiver.getString(AppStringRes.please_try_again),
                            title = receiver.getString(AppStringRes.sorry),
                            imageDrawable = app.resource.R.drawable.img_action_failed,
                            action = ShowErrorRetryAction(receiver)
                        )
                    } else receiver.showErrorWithRetry(failure, ShowErrorCancelAction(receiver))
                } ?: receiver.showErrorWithRetry(
                    Throwable(receiver.getString(AppStringRes.error_message_something_went_wrong_please_try_again)),
                    ShowErrorDismissAction(receiver)
                )
            }

            is EmptyState -> {
                receiver.hideNoticeView()
                receiver.showNoConnectionSheet(
                    ShowErrorCloseAction(receiver)
                )
            }
        }
    }
}
