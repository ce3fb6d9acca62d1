/*
 * Callable handler that turns attachment ViewState updates into changes on the report fragment.
 * Loading shows the notice view. Success fills the document list, shows the guide tooltip and then
 * loads tax rates. Error and empty states set loadFailed and show a retry sheet, with extra title
 * text for operational-hour errors. States of any other type are ignored.
 */
package app.solmedor.report

import android.view.View
import app.files.GuideTooltipHelper
import app.network.isOperationalHourError
import app.resource.AppStringRes
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment

class AttachmentStateHandler(
    private val fragment: SolmeDorReportFragment,
) : (ViewState<*>) -> Unit {
    override fun invoke(state: ViewState<*>) {
        when (state) {
            is LoadingState<*> -> fragment.showNoticeView()
            is SuccessState<*> -> {
                fragment.run {
                    loadFailed = false
                    // Submitting null first empties the adapter, so the new list is applied to an
                    // empty adapter rather than on top of the previous one.
                    documentAdapter.submitList(null)
                    documentAdapter.submitList(state.data as List<TaxAttachmentDomainDao>)

                    updateDocumentVisibility()
                    searchGuide =
                        GuideTooltipHelper.showGuideTooltip(
                            v = binding.attachmentGuideAnchor,
                            title = null,
                            desc = getString(AppStringRes.attach_doc_guide_desc),
                            onDismiss = ShowTermsDialogLambda(fragment),
                        )

                    // Tax rates are loaded only on this success path, after the list and the
                    // tooltip are in place.
                    loadTaxRates()
                }
            }

            is ErrorState -> {
                fragment.hideNoticeView()

                val throwable = state.throwable
                // Stays false when the state carries no throwable, so a null throwable takes the
                // plain retry path.
                var isOperationalHourError = false
                throwable?.let {
                    isOperationalHourError = it.message.isOperationalHourError()
                }

                fragment.run {
                    loadFailed = true

                    showErrorWithRetry(
                        throwable,
                        onRetry = ToggleLambda(isOperationalHourError, fragment),
                    )

                    // For an operational-hour error the title is forced visible with that text and
                    // the subtitle reads close; if either view is null, the safe call skips it.
                    if (isOperationalHourError) {
                        getTitleTextView()?.apply {
                            visibility = View.VISIBLE
                            text = getString(AppStringRes.operational_hour)
                            setOnClickListener(ReportClickListener(this, fragment))
                        }
                        getSubtitleTextView()?.text = getString(AppStringRes.close)
                    }
                }
            }

            is EmptyState -> {
                // Empty is handled as a failure too: loadFailed is set and retrying goes through
                // ShowGuideLambda.
                fragment.loadFailed = true
                fragment.hideNoticeView()
                fragment.showNoConnectionSheet(onRetry = ShowGuideLambda(fragment))
            }

            else -> {}
        }
    }
}
