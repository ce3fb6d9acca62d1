/*
 * Shows a QRIS payment screen for a stored tax bill: onStart reads the saved inquiry JSON,
 * requestTaxPayment refreshes it through TaxPaymentViewModel for the selected area, and only after
 * that refresh succeeds does observeQrisInvoice fetch the QRIS invoice from NorvoLorViewModel. The
 * invoice and inquiry statuses then choose between a status icon and a scannable QR bitmap, and
 * showing a QR posts a one-minute BankInvoiceRunnable on a main-thread handler. The fields
 * inquiry, qrisInvoice and canRetry carry state between these callbacks, and canRetry lets a tap
 * or hiding the sheet leave the screen after an error. The save button renders the card into an
 * image file once storage permissions are granted.
 */
package com.valdevel.feature_tax_object.ui.payment.qris.norvoLor

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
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
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.core.utils.handleViewClick
import com.valdevel.domain_norvolor.data.NorvoLorInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import databinding.FragmentQrisBinding
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel
import constants.BillTypes
import constants.PaymentChannels
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prefs.PreferenceHelper
import qr.QrEncoder
import app.norvolor.invoice.BankInvoiceRunnable
import app.norvolor.invoice.InvoiceLinkSpan
import app.resource.AppLayoutRes
import app.resource.AppStringRes
import app.resource.ColorRes
import app.resource.DrawableIds
import app.files.CurrencyFormatter
import app.files.PermissionHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class NorvoLorInvoiceFragment : BaseAppFragment() {
    val taxPaymentViewModel: TaxPaymentViewModel by viewModel()
    val viewModel: NorvoLorViewModel by viewModel()

    /**
     * Parsed from preferences in onStart, then replaced by each successful inquiry refresh;
     * observeQrisInvoice and saveQrToFile read it with !!, so they rely on it being non-null by
     * then.
     */
    private var inquiry: InquiryDomainDao? = null
    /**
     * Null until the first successful invoice result; the LoadingState branch uses that to show
     * the notice only on the first load.
     */
    var qrisInvoice: NorvoLorInvoiceQrisDomainDao? = null
    /**
     * Set true by error and empty results and false while the inquiry loads; while true, tapping
     * the image or hiding the sheet navigates back.
     */
    private var canRetry: Boolean = false

    /**
     * -1 means no payment type argument was passed, which makes onStart close the screen.
     */
    private var paymentType: Int = -1

    /**
     * The pending expiry check posted when a QR is shown, kept so it can be removed before
     * reposting and in onPause.
     */
    var expiryRunnable: Runnable? = null
    val expiryHandler = Handler(Looper.getMainLooper())

    /**
     * Cancelled in onPause together with expiryRunnable.
     */
    var pendingRunnable: Runnable? = null
    val pendingHandler = Handler(Looper.getMainLooper())

    val binding: FragmentQrisBinding by FragmentAutoClearedValueBinding(FragmentQrisBinding::bind)

    /**
     * Passed to PermissionHelper and matched in onRequestPermissionsResult to resume a save.
     */
    private val permissionRequestCode = 5235

    override fun onInitialize() {
        // The key is the string resource pass_parent; a missing argument yields -1.
        paymentType = requireArguments().getInt(getString(AppStringRes.pass_parent), -1)
    }

    override fun setupListeners() {
        binding.saveButton.setOnClickListener { view ->
            if (view.context != null) {
                handleViewClick(view, ValdevelApp, view)
            }
            // Permission checking happens inside saveQrToFile, so the click calls it directly.
            saveQrToFile()
        }

        imageView.setOnClickListener { view ->
            if (view.context != null) {
                handleViewClick(view, ValdevelApp, view)
            }
            // Only after an error or empty result does the image act as a back button; during
            // loading or after success the tap does nothing more than handleViewClick.
            if (canRetry) {
                navigateBack()
            }
        }
    }

    override fun getLayoutId(): Int = AppLayoutRes.fragment_qris

    fun observeViewModel() {
    }

    /**
     * Hiding the sheet leaves the screen only when the last result was an error or empty, matching
     * the image tap.
     */
    override fun onSheetHidden() {
        if (canRetry) {
            navigateBack()
        }
    }

    override fun onPause() {
        super.onPause()
        // Removing both callbacks stops the delayed expiry check while the fragment is not in the
        // foreground; returning runs onStart again, which re-fetches and reposts the check once a
        // new QR is shown.
        expiryRunnable?.let { expiryHandler.removeCallbacks(it) }
        pendingRunnable?.let { pendingHandler.removeCallbacks(it) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // Counts denied results; for example [GRANTED, DENIED] gives 1 and skips the save. An
            // empty grantResults array, as delivered when the request is interrupted, counts 0 and
            // retries the save.
            var isAllGranted = 0
            for (grantResult in grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted += 1
                }
            }
            if (isAllGranted == 0) {
                // Re-entering saveQrToFile checks permissions again before writing.
                saveQrToFile()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        showActionBarTitle(getString(AppStringRes.qris_payment))

        // The inquiry arrives as JSON in preferences under the norvolor_inquiry key, not through
        // arguments.
        val json = PreferenceHelper.getString(getString(AppStringRes.norvolor_inquiry))
        // Both a payment type and stored JSON are required; otherwise the screen closes at once.
        if (paymentType != -1 && !TextUtils.isEmpty(json)) {
            try {
                inquiry = ValdevelApp.ClassFirstJson.fromJson(InquiryDomainDao::class.java, json!!) as InquiryDomainDao?
            } catch (e: Exception) {
                e.printStackTrace()
                navigateBack()
            }

            // Runs on every onStart, so coming back to the screen refreshes the bill and then the
            // invoice.
            requestTaxPayment()
        } else {
            navigateBack()
        }
    }

    fun requestTaxPayment() {
        inquiry?.let { inquiry ->
            val areaJson = PreferenceHelper.getString("SELECTED_AREA")
            var localGovt: LocalGovtDomainDao? = null
            if (!TextUtils.isEmpty(areaJson)) {
                try {
                    localGovt = ValdevelApp.ClassFirstJson.fromJson(LocalGovtDomainDao::class.java, areaJson!!) as LocalGovtDomainDao?
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            localGovt?.let { localGovt ->
                if (TextUtils.isEmpty(binding.nomorTagihanText.text)) {
                    showNoticeView()
                }

                // Maps the parent screen type to a tax type; any unmatched paymentType keeps
                // DEFAULT_TAX_TYPE.
                var jenisPajak = BillTypes.DEFAULT_TAX_TYPE
                if (paymentType == BillTypes.SECOND_PARENT) {
                    jenisPajak = BillTypes.SECOND_TAX_TYPE
                } else if (paymentType == BillTypes.DEFAULT_PARENT) {
                    jenisPajak = BillTypes.DEFAULT_TAX_TYPE
                } else if (paymentType == BillTypes.THIRD_PARENT) {
                    jenisPajak = BillTypes.THIRD_TAX_TYPE
                }

                // Dropping earlier observers first keeps one observer per call, so retries through
                // requestTaxPayment don't handle each state several times.
                taxPaymentViewModel.inquiryResult.removeObservers(this)
                taxPaymentViewModel.inquiryResult.observe(this) { state ->
                    if (state == null) return@observe
                    when (state) {
                        is LoadingState -> {
                            canRetry = false
                            if (TextUtils.isEmpty(binding.nomorTagihanText.text)) {
                                showNoticeView()
                            }
                        }
                        is SuccessState -> {
                            // The fresh inquiry replaces the stored one, so observeQrisInvoice and
                            // saveQrToFile use the refreshed bill.
                            this.inquiry = state.data as InquiryDomainDao
                            hideNoticeView()

                            this.inquiry?.let { inquiryDomainDao ->
                                binding.billNumberText.text = inquiryDomainDao.billNumber
                                if (inquiryDomainDao.billNumber.isNullOrEmpty()) {
                                    binding.billNumberLayout.visibility = View.GONE
                                } else {
                                    binding.billNumberLayout.visibility = View.VISIBLE
                                }

                                // Principal is net total minus penalty, and the shown total is
                                // gross total minus service charge: totalTagihanNetto 150000 with
                                // denda 10000 gives 140000, and totalTagihan 152500 with
                                // totalServiceCharge 2500 gives 150000. A null totalTagihanNetto
                                // or totalTagihan throws here.
                                val netAmount = inquiryDomainDao.totalTagihanNetto!!.subtract(inquiryDomainDao.denda)
                                val fineAmount = inquiryDomainDao.denda
                                val adminFee = inquiryDomainDao.totalServiceCharge
                                val totalAmount = inquiryDomainDao.totalTagihan!!.subtract(adminFee)

                                binding.nomorTagihanText.text = inquiryDomainDao.nomorTagihan
                                binding.principalText.text = "Rp  ${CurrencyFormatter.formatCurrency("$netAmount")}"
                                binding.penaltyText.text = "Rp  ${CurrencyFormatter.formatCurrency("$fineAmount")}"
                                binding.totalText.text = "Rp  ${CurrencyFormatter.formatCurrency("$totalAmount")}"

                                val spannable = SpannableStringBuilder(getString(AppStringRes.qris_already_paid_but_not_update))
                                val greenColor = ContextCompat.getColor(requireContext(), ColorRes.green_1)

                                // The last ten characters of the message become a tappable link
                                val start = spannable.length - 10
                                val end = spannable.length
                                // The message must be at least ten characters long, because a
                                // shorter one gives a negative start and setSpan throws; the
                                // colour and InvoiceLinkSpan cover the same range.
                                spannable.setSpan(
                                    ForegroundColorSpan(greenColor),
                                    start, end,
                                    0
                                )
                                spannable.setSpan(
                                    InvoiceLinkSpan(this@NorvoLorInvoiceFragment),
                                    start, end,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )

                                binding.alreadyPaidText.text = spannable
                                // Without LinkMovementMethod, click spans in a TextView don't
                                // receive taps and the span would only be coloured.
                                binding.alreadyPaidText.movementMethod = LinkMovementMethod.getInstance()

                            } ?: navigateBack()

                            // The invoice request starts only after a successful refresh, using
                            // the inquiry just stored.
                            observeQrisInvoice()
                        }
                        is ErrorState -> {
                            canRetry = true
                            hideNoticeView()

                            // Retry reruns the whole refresh, which re-registers this observer and
                            // sends a new inquiry request.
                            showErrorWithRetry(state.throwable) {
                                this.inquiry?.let { inquiry ->
                                    requestTaxPayment()
                                }
                            }
                        }
                        is EmptyState -> {
                            canRetry = true
                            hideNoticeView()

                            // An empty result is shown as a no-connection sheet with the same
                            // retry as the error case.
                            showNoConnectionSheet {
                                this.inquiry?.let { inquiry ->
                                    requestTaxPayment()
                                }
                            }
                        }
                    }
                }

                taxPaymentViewModel.getTaxInquiry(
                    localGovt.kabupatenKotaId,
                    jenisPajak,
                    inquiry.nomorTagihan,
                    false
                )
            }
        }
    }

    fun observeQrisInvoice() {
        // Cleared first so repeated calls after each inquiry success keep a single observer.
        viewModel.invoiceState.removeObservers(this)
        viewModel.invoiceState.observe(this) { state ->
            when (state) {
                is LoadingState -> {
                    // Only the first load shows the notice; once an invoice exists, reloads keep
                    // the current display.
                    if (qrisInvoice == null) {
                        showNoticeView()
                    }
                }
                is SuccessState -> {
                    hideNoticeView()

                    qrisInvoice = state.data as NorvoLorInvoiceQrisDomainDao

                    // These defaults give a blank status, no icon and no QR when no branch below
                    // assigns them.
                    var message: String? = null
                    var icon: Int = 0
                    var canDecode = false

                    qrisInvoice?.let { qrisInvoice ->
                        if (qrisInvoice.paid) {
                            message = requireContext().getString(AppStringRes.paid_off)
                            icon = DrawableIds.ic_check_circle
                        } else if ("${qrisInvoice.statusTagihan}" == PaymentChannels.STATUS_PAID_OFF) {
                            message = requireContext().getString(AppStringRes.paid_off)
                            icon = DrawableIds.ic_check_circle
                        } else if (!TextUtils.isEmpty(inquiry!!.statusTagihan)) {
                            if (inquiry?.statusTagihan.equals(PaymentChannels.STATUS_UNPAID, false)) {
                                message = requireContext().getString(AppStringRes.scan_qris_for_pay)
                                icon = 0
                                canDecode = true
                            } else if (inquiry?.statusTagihan.equals(PaymentChannels.STATUS_PENDING, false)) {
                                message = requireContext().getString(AppStringRes.scan_qris_for_pay)
                                icon = 0
                                canDecode = true
                            } else if (inquiry?.statusTagihan.equals(PaymentChannels.STATUS_PAID_OFF, false)) {
                                message = requireContext().getString(AppStringRes.paid_off)
                                icon = DrawableIds.ic_check_circle
                            } else if (inquiry?.statusTagihan.equals(PaymentChannels.STATUS_EXPIRED, false)) {
                                message = requireContext().getString(AppStringRes.payment_expired)
                                icon = DrawableIds.ic_close_circle
                            } else if (inquiry?.statusTagihan.equals(PaymentChannels.STATUS_PAID, false)) {
                                message = requireContext().getString(AppStringRes.paid)
                                icon = DrawableIds.ic_check_circle
                            } else {
                                // An unrecognised status starts navigation back, but the view
                                // updates below still run with the default values.
                                navigateBack()
                            }
                        }
                    }

                    // Resource id 0 clears the image; a QR bitmap may replace it below.
                    binding.qrImageView.setImageResource(icon)
                    binding.statusText.text = message
                    // Save and the already-paid link are hidden unless canDecode, so they appear
                    // only next to a scannable QR.
                    binding.saveButton.visibility = View.GONE
                    binding.alreadyPaidText.visibility = View.GONE

                    if (canDecode) {
                        binding.saveButton.visibility = View.VISIBLE
                        binding.alreadyPaidText.visibility = View.VISIBLE

                        qrisInvoice?.let { qrisInvoice ->
                            binding.merchantNameText.text = qrisInvoice.creator

                            // Each optional field updates its label only when present; a null
                            // keeps whatever text the view already had.
                            qrisInvoice.nmid?.let { nmid ->
                                binding.nmidText.text = getString(AppStringRes.nmid, nmid)
                            }

                            qrisInvoice.acqName?.let { acqName ->
                                binding.printedByText.text = getString(AppStringRes.printed_by, acqName)
                            }

                            qrisInvoice.expired_time?.let { expired_time ->
                                binding.expiredText.text = getString(AppStringRes.expired, expired_time)
                            }

                            val data = qrisInvoice.qrData
                            // Without QR data the user is told and the screen closes.
                            if (TextUtils.isEmpty(data)) {
                                Toast.makeText(requireContext(), getString(AppStringRes.error_message_data_not_found), Toast.LENGTH_SHORT).show()
                                navigateBack()
                            } else {
                                // The app icon is a placeholder until encoding succeeds; if
                                // encoding fails the screen closes.
                                binding.qrImageView.setImageBitmap(BitmapFactory.decodeResource(resources, DrawableIds.ic_app))

                                try {
                                    val qrCodeView = QrEncoder
                                    // Encoded at 400 by 400 pixels.
                                    val qrBitmap = qrCodeView.encode(data!!, 400, 400)
                                    binding.qrImageView.setImageBitmap(qrBitmap)

                                    try {
                                        // Removing the old callback before posting leaves only one
                                        // expiry check pending after repeated successes; it runs
                                        // 60000 ms, one minute, later on the main thread.
                                        expiryRunnable?.let { expiryHandler.removeCallbacks(it) }
                                        expiryRunnable = BankInvoiceRunnable(this, 0)
                                        expiryHandler.postDelayed(expiryRunnable!!, 60000)
                                    } catch (e: Exception) {
                                        navigateBack()
                                    }

                                } catch (e: Exception) {
                                    navigateBack()
                                }
                            }
                        }
                    }
                }
                is ErrorState -> {
                    hideNoticeView()

                    canRetry = true
                    // Retry requests the invoice again with the current inquiry; this observer
                    // stays registered and handles the new result.
                    showErrorWithRetry(state.throwable) {
                        viewModel.getQrisInvoice(inquiry)
                    }
                }
                is EmptyState -> {
                    hideNoticeView()

                    canRetry = true
                    showGenericError(getString(AppStringRes.error_message_connection_error)) {
                        viewModel.getQrisInvoice(inquiry)
                    }
                }
            }
        }
        // Requested after observing, so the state posted for this request reaches the new
        // observer.
        viewModel.getQrisInvoice(inquiry)
    }

    private fun saveQrToFile() {
        val permissions = ArrayList<String>()
        permissions.add("Read External Storage")
        permissions.add("Write External Storage")

        // The save continues only when requestPermissions returns true; otherwise
        // onRequestPermissionsResult re-enters this method once every result for
        // permissionRequestCode is granted.
        if (PermissionHelper(requireContext()).requestPermissions(this, permissions, permissionRequestCode)) {
            try {
                val qrisLayout = binding.cardLayout
                // The bitmap matches the card's laid-out size, so the card must already be
                // measured when saving.
                val bitmap = Bitmap.createBitmap(qrisLayout.width, qrisLayout.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)

                // A white fill is used when the card has no background, so the image has no
                // transparent backdrop.
                val background = qrisLayout.background
                if (background != null) {
                    background.draw(canvas)
                } else {
                    canvas.drawColor(Color.WHITE)
                }

                qrisLayout.draw(canvas)

                // API 30 and above write to a folder named app_name under Downloads; older
                // versions use a folder of that name at the external storage root.
                val file =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + getString(AppStringRes.app_name))
                    } else {
                        File(Environment.getExternalStorageDirectory().toString() + "/" + getString(AppStringRes.app_name))
                    }

                // mkdirs also creates missing parents; its result is not checked, so a failure
                // surfaces as an IOException when the stream opens.
                if (!file.exists()) {
                    file.mkdirs()
                }

                // The bill number names the file, so saving the same bill again overwrites the
                // earlier image.
                val namaTagihan = inquiry!!.nomorTagihan
                val path = "${file.absolutePath}/$namaTagihan.png"

                val stream = FileOutputStream(path)
                // Quality 100 is the highest compress setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                stream.close()

                // The toast with the full path appears only on success; an IOException is caught
                // and shows no message.
                Toast.makeText(requireContext(), getString(AppStringRes.saved_to_folder, path), Toast.LENGTH_SHORT).show()
            } catch (e: IOException) {
            }
        }
    }
}
