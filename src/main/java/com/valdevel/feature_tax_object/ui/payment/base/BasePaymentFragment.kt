/*
 * Keeps the chosen bill and its payment choices as fragment state that navigateToPaymentDetail
 * fills and each later step reads. proceedPayment, validatePayment and openManualPayment store
 * that state as JSON in PreferenceHelper before opening their page, and loadTaxPayment passes it
 * to TaxPaymentViewModel and follows the result. Each of these returns quietly while inquiry is
 * null, so the detail sheet has to come first. The e-SPPT download answers on an OkHttp worker
 * thread and touches the views only through runOnUi.
 */
package com.valdevel.feature_tax_object.ui.payment.base

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.constants.ApiEndpoints
import app.files.CurrencyFormatter
import app.prefs.PreferenceHelper
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.taxpayment.InvoiceCoroutine
import co.id.valdevel.installer_smartgov_lite.R
import com.valdevel.domain_tax_smartgov.data.PaymentMethodDataDomainDao
import com.valdevel.feature_tax_object.databinding.LayoutPaymentDetailBinding
import com.valdevel.feature_tax_object.ui.payment.manualPayment.ManualPaymentFragment
import com.valdevel.feature_tax_object.ui.payment.paymentMethod.PaymentMethodFragment
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel
import constants.BillTypes
import constants.PaymentChannels
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.payment.actions.PeriodeCheckClickListener
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao
import app.ui.binding.InquiryItemBinding
import kotlinx.coroutines.ApiAccess
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * Base of the tax payment screens (and the e-SPPT download): the layout they are built with, the
 * bill (inquiry) and taxpayer NIK they work on, the e-SPPT download, and the payment of a bill:
 * its detail sheet with the pay button (loadInquiry), the payment-method page it leads to and the
 * three ways on from there (a virtual-account invoice, the region's QRIS page, manual payment).
 */
abstract class BasePaymentFragment(private val layoutId: Int) : BaseAppFragment() {

    /** The bill the screen works on: its NOP (noOp) and tax year among others. */
    var inquiry: InquiryDomainDao? = null

    /** The taxpayer's NIK, which the e-SPPT download sends with the NOP. */
    var nik: String? = null

    /** The bills listed with the one paid, carried on to the payment-method page. */
    val inquiries: ArrayList<InquiryDomainDao> = ArrayList()

    /**
     * The bill's own payment method, from the region's manual-method answer: 0 manual payment,
     * PaymentChannels.VIRTUAL_ACCOUNT_A or _B a virtual account, -1 none.
     */
    var paymentMethod: Int = -1

    /** The virtual account chosen on the payment-method page (its invoice channel), or DEFAULT. */
    var lastPaymentMethod: Int = PaymentChannels.DEFAULT

    /** The region's QRIS payment page, when QRIS is offered for the bill. */
    var qrisUri: Uri? = null

    /** ApiEndpoints.QRIS_CODE for a monthly (non-PBB) bill, whose period is checked before paying. */
    var qrisCode: String? = null

    /** A channel code asking for the period confirmation (ApiEndpoints.PAYMENT_CODE_*); none here. */
    var paymentCode: String? = null

    /** Creates the virtual-account invoices (loadTaxPayment). */
    private val invoiceViewModel: TaxPaymentViewModel by viewModel()

    override fun getLayoutId(): Int = layoutId

    /**
     * Downloads the e-SPPT (a PDF) of the inquiry's NOP and tax year for the NIK from the main API
     * into the app's cache, then hands its path to onDownloadComplete, off the main thread. A
     * refused or failed download shows the error sheet instead.
     */
    fun downloadEspptPdf() {
        // Without a bill nothing is requested and no notice is shown.
        val bill = inquiry ?: return
        // The NOP and tax year are path segments and the NIK is the query value, each inserted as
        // it stands; for NOP N and year Y the path ends in e-sppt/N/Y?nik= followed by the NIK.
        val url = ApiEndpoints.BASE_URL + "revenue/tax/kabupaten-kota/pbb/e-sppt/${bill.noOp}/${bill.tahunPajak}?nik=$nik"
        val request = Request.Builder().url(url)
        // Every pair jsonHeaders builds from the stored USER_TOKEN is set on the request;
        // Request.Builder.header replaces any earlier value of the same name.
        ApiAccess.jsonHeaders(PreferenceHelper.getString("USER_TOKEN")).forEach { (name, value) -> request.header(name, value) }
        // The name depends only on the NOP and year, so downloading the same bill again overwrites
        // the earlier file in the cache.
        val target = File(ValdevelApp.applicationInstance.cacheDir, "e-SPPT_${bill.noOp}_${bill.tahunPajak}.pdf")
        showNoticeView()
        // enqueue runs the callback on an OkHttp worker thread, which is why all view work below
        // goes through runOnUi.
        OkHttpClient().newCall(request.build()).enqueue(object : Callback {
            // A connection failure has no server message, so the error sheet gets none.
            override fun onFailure(call: Call, e: IOException) = failed(null)

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    // The body is read once, before the status test, so a refused response can
                    // still be searched for its message.
                    val body = it.body?.bytes()
                    if (!it.isSuccessful || body == null) {
                        // The server's message, when its envelope can be read.
                        failed(runCatching { ValdevelApp.gson.fromJson(String(body ?: ByteArray(0)), BaseApiDao::class.java)?.message }.getOrNull())
                    } else {
                        target.writeBytes(body)
                        // runOnUi only posts the hiding to the main thread, so onDownloadComplete
                        // may run before the notice is gone.
                        runOnUi { hideNoticeView() }
                        onDownloadComplete(target.absolutePath)
                    }
                }
            }
        })
    }

    /**
     * Hides the notice and offers a retry that starts the whole download again; a null message
     * gives showErrorWithRetry no throwable.
     */
    private fun failed(message: String?) = runOnUi {
        hideNoticeView()
        showErrorWithRetry(message?.let { Throwable(it) }) { downloadEspptPdf() }
    }

    private fun runOnUi(action: () -> Unit) {
        // Nothing runs once the fragment has no activity, and the view is checked when the action
        // runs rather than when it is posted, since the view can be destroyed in between.
        activity?.runOnUiThread { if (view != null) action() }
    }

    /** A download finished: path is the saved file. Called off the main thread. */
    open fun onDownloadComplete(path: String?) {}

    /**
     * Shows the bill in the activity's sheet: its number, name, year or period, principal,
     * penalty and total (the service charge left out), and, when payable, a pay button that checks
     * the period (PeriodeCheckClickListener) and goes on to proceedPayment. The bill becomes this
     * screen's inquiry, with the QRIS page and payment method it is paid by.
     */
    fun navigateToPaymentDetail(bill: InquiryDomainDao?, bills: ArrayList<InquiryDomainDao>, url: String?, origin: String?, payable: Boolean) {
        // With no bill or no view, the earlier inquiry and payment state stay as they were.
        if (bill == null || view == null) return
        inquiry = bill
        // When the caller passes this very list, clearing it first would empty the source before
        // addAll copies it, so the same list is left alone.
        if (inquiries !== bills) {
            inquiries.clear()
            inquiries.addAll(bills)
        }
        paymentMethod = bill.paymentMethod
        // Only a non-PBB bill gets a QRIS code; any other type resets it to null, which
        // proceedPayment passes on.
        qrisCode = if (bill.typeOp == BillTypes.TYPE_NON_PBB) ApiEndpoints.QRIS_CODE else null
        qrisUri = Uri.parse(getString(R.string.feature_tax_payment_qris_bankbjb, bill.typeOp))
        val detail = LayoutPaymentDetailBinding.inflate(LayoutInflater.from(requireContext()))
        detail.tvBillNumberLabel.text = getString(if (bill.typeOp == BillTypes.TYPE_NON_PBB) R.string.nopd else R.string.nop)
        detail.tvBillNumber.text = bill.noOp
        detail.tvBillName.text = bill.namaOp
        // A non-PBB bill shows month and year, as 3/Y for month 3 of year Y; other types show the
        // year only.
        detail.tvBillPeriod.text = if (bill.typeOp == BillTypes.TYPE_NON_PBB) "${bill.bulanPajak}/${bill.tahunPajak}" else bill.tahunPajak
        val penalty = bill.denda ?: java.math.BigDecimal.ZERO
        // Principal is the net bill less the penalty, each null counted as zero: a net 150000 with
        // a penalty of 10000 shows 140000.
        detail.tvBillPrincipal.text = "Rp  " + CurrencyFormatter.formatCurrency("" + (bill.totalTagihanNetto ?: java.math.BigDecimal.ZERO).subtract(penalty))
        detail.tvBillPenalty.text = "Rp  " + CurrencyFormatter.formatCurrency("" + penalty)
        // The total leaves out the service charge: a bill of 152500 with a charge of 2500 shows
        // 150000.
        detail.tvBillTotal.text = "Rp  " + CurrencyFormatter.formatCurrency("" + (bill.totalTagihan ?: java.math.BigDecimal.ZERO).subtract(bill.totalServiceCharge ?: java.math.BigDecimal.ZERO))
        // Both tests are on the status text: it counts as paid only when it contains STATUS_PAID
        // and not STATUS_UNPAID, so a status holding both is unpaid.
        val paid = ("" + bill.statusTagihan).contains(PaymentChannels.STATUS_PAID) && !("" + bill.statusTagihan).contains(PaymentChannels.STATUS_UNPAID)
        detail.tvBillStatus.text = getString(if (paid) R.string.paid_off else R.string.unpaid)
        // loadInquiry always passes payable true, so there only a paid status hides the button.
        detail.btnPay.visibility = if (payable && !paid) View.VISIBLE else View.GONE
        detail.btnPay.setOnClickListener(PeriodeCheckClickListener(detail.btnPay, "" + origin, this))
        showCustomView(detail.root)
    }

    /** Goes on with the bill to the payment-method page, which reads it from the preferences. */
    fun proceedPayment() {
        val bill = inquiry ?: return
        resetActivityUi()
        val data = PaymentMethodDataDomainDao(bill, ArrayList(inquiries), paymentCode, paymentMethod, qrisCode, qrisUri?.toString())
        // Written before the navigation, since the payment-method page reads the bill and its
        // choices from this key rather than from arguments.
        PreferenceHelper.putString(PaymentMethodFragment.PAYMENT_METHOD_DATA_KEY, ValdevelApp.gson.toJson(data))
        NavHostFragment.findNavController(this).navigate(R.id.paymentMethodFragment)
    }

    /** QRIS chosen: the region's QRIS page opens with the bill (stored under bankbjb_inquiry). */
    fun validatePayment() {
        val bill = inquiry ?: return
        // qrisUri stays null only until a bill's detail is shown; without it nothing opens.
        val page = qrisUri ?: return
        PreferenceHelper.putString(getString(R.string.bankbjb_inquiry), ValdevelApp.gson.toJson(bill))
        openUri(false, page)
    }

    /** Manual payment chosen: its page shows how to pay the bill (stored under INQUERY_DETAIL). */
    fun openManualPayment() {
        val bill = inquiry ?: return
        // Stored before navigating, because the manual payment page reads the bill from this key.
        PreferenceHelper.putString(ManualPaymentFragment.INQUIRY_DETAIL_KEY, ValdevelApp.gson.toJson(bill))
        NavHostFragment.findNavController(this).navigate(R.id.manualPaymentFragment)
    }

    /**
     * A virtual account chosen: the bill's invoice is created on the chosen channel and its page
     * opens in the invoice screen (its pass_data argument); an error shows the error sheet with a
     * retry.
     */
    fun loadTaxPayment() {
        val bill = inquiry ?: return
        val region = app.area.AreaUtils.getSelectedArea() ?: return
        // The observer is attached before the request starts so that the states it posts reach
        // this screen.
        invoiceViewModel.invoiceResult.observeOnce(this) { state ->
            when (state) {
                is LoadingState -> showNoticeView()
                is SuccessState -> {
                    hideNoticeView()
                    val page = state.data?.invoiceUrl
                    // A success without an invoice page counts as an error, since there is nothing
                    // to open.
                    if (page.isNullOrEmpty()) {
                        showGeneralError()
                    } else {
                        NavHostFragment.findNavController(this).navigate(R.id.taxInvoiceFragment, bundleOf(getString(R.string.pass_data) to page))
                    }
                }
                is ErrorState -> {
                    hideNoticeView()
                    // Each retry calls loadTaxPayment again, which attaches a fresh observer and
                    // starts a new request.
                    showErrorWithRetry(state.throwable) { loadTaxPayment() }
                }
                is EmptyState -> {
                    hideNoticeView()
                    showNoConnectionSheet { loadTaxPayment() }
                }
                null -> {}
            }
        }
        // The invoice goes out on lastPaymentMethod, which stays DEFAULT unless something sets it.
        invoiceViewModel.executeUseCase { invoiceViewModel.InvoiceCoroutine(region.kabupatenKotaId, bill, lastPaymentMethod) }
    }

    /** The regions are those of the stored session here; nothing is loaded again. */
    fun loadLocalGovernment() {}

    /**
     * A bill with nothing left to pay, as an inquiry row marked paid: the object's name, its NOPD,
     * the bill's period and its net total; details shows the row's tax-type bar. Null once the
     * screen has no context.
     */
    fun createPaidBillView(bill: InquiryDomainDao, taxObject: TaxObjectDomainDao?, details: Boolean): View? {
        // Without a context nothing is inflated and null is returned.
        val context = context ?: return null
        val row = InquiryItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_inquiry, null, false))
        // The bill's name comes first, and the object's name only when the bill has none.
        row.nameText.text = bill.namaOp ?: taxObject?.namaObjekPajak
        // The other way round here: the object's identity comes first and the bill's NOP is the
        // fallback.
        row.numberText.text = "${getString(R.string.nopd)}: ${taxObject?.identitasObjekPajak ?: bill.noOp}"
        row.periodText.text = "${bill.bulanPajak}/${bill.tahunPajak}"
        row.amountText.text = "Rp  " + CurrencyFormatter.formatCurrency("${bill.totalTagihanNetto ?: 0}")
        row.lookText.text = getString(R.string.paid_off)
        row.statusBar.visibility = if (details) View.VISIBLE else View.GONE
        return row.root
    }

    /**
     * Writes the payment number shown with a bill (its label and digits) into textView and shows
     * its layout.
     */
    fun showPaymentNumber(layout: android.widget.LinearLayout, textView: android.widget.TextView, value: String, layout2: android.widget.LinearLayout) {
        textView.text = value
        layout.visibility = View.VISIBLE
        // The second layout is hidden so that the number's layout takes its place.
        layout2.visibility = View.GONE
    }

    /** The NPWP formatter, and the loadInquiry and period confirmation steps of the payment screens. */
    companion object NpwpFormatter {
        /** Groups a 15-digit NPWP as 99.999.999.9-999.999; any other value is returned as it is. */
        @JvmStatic
        fun formatNpwp(value: String?): String {
            val digits = "" + value
            if (digits.length != 15 || !digits.all { it.isDigit() }) return digits
            return "${digits.substring(0, 2)}.${digits.substring(2, 5)}.${digits.substring(5, 8)}.${digits.substring(8, 9)}-${digits.substring(9, 12)}.${digits.substring(12, 15)}"
        }

        /** Shows the bill's detail sheet, payable, on the fragment (see navigateToPaymentDetail). */
        @JvmStatic
        fun loadInquiry(fragment: BasePaymentFragment, bill: InquiryDomainDao?, bills: ArrayList<InquiryDomainDao>, url: String?, origin: String?) {
            fragment.navigateToPaymentDetail(bill, bills, url, origin, true)
        }

        /** Asks whether to pay a bill whose period is not last month's; yes goes on to proceedPayment. */
        @JvmStatic
        fun showPeriodConfirmation(fragment: BasePaymentFragment) {
            // Cancel only closes the dialog; the bill stays this screen's inquiry for a later try.
            AlertDialog.Builder(fragment.requireContext())
                .setMessage(fragment.getString(R.string.payment_period_confirmation, "" + fragment.inquiry?.periodePajak))
                .setPositiveButton(fragment.getString(R.string.yes)) { dialog, _ ->
                    dialog.dismiss()
                    fragment.proceedPayment()
                }
                .setNegativeButton(fragment.getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
                .show()
        }
    }
}
