/*
 * Shows a QRIS payment screen for one tax bill, with its amounts, payment status and a QR code
 * that can be saved as an image. onStart reads a stored inquiry from preferences, and loadInquiry
 * fetches fresh bill data for the selected area. handleInquiry fills in the amounts and then calls
 * loadInvoice, whose handleInvoice decides whether a QR code is shown and schedules a reload every
 * minute while it is. onPause cancels that reload. The hasError flag is set by the error branches
 * and read by onSheetHidden and the image tap, so dismissing an error leaves the screen.
 */
package com.valdevel.feature_tax_object.ui.payment.qris.bankRiauKepri

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.support.v4.media.SelectionLog
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.valdevel.component_base_feature.BaseAppFragment
import app.resources4.EmptyState
import app.resources4.ErrorState
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_bankriaukepri.data.BankRiaukepriInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.R
import databinding.FragmentQrisBinding
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel
import constants.BillTypes
import constants.PaymentChannels
import app.files.CurrencyFormatter
import app.files.PermissionHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prefs.PreferenceHelper
import qrcode.QrCodeGenerator

class BankRiauKepriInvoiceFragment : BaseAppFragment() {

    private val taxPaymentViewModel: TaxPaymentViewModel by viewModel()
    private val bankRiauKepriViewModel: BankRiauKepriViewModel by viewModel()

    /**
     * Stays -1 when the arguments carry no value under the pass_parent key; onStart treats -1 as a
     * missing bill type and navigates back.
     */
    private var billType: Int = -1
    private val binding: FragmentQrisBinding by FragmentAutoClearedValueBinding(FragmentQrisBinding::bind)

    @Suppress("unused")
    override fun onLoadData() {}

    /**
     * First parsed from preferences in onStart, then replaced by each successful inquiry result;
     * handleInvoice reads its statusTagihan and saveQrisImage uses its nomorTagihan as the file
     * name.
     */
    private var inquiry: InquiryDomainDao? = null
    /**
     * Null until the first successful invoice; handleInvoice shows the notice view on loading only
     * while it is null, so the periodic reloads do not bring the notice back.
     */
    private var invoice: BankRiaukepriInvoiceQrisDomainDao? = null

    /**
     * Posts and removes refreshRunnable; removal only works on the handler the runnable was posted
     * to.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * True after any ErrorState or EmptyState; reset on inquiry loading and on invoice success.
     */
    private var hasError = false

    /**
     * Matched in onRequestPermissionsResult so results of other permission requests are ignored.
     */
    private val permissionRequestCode = 5235
    private var refreshRunnable: Runnable? = null
    private var retryRunnable: Runnable? = null
    private val retryHandler = Handler(Looper.getMainLooper())

    /**
     * The argument key is itself a string resource, so the caller must use the same pass_parent
     * text.
     */
    override fun onInitialize() {
        billType =
            requireArguments().getInt(getString(R.string.pass_parent), -1)
    }

