/*
 * Maps each ViewState from sending the SolmeDor report to fragment UI. Loading shows a notice,
 * success shows a success sheet or a retry, failure shows a chosen error sheet, and an empty state
 * shows a no-connection sheet. Success and error states hide the notice and pass the NOPD input
 * field to AutoCompleteHistory.saveHistory. Error messages are matched against a resource string
 * and fixed substrings to pick a sheet and its follow-up action, and anything unmatched falls back
 * to a retry. A successful send and the access-denied error also remove preference entries by
 * prefix.
 */
package app.solmedor.report

import android.text.TextUtils
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment
import com.google.android.play.core.assetpacks.x0_2
import app.prefs.PreferenceHelper
import app.resource.AppStringRes
import app.resource.DrawableIds
import app.files.AutoCompleteHistory

class SolmeDorReportSendDataHandler(
    private val fragment: SolmeDorReportFragment
) : (ViewState<Boolean>) -> Unit {

    override fun invoke(state: ViewState<Boolean>) {
        // A state matching none of the four branches is ignored.
        when (state) {
            is LoadingState -> {
                fragment.showNoticeView()
            }

            is SuccessState<*> -> {
                fragment.hideNoticeView()
                AutoCompleteHistory().saveHistory(fragment.binding.etNopdReportSolmeDor)

                // The SuccessState value must be a Boolean or this cast throws. A false value
                // means the send completed but reported failure, which leads to the generic retry
                // below.
                val isSuccess = state.value as Boolean
                if (isSuccess) {
                    fragment.isSelfCreate = true
                    fragment.binding.etNopdReportSolmeDor.text.toString()
                    val stateArea =
                        PreferenceHelper.getString("SELECTED_AREA")

                    if (!TextUtils.isEmpty(stateArea)) {
                        try {
                            ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao::class.java, stateArea)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Removes preference entries whose keys start with the prefix from x0_2.e() or
                    // with "tickets/search" before the success sheet appears.
                    PreferenceHelper.removeWithPrefix(x0_2.e())
                    PreferenceHelper.removeWithPrefix("tickets/search")

                    fragment.showSuccessSheet(
                        fragment.getString(AppStringRes.non_pbb_report_success),
                        fragment.getString(AppStringRes.non_pbb_report_success_desc)
                    )
                } else {
                    fragment.showErrorWithRetry(
                        Throwable(fragment.getString(AppStringRes.error_message_something_went_wrong_please_try_again)),
                        FragmentRefreshAction(fragment)
                    )
                }
            }

            is ErrorState -> {
                fragment.hideNoticeView()
                AutoCompleteHistory().saveHistory(fragment.binding.etNopdReportSolmeDor)

                // A null error skips all message matching and shows the generic message with
                // SolmeDorReportRefreshAction.
                val errorThrowable = state.error

                if (errorThrowable != null) {
                    var showGeneralError = true

                    // The message must equal the data_was_send_but_file_failed resource text
                    // exactly. On a match, isSelfCreate is set as in the success path and this
                    // sheet replaces the generic retry.
                    if (errorThrowable.message == fragment.getString(AppStringRes.data_was_send_but_file_failed)) {
                        fragment.isSelfCreate = true
                        fragment.showErrorSheet(
                            DrawableIds.img_action_failed,
                            fragment.getString(AppStringRes.sorry),
                            errorThrowable.message,
                            fragment.getString(AppStringRes.goto_detail),
                            FragmentSubmitAction(fragment)
                        )
                        showGeneralError = false
                    } else {
                        // A null message becomes empty, which skips both substring checks and ends
                        // in the generic retry.
                        val errorMessage = errorThrowable.message.orEmpty()

                        if (!TextUtils.isEmpty(errorMessage)) {
                            // The match ignores case, so "Akun BELUM TERDAFTAR" matches and gets
                            // the verification sheet.
                            val isUnverified =
                                errorMessage.contains("belum terverifikasi", true) ||
                                        errorMessage.contains("belum terdaftar", true)

                            if (isUnverified) {
                                fragment.showErrorSheet(
                                    DrawableIds.img_action_not_found,
                                    fragment.getString(AppStringRes.sorry),
                                    errorMessage,
                                    fragment.getString(AppStringRes.verification_now),
                                    NavigateToVerifAction(fragment)
                                )
                                showGeneralError = false
                            }

                            // This check runs independently of the verification test. A match
                            // removes preference entries with the x0_2.e() prefix before the exit
                            // sheet is shown.
                            if (errorMessage.contains("tidak memiliki akses", true)) {
                                PreferenceHelper.removeWithPrefix(x0_2.e())
                                fragment.showErrorSheet(
                                    DrawableIds.img_action_failed,
                                    fragment.getString(AppStringRes.sorry),
                                    errorMessage,
                                    fragment.getString(AppStringRes.exit),
                                    FragmentResetAction(fragment)
                                )
                                showGeneralError = false
                            }
                        }
                    }

                    // Stays true only when no special sheet was shown. The retry then reruns
                    // validateAndSubmit and shows the original throwable.
                    if (showGeneralError) {
                        fragment.showErrorWithRetry(
                            errorThrowable,
                            SolmeDorReportRetryAction(fragment)
                        )
                    }
                } else {
                    fragment.showErrorWithRetry(
                        Throwable(fragment.getString(AppStringRes.error_message_something_went_wrong_please_try_again)),
                        SolmeDorReportRefreshAction(fragment)
                    )
                }
            }

            is EmptyState -> {
                // Unlike success and error, EmptyState does not save autocomplete history; the
                // reload action reruns validateAndSubmit.
                fragment.hideNoticeView()
                fragment.showNoConnectionSheet(SolmeDorReportReloadAction(fragment))
            }
        }
    }
}
