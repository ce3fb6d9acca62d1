/*
 * Shows how to pay a tax bill. It reads a bill inquiry stored as JSON in preferences, fills in the
 * bill number and amount, and renders the payment instructions as HTML in a web view. In most
 * cases the HTML is the inquiry's manualPaymentMethod. For BPHTB bills in the current region, it
 * first requests an invoice through BankBJBViewModel and puts the returned virtual account number
 * and expiry into that HTML. showPaymentHtml then fills further placeholders depending on region
 * and bill type. retryPending marks a failed invoice request, and while it is set the image button
 * and a hidden bottom sheet leave the screen.
 */
package com.valdevel.feature_tax_object.ui.payment.manualPayment

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.support.v4.media.SelectionLog
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.area.AreaUtils
import app.files.CurrencyFormatter
import app.prefs.PreferenceHelper
import app.resource.AppLayoutRes
import app.resource.AppStringRes
import app.resource.ResourceIds
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.ui.binding.WebViewBinding
import virtualaccount.BankBjbInvoiceUseCase
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_bankbjb.data.BankBJBInvoiceDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.ui.payment.base.BasePaymentFragment
import com.valdevel.feature_tax_object.ui.payment.va.bankBjb.BankBJBViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import taxtype.BillTypes
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class ManualPaymentFragment : BasePaymentFragment(AppLayoutRes.fragment_manual_payment) {

    companion object {
        /**
         * Preference key holding the inquiry JSON. navigateBack removes it only when the user
         * actually leaves the screen.
         */
        const val INQUIRY_DETAIL_KEY = "INQUERY_DETAIL"
    }

    private val binding by FragmentAutoClearedValueBinding(Binder2)

    private val viewModel: BankBJBViewModel by viewModel()

    /**
     * Set to true by the error and empty invoice states and cleared when a new request reports
     * loading. While it is true, the image click and onSheetHidden close the screen.
     */
    private var retryPending = false

    /**
     * Web history comes first. The stored inquiry is kept while the user pages back inside the
     * instructions and is removed only on the final exit.
     */
    override fun navigateBack() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            PreferenceHelper.remove(INQUIRY_DETAIL_KEY)
            super.navigateBack()
        }
    }

    override fun onInitialize() {}

    @SuppressLint("SetJavaScriptEnabled")
    override fun onInitViews() {
        val inquiryDetailJson = PreferenceHelper.getString(INQUIRY_DETAIL_KEY)

        // If the stored string is empty, parsing is skipped. A parse failure is only printed and
        // leaves inquiry as it was.
        if (!TextUtils.isEmpty(inquiryDetailJson)) {
            try {
                inquiry = ValdevelApp.ClassFirstJson.fromJson(InquiryDomainDao::class.java,
                    inquiryDetailJson
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        // Without an inquiry there is nothing to show, so the screen backs out. The return keeps
        // the code below from running.
        if (inquiry == null) {
            navigateBack()
            return
        }

        binding.thirdText.text = inquiry?.nomorTagihan
        // The total is converted to text before formatting, and the result is prefixed with the
        // currency label.
        binding.firstText.text = "Rp  ${CurrencyFormatter.formatCurrency("${inquiry?.totalTagihan}")}"

        //BJB Virtual Account
        if (!AreaUtils.isCurrentRegion() || inquiry?.typeOp != BillTypes.BPHTB) {
            // Outside the current region, or for any type other than BPHTB, the stored
            // instructions are shown without waiting for a network call.
            showPaymentHtml("" + inquiry?.manualPaymentMethod)
        } else {
            // The HTML for this case is shown only after the asynchronous invoice request
            // succeeds.
            observeInvoice()
        }
    }

    override fun setupListeners() {
        binding.secondText.setOnClickListener { v ->
            if (v.context != null) {
                SelectionLog.logSelection(v, ValdevelApp, v)
            }
            // Opens the payment detail for the same inquiry, passing an empty list, two empty
            // strings and false.
            navigateToPaymentDetail(
                inquiry,
                arrayListOf(),
                "",
                "",
                false
            )
        }

        binding.fourthText.setOnClickListener { v ->
            if (v.context != null) {
                SelectionLog.logSelection(v, ValdevelApp, v)
            }
            if (view != null) {
                // The sheet opens only while the fragment still has a view, and it receives the
                // terms address read from a string resource.
                showBottomSheet(true, Uri.parse(getString(AppStringRes.feature_tax_utils_term_and_condition)))
            }
        }

        imageView.setOnClickListener { v ->
            if (v.context != null) {
                SelectionLog.logSelection(v, ValdevelApp, v)
            }
            // Calling super.navigateBack skips this class's web-history step and its removal of
            // the stored inquiry.
            if (retryPending) {
                super.navigateBack()
            }
        }
    }

    override fun onLoadData() {

    }

    private fun observeInvoice() {
        // Retrying re-runs the request only. The observer is registered once.
        viewModel.invoiceResult.observe(this) {
            // Each state first updates the notice view and retryPending, then acts. Loading shows
            // the notice, success builds the HTML, and error or empty offers a retry that re-runs
            // the use case with the current inquiry.
            when (it) {
                is LoadingState -> {
                    retryPending = false
                    showNoticeView()
                }
                is SuccessState -> {
                    hideNoticeView()
                    val bankBJBInvoice = it.data as BankBJBInvoiceDomainDao?
                    var invoice = "" + inquiry?.manualPaymentMethod
                    if (bankBJBInvoice != null) {
                        // Every "(VA)" token in the instructions becomes the account number; a
                        // null number leaves the token as it is.
                        bankBJBInvoice.vaNumber?.let { vaNumber ->
                            invoice = invoice.replace("(VA)", vaNumber)
                        }
                        bankBJBInvoice.expiredAt?.let { expiredAt ->
                            var formattedDate = expiredAt
                            val locale = Locale("id", "ID")
                            try {
                                // Android N and later parse the offset with the ISO 8601 letter X,
                                // and older versions fall back to the ZZZZZ offset pattern.
                                val originalFormat =
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", locale)
                                    } else {
                                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", locale)
                                    }
                                // The output uses the device's default time zone and Indonesian
                                // month names. If parsing fails, formattedDate keeps the raw
                                // expiry string.
                                val targetFormat = SimpleDateFormat("dd MMMM yyyy HH:mm:ss z", locale)
                                val date = originalFormat.parse(expiredAt)
                                targetFormat.timeZone = TimeZone.getDefault()
                                formattedDate = targetFormat.format(date)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // Every occurrence of this token receives either the formatted date or
                            // the raw value.
                            invoice = invoice.replace("kadaluarsa", formattedDate)
                        }
                    }
                    // A null invoice body still shows the stored instructions, with the tokens
                    // left in place.
                    showPaymentHtml(invoice)
                }
                is ErrorState -> {
                    hideNoticeView()
                    retryPending = true
                    // The retry only starts a new request, and its result comes back through this
                    // same observer.
                    showErrorWithRetry(it.error) {
                        viewModel.executeUseCase { viewModel.BankBjbInvoiceUseCase(inquiry) }
                    }
                }
                is EmptyState -> {
                    hideNoticeView()
                    retryPending = true
                    showGenericError(getString(AppStringRes.error_message_connection_error)) {
                        viewModel.executeUseCase { viewModel.BankBjbInvoiceUseCase(inquiry) }
                    }
                }
            }
        }
        // Starts the first request once the observer is attached.
        viewModel.executeUseCase { viewModel.BankBjbInvoiceUseCase(inquiry) }
    }

    private fun showPaymentHtml(html: String) {
        var temporaryHtml = html

        // Placeholders are filled only in the primary and secondary regions; elsewhere the HTML is
        // rendered as given. Each replace call swaps every occurrence of its token.
        if (AreaUtils.isPrimaryRegion() || AreaUtils.isSecondaryRegion()) {
            if (inquiry?.typeOp == BillTypes.BPHTB) {
                val nop = "" + inquiry?.noOp
                var lastNopDigits = nop
                // Only numbers longer than 14 characters are trimmed. For example, an 18-character
                // NOP becomes substring(4, 18), its last 14 characters, while 14 or fewer are kept
                // whole.
                if (nop.length > 14) {
                    lastNopDigits = try {
                        nop.substring(nop.length - 14, nop.length)
                    } catch (e: Exception) {
                        nop
                    }
                }

                // This value is taken from the bill number, not from npwpd. Exactly 14 characters
                // pass through, longer values keep their rightmost 14, and shorter ones become
                // "-". For example, 16 characters keep the last 14, and 10 characters give "-".
                var npwpd = "" + inquiry?.nomorTagihan
                if (npwpd.length != 14) {
                    npwpd = if (npwpd.length > 14) {
                        try {
                            npwpd.substring(npwpd.length - 14, npwpd.length)
                        } catch (e: Exception) {
                            "-"
                        }
                    } else {
                        "-"
                    }
                }

                // {nop} gets the full number, {14digit} the trimmed one, and the long BPHTB token
                // the bill-number result.
                temporaryHtml = temporaryHtml.replace("{nop}", nop)
                temporaryHtml = temporaryHtml.replace("{14digit}", lastNopDigits)
                temporaryHtml = temporaryHtml.replace("{14 digit dari kanan nomor bphtb}", npwpd)
            } else if (inquiry?.typeOp == BillTypes.PBB) {
                // Handles the NOP the same way as the BPHTB branch, but has no bill-number token.
                val nop = "" + inquiry?.noOp
                var lastNopDigits = nop
                if (nop.length > 14) {
                    lastNopDigits = try {
                        nop.substring(nop.length - 14, nop.length)
                    } catch (e: Exception) {
                        nop
                    }
                }

                temporaryHtml = temporaryHtml.replace("{nop}", nop)
                temporaryHtml = temporaryHtml.replace("{14digit}", lastNopDigits)
            } else if (inquiry?.typeOp == BillTypes.REGIONAL_EXTRA || inquiry?.typeOp!! <= BillTypes.REGIONAL_MAX) {
                if (inquiry?.typeOp != BillTypes.REGIONAL_MAX && inquiry?.typeOp != BillTypes.REGIONAL_EXCLUDED) {
                    var invoice = "" + inquiry?.billNumber
                    // A 12-character bill number is kept, and one longer than 14 is cut to its
                    // first 12. Any other length, such as 13, 14 or fewer than 12 characters,
                    // becomes empty.
                    if (invoice.length != 12) {
                        invoice = if (invoice.length > 14) {
                            try {
                                invoice.substring(0, 12)
                            } catch (e: Exception) {
                                ""
                            }
                        } else {
                            ""
                        }
                    }

                    var npwpd = "" + inquiry?.npwpd

                    // Uppercasing first means removing "P" strips every p of either case. For
                    // example, "p123" becomes "P123" and then "123".
                    npwpd = npwpd.uppercase().replace("p", "").replace("P", "")

                    temporaryHtml = temporaryHtml.replace("{BillNumber}", invoice)
                    temporaryHtml = temporaryHtml.replace("{npwpdtanpap}", npwpd)
                }
            }
        }

        // Settings and clients are reapplied on every call, so the last call decides how the page
        // behaves.
        binding.webView.settings.run {
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
        binding.webView.webChromeClient = WebChromeClient()
        // Both overloads send links starting with "http", which includes https, to an external
        // viewer. They return true so the web view never navigates itself, and links with other
        // schemes are dropped.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (!TextUtils.isEmpty(url) && "$url".startsWith("http", ignoreCase = false)) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                }
                return true
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest
            ): Boolean {
                val uri = request.url
                if (uri != null && ("" + uri).startsWith("http", ignoreCase = false)) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = uri
                    startActivity(intent)
                }
                return true
            }
        }
        // A null base URL leaves the document with about:blank as its base, so relative links
        // inside the HTML have no site to resolve against.
        binding.webView.loadDataWithBaseURL(
            null,
            temporaryHtml,
            "text/html",
            "utf-8",
            null
        )
    }

    override fun onSheetHidden() {
        // Hiding the bottom sheet closes the screen only after a failed or empty invoice request.
        if (retryPending) {
            super.navigateBack()
        }
    }

    override fun onStart() {
        super.onStart()
        showActionBarTitle(getString(AppStringRes.how_to_pay), null, BaseActivity.MODE_BLACK)
    }

    // Looks up every required view of the layout and reports the first missing id
    private object Binder2 : (View) -> WebViewBinding {
        /**
         * The five views are checked in a fixed order, with id updated first, so the exception
         * names the first missing one. The root must be a RelativeLayout, otherwise the cast
         * throws ClassCastException.
         */
        override fun invoke(view: View): WebViewBinding {
            var id = ResourceIds.tv_bill
            val billText = ViewBindings.findChildViewById(view, id) as TextView?
            if (billText != null) {
                id = ResourceIds.tv_bill_detail
                val billDetailText = ViewBindings.findChildViewById(view, id) as TextView?
                if (billDetailText != null) {
                    id = ResourceIds.tv_tax_bill_number
                    val taxBillNumberText = ViewBindings.findChildViewById(view, id) as TextView?
                    if (taxBillNumberText != null) {
                        id = ResourceIds.tv_term_and_condition
                        val termAndConditionText = ViewBindings.findChildViewById(view, id) as TextView?
                        if (termAndConditionText != null) {
                            id = ResourceIds.wv_manual_payment_method
                            val webView = ViewBindings.findChildViewById(view, id) as WebView?
                            if (webView != null) {
                                view as RelativeLayout
                                return WebViewBinding(
                                    billText,
                                    billDetailText,
                                    taxBillNumberText,
                                    termAndConditionText,
                                    webView
                                )
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }

}