    override fun setupListeners() {
        binding.saveButton.setOnClickListener {
            if (it.context != null) {
                SelectionLog.logSelection(it, ValdevelApp, it)
            }
            saveQrisImage()
        }

        // The tap only leaves the screen after an error; otherwise it does nothing beyond the
        // logging call.
        imageView.setOnClickListener {
            if (it.context != null) {
                SelectionLog.logSelection(it, ValdevelApp, it)
            }
            if (hasError) navigateBack()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_qris


    /**
     * Runs every time the fragment becomes visible, so returning to it restarts the inquiry and,
     * through it, the invoice reload that onPause cancelled.
     */
    override fun onStart() {
        super.onStart()
        showActionBarTitle(getString(R.string.qris_payment), null, 0)
        val json = PreferenceHelper.getString2(getString(R.string.bankriaukepri_inquiry))
        if (billType == -1 || TextUtils.isEmpty(json)) {
            navigateBack()
            return
        }

        try {
            inquiry = ValdevelApp.ClassFirstJson.fromJson(InquiryDomainDao::class.java, json!!) as InquiryDomainDao

        } catch (e: Exception) {
            e.printStackTrace()
            // After a parse failure inquiry stays null, so the loadInquiry call below returns at
            // once.
            navigateBack()
        }

        loadInquiry()
    }

    /**
     * Needs both the stored inquiry and a parsable SELECTED_AREA entry; if either is missing it
     * returns without changing the view or reporting anything.
     */
    private fun loadInquiry() {
        if (inquiry == null) return

        var area: LocalGovtDomainDao? = null
        val json = PreferenceHelper.getString2("SELECTED_AREA")
        if (!TextUtils.isEmpty(json)) {
            try {
                val response: LocalGovtDomainDao =
                    ValdevelApp.ClassFirstJson.fromJson(LocalGovtDomainDao::class.java, json!!) as LocalGovtDomainDao
                area = response

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (area == null || inquiry == null) {
            return
        }

        // The bill number field is empty only before the first successful inquiry, so the notice
        // is shown on the first load but not when the link text triggers a reload.
        if (TextUtils.isEmpty(binding.nomorTagihanText.text)) {
            showNoticeView()
        }
        // ALTERNATE_PARENT selects the alternate code, SECONDARY_PARENT the secondary code, and
        // any other bill type keeps the default code.
        var code = BillTypes.DEFAULT_INQUIRY_CODE
        if (billType == BillTypes.ALTERNATE_PARENT) {
            code = BillTypes.ALTERNATE_INQUIRY_CODE
        } else if (billType != BillTypes.DEFAULT_PARENT && billType == BillTypes.SECONDARY_PARENT) {
            code = BillTypes.SECONDARY_INQUIRY_CODE
        }

        val viewModel: TaxPaymentViewModel = taxPaymentViewModel
        // loadInquiry runs many times (onStart, retries, the link); registering the observer only
        // once keeps each result from reaching handleInquiry more than once.
        if (!viewModel.inquiryResult.hasObservers()) {
            viewModel.inquiryResult.observe(this, this::handleInquiry)
        }
        // The request uses the area's kabupatenKotaId and the bill number of the stored inquiry.
        viewModel.getTaxInquiry(area.kabupatenKotaId, code, inquiry!!.nomorTagihan, false)
    }

    private fun handleInquiry(response: ViewState<InquiryDomainDao?>?) {
        if (response is LoadingState) {
            hasError = false
            if (TextUtils.isEmpty(binding.nomorTagihanText.getText())) {
                showNoticeView()
            }
        } else if (response is SuccessState) {
            // Later steps read this fresh copy, so loadInvoice sends the latest inquiry rather
            // than the one from preferences.
            inquiry = response.data as InquiryDomainDao
            hideNoticeView()
            val invoice = inquiry
            if (invoice != null) {
                binding.billNumberText.text = invoice.billNumber
                binding.billNumberLayout.visibility =
                    if (invoice.billNumber.isNullOrEmpty()) View.GONE else View.VISIBLE

                // For example, with totalTagihanNetto 150000 and denda 20000, principalText shows
                // 130000; with totalTagihan 160000 and totalServiceCharge 5000, totalText shows
                // 155000. Both totals are force-unwrapped.
                val total = invoice.totalTagihanNetto!!.subtract(invoice.denda)
                val denda = invoice.denda
                val serviceCharge = invoice.totalServiceCharge
                val pokok = invoice.totalTagihan!!.subtract(serviceCharge)
                binding.nomorTagihanText.text = invoice.nomorTagihan
                binding.principalText.text = "Rp  " + CurrencyFormatter.formatCurrency("$total")
                binding.penaltyText.text = "Rp  " + CurrencyFormatter.formatCurrency("$denda")
                binding.totalText.text = "Rp  " + CurrencyFormatter.formatCurrency("$pokok")

                // Builds a notice whose clickable tail re-runs loadInquiry, so a user who has
                // already paid can refresh the status by hand.
                val spannable = SpannableStringBuilder(getString(R.string.qris_already_paid_but_not_update))
                val color = ContextCompat.getColor(requireContext(), R.color.green_1)

                // The last ten characters of the notice act as the link
                val start = spannable.length - 10
                val end = spannable.length

                spannable.setSpan(ForegroundColorSpan(color), start, end, 0)
                spannable.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            loadInquiry()
                        }
                    },
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                binding.alreadyPaidText.text = spannable
                // A ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
                binding.alreadyPaidText.movementMethod = LinkMovementMethod.getInstance()
            } else {
                navigateBack()
            }

            // Runs after every successful inquiry, including those started from the link, so the
            // invoice always follows the latest bill data.
            loadInvoice()
        } else if (response is ErrorState) {
            hasError = true
            hideNoticeView()
            // Retry restarts from the inquiry, not from the invoice.
            showErrorWithRetry(response.throwable) { loadInquiry() }
        } else if (response is EmptyState) {
            hasError = true
            hideNoticeView()
            showNoConnectionSheet { loadInquiry() }
        }
    }

    /**
     * Called from handleInquiry, from the one-minute refresh and from retries; the observer is
     * registered once for the same reason as in loadInquiry.
     */
    private fun loadInvoice() {
        val viewModel: BankRiauKepriViewModel = bankRiauKepriViewModel
        if (!viewModel.invoiceState.hasObservers()) {
            viewModel.invoiceState.observe(this, this::handleInvoice)
        }

        viewModel.getInvoice(inquiry)
    }

    /**
     * Closing an error or no-connection sheet while hasError is set leaves the screen rather than
     * showing an empty page.
     */
    override fun onSheetHidden() {
        if (hasError) {
            navigateBack()
        }
    }

    /**
     * Decides the status in this order: the invoice's paid flag, then the invoice's statusTagihan
     * equal to PAID_OFF, then the inquiry's statusTagihan. The inquiry comparisons use equals with
     * ignoreCase false, so they are case-sensitive. Only UNPAID and AWAITING_PAYMENT show a QR
     * code; an unknown status navigates back, and an empty status hides the QR code with no
     * message.
     */
    private fun handleInvoice(response: ViewState<BankRiaukepriInvoiceQrisDomainDao>?) {
        if (response is LoadingState) {
            if (invoice == null) {
                showNoticeView()
            }
        } else if (response is SuccessState) {
            hasError = false
            hideNoticeView()

            val value = response.data as BankRiaukepriInvoiceQrisDomainDao
            invoice = value

            var nominalInfo: String? = null
            var drawableId = 0
            var showQris = true

            if (value.paid) {
                showQris = false
                nominalInfo = getString(R.string.paid_off)
                drawableId = R.drawable.ic_check_circle
            } else if (value.statusTagihan.toString() == PaymentChannels.PAID_OFF) {
                showQris = false
                nominalInfo = getString(R.string.paid_off)
                drawableId = R.drawable.ic_check_circle
            } else if (!TextUtils.isEmpty(inquiry!!.statusTagihan)) {
                showQris = true
                if (inquiry!!.statusTagihan.equals(PaymentChannels.UNPAID, false)) {
                    nominalInfo = getString(R.string.scan_qris_for_pay)
                    drawableId = 0
                } else if (inquiry!!.statusTagihan.equals(PaymentChannels.AWAITING_PAYMENT, false)) {
                    nominalInfo = getString(R.string.scan_qris_for_pay)
                    drawableId = 0
                } else if (inquiry!!.statusTagihan.equals(PaymentChannels.PAID_OFF, false)) {
                    nominalInfo = getString(R.string.paid_off)
                    drawableId = R.drawable.ic_check_circle
                    showQris = false
                } else if (inquiry!!.statusTagihan.equals(PaymentChannels.EXPIRED, false)) {
                    nominalInfo = getString(R.string.payment_expired)
                    drawableId = R.drawable.ic_close_circle
                    showQris = false
                } else if (inquiry!!.statusTagihan.equals(PaymentChannels.PAID, false)) {
                    nominalInfo = getString(R.string.paid)
                    drawableId = R.drawable.ic_check_circle
                    showQris = false
                } else {
                    navigateBack()
                    showQris = false
                }
            } else {
                showQris = false
            }

            // With drawableId 0 the QR branch starts from a blank image; other branches show a
            // check or close icon.
            binding.qrImageView.setImageResource(drawableId)
            binding.statusText.text = nominalInfo

            // Both are hidden first, so any non-QR status returns below with them hidden and
            // without scheduling a reload; polling therefore stops once the bill is paid or
            // expired.
            binding.saveButton.visibility = View.GONE
            binding.alreadyPaidText.visibility = View.GONE

            if (!showQris) return

            binding.saveButton.visibility = View.VISIBLE
            binding.alreadyPaidText.visibility = View.VISIBLE

            binding.merchantNameText.text = value.merchantName

            // When nmId or nns is null the text view is left unchanged.
            val nmId = value.nmId ?: ""
            if (value.nmId != null) {
                binding.nmidText.text = getString(R.string.nmid, nmId)
            }

            val nns = value.nns ?: ""
            if (value.nns != null) {
                binding.printedByText.text = getString(R.string.printed_by, nns)
            }

            // On parse failure the raw expiredAt string is shown unchanged. On success the date is
            // shown in the device's default time zone with Indonesian month names.
            var expired = value.expiredAt
            if (expired != null) {
                val locale = Locale("id", "ID")
                try {
                    // Pattern letter X exists only from API 24 (N); older versions use ZZZZZ for
                    // the same offset format.
                    val dateFormat =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm:ssX", locale
                        )
                        else
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", locale)

                    val dateFormat2: DateFormat =
                        SimpleDateFormat("dd MMMM yyyy HH:mm:ss z", locale)
                    val date = dateFormat.parse(expired)
                    dateFormat2.timeZone = TimeZone.getDefault()
                    expired = dateFormat2.format(date)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                binding.expiredText.text = getString(R.string.expired, expired)
            }

            // Without QR data nothing can be paid here, so the screen shows a toast and leaves.
            val payload = value.qrData
            if (TextUtils.isEmpty(payload)) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.error_message_data_not_found),
                    Toast.LENGTH_SHORT
                ).show()
                navigateBack()
                return
            }

            // The app icon fills the view until the 400 by 400 QR bitmap below replaces it.
            binding.qrImageView.setImageBitmap(
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.ic_app
                )
            )

            try {
                val bitmap = QrCodeGenerator().generate(payload!!, 400, 400)
                binding.qrImageView.setImageBitmap(bitmap)
                // Removing the previous pending reload before posting a new one keeps at most one
                // refresh queued.
                if (refreshRunnable != null) {
                    handler.removeCallbacks(refreshRunnable!!)
                }
            } catch (e: Exception) {
                navigateBack()
                return
            }

            try {
                // Reload the invoice after one minute
                refreshRunnable = Runnable { loadInvoice() }
                // 30 × 2000 ms = 60000 ms.
                handler.postDelayed(refreshRunnable!!, 30 * 2_000L)
            } catch (e: Exception) {
                navigateBack()
            }
        } else if (response is ErrorState) {
            hideNoticeView()
            hasError = true
            // Unlike the inquiry branch, retry reloads only the invoice.
            showErrorWithRetry(response.throwable) { loadInvoice() }
        } else if (response is EmptyState) {
            hideNoticeView()
            hasError = true
            showGenericError(
                getString(R.string.error_message_connection_error)
            ) { loadInvoice() }
        }
    }

    /**
     * Cancels the pending invoice reload so no requests run while the screen is paused.
     */
    override fun onPause() {
        super.onPause()
        if (refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable!!)
        }
        retryRunnable?.let { retryHandler.removeCallbacks(it) }
    }

    /**
     * Counts results that are not PERMISSION_GRANTED and retries the save only when there are
     * none; an empty result array also counts as zero.
     */
    @Suppress("deprecation")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != permissionRequestCode) return
        var denied = 0
        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                denied += 1
            }
        }
        if (denied == 0) saveQrisImage()
    }

    /**
     * The card is written only when requestPermissions returns true; otherwise this call does
     * nothing more and saving depends on onRequestPermissionsResult calling it again.
     */
    private fun saveQrisImage() {
        val permissionHelper = PermissionHelper(requireContext())
        val permissions = ArrayList<String>().apply {
            add("Read External Storage")
            add("Write External Storage")
        }

        val alreadyGranted =
            permissionHelper.requestPermissions(this, permissions, permissionRequestCode)

        if (alreadyGranted) {
            try {
                // Draws cardLayout at its current width and height into an ARGB bitmap. The view's
                // background is drawn first, or plain white when there is none, then the view
                // itself.
                val image = binding.cardLayout
                val bitmap =
                    Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)

                val imgCanvas = Canvas(bitmap)
                val bgDraw = image.background
                if (bgDraw != null) {
                    bgDraw.draw(imgCanvas)
                } else {
                    imgCanvas.drawColor(Color.WHITE)
                }
                image.draw(imgCanvas)

                val folder: File
                // From API 30 (R) the folder sits under the public Downloads directory; on older
                // versions it sits at the external storage root. Both are named after the app.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    folder = File(
                        "${
                            Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS
                            )
                        }/${getString(R.string.app_name)}"
                    )
                } else {
                    folder = File(
                        "${Environment.getExternalStorageDirectory()}/${
                            getString(
                                R.string.app_name
                            )
                        }"
                    )
                }

                if (!folder.exists()) {
                    folder.mkdirs()
                }

                // The file is named after the bill number, so saving the same bill again
                // overwrites the earlier file.
                val imagePath = "${folder.absolutePath}/${inquiry!!.nomorTagihan}.png"
                val fileStream = FileOutputStream(imagePath)

                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileStream)
                fileStream.close()

                Toast.makeText(
                    requireContext(), getString(R.string.saved_to_folder, imagePath),
                    Toast.LENGTH_SHORT
                ).show()
            } catch (e: IOException) {
            }
        }
    }

}
