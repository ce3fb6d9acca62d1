/*
 * Shows the QRIS payment screen for a tax bill. On each start it restores the saved inquiry from
 * preferences, re-runs the tax inquiry through TaxPaymentViewModel, renders the bill amounts, and
 * then asks IxneTecViewModel for a QRIS invoice. The invoice result chooses the status icon and
 * text. While the bill is waiting or pending, qrData is encoded into a QR bitmap and another
 * invoice request is scheduled 60 seconds later on a main-looper Handler. inquiryDao and
 * invoiceQrisDao are shared by both observers, onPause cancels the scheduled request, and the save
 * button renders the card to an image file once storage permission is granted.
 */
package com.valdevel.feature_tax_object.ui.payment.qris.ixneTec

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.support.v4.media.SelectionLog
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_ixnetec.data.IxneTecInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import databinding.FragmentQrisBinding
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel
import constants.BillTypes
import constants.PaymentChannels
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prefs.PreferenceHelper
import qr.QrEncoder
import app.resource.AppLayoutRes
import app.resource.AppStringRes
import app.resource.ColorRes
import app.resource.DrawableIds
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.files.CurrencyFormatter
import app.files.PermissionHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Fragment for IxneTec payment - inherits from BaseAppFragment
 */
class IxneTecInvoiceFragment : BaseAppFragment() {

    // Domain objects
    private var inquiryDao: InquiryDomainDao? = null
    /**
     * Holds the last invoice received. While it is null the loading notice may cover the screen;
     * after the first success, later polls refresh the screen without showing it.
     */
    private var invoiceQrisDao: IxneTecInvoiceQrisDomainDao? = null
    
    // ViewModels
    private val taxPaymentViewModel: TaxPaymentViewModel by viewModel()
    private val ixneTecViewModel: IxneTecViewModel by viewModel()

    // State
    private var paymentType: Int = -1
    /**
     * Set to true after an error or empty result and back to false when the inquiry is loading.
     * While it is true, tapping the image or hiding the sheet leaves the screen.
     */
    private var shouldRetry: Boolean = false
    
    // Handlers
    private val pollHandler = Handler(Looper.getMainLooper())
    private val pendingHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the scheduled re-poll so it can be removed before a new one is posted and again in
     * onPause.
     */
    private var pollRunnable: Runnable? = null
    private var pendingRunnable: Runnable? = null

    // Permission request code
    private val permissionRequestCode = 5235

    // ViewBinding
    private val binding by FragmentAutoClearedValueBinding(FragmentQrisBinding::bind)

    override fun getLayoutId(): Int = AppLayoutRes.fragment_qris

    override fun onInitialize() {
        // A missing argument gives -1, and onStart then navigates back.
        paymentType = requireArguments().getInt(getString(AppStringRes.pass_parent), -1)
    }

    override fun setupListeners() {
        binding.saveButton.setOnClickListener {
            if (it.context != null) {
                SelectionLog.logSelection(it, ValdevelApp, it)
            }
            saveQrToFile()
        }

        // Tapping the image does nothing unless the last load failed, in which case it leaves the
        // screen.
        imageView.setOnClickListener {
            if (it.context != null) {
                SelectionLog.logSelection(it, ValdevelApp, it)
            }
            if (shouldRetry) {
                navigateBack()
            }
        }
    }

    override fun onLoadData() {
        // Data loading will be triggered in onStart after reading arguments
    }

    /**
     * Applies the same rule as the image tap: hiding the sheet closes the screen only after a
     * failed load.
     */
    override fun onSheetHidden() {
        if (shouldRetry) {
            navigateBack()
        }
    }

    /**
     * This runs on every start, so the inquiry and invoice are fetched again each time the
     * fragment returns to the foreground.
     */
    override fun onStart() {
        super.onStart()
        showActionBarTitle(getString(AppStringRes.qris_payment))

        val localGovtDomainDaoString = PreferenceHelper.getString2(getString(AppStringRes.ixnetec_inquiry))

        // Both the parent type argument and the stored inquiry JSON are required; without either
        // there is nothing to pay.
        if (paymentType == -1 || localGovtDomainDaoString.isNullOrEmpty()) {
            navigateBack()
            return
        }

        // If parsing throws, inquiryDao keeps whatever value it had and requestInvoice still runs
        // below. With a null inquiryDao, requestInvoice returns at once.
        try {
            inquiryDao = ValdevelApp.ClassFirstJson.fromJson(InquiryDomainDao::class.java, localGovtDomainDaoString) as InquiryDomainDao?
        } catch (e: Exception) {
            e.printStackTrace()
            navigateBack()
        }

        requestInvoice()
    }

    /**
     * Re-entry point for onStart, the retry callbacks and the clickable notice span. It returns
     * silently when there is no inquiry or when SELECTED_AREA is missing or unparsable.
     */
    fun requestInvoice() {
        val inquiryDomainDao = inquiryDao ?: return
        val selectedArea = PreferenceHelper.getString2("SELECTED_AREA")

        val localGovtDomainDao = if (!selectedArea.isNullOrEmpty()) {
            try {
                val localGovtDomainDao = ValdevelApp.ClassFirstJson.fromJson(LocalGovtDomainDao::class.java, selectedArea) as LocalGovtDomainDao?
                localGovtDomainDao
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }

        // Without a region there is no kabupatenKotaId to query, so no request is made and no
        // notice is shown.
        if (localGovtDomainDao == null) return

        // Show loading if we don't have content yet
        if (binding.nomorTagihanText.text.isNullOrEmpty()) {
            showNoticeView()
        }

        // Maps the parent bill type to the tax object sent with the inquiry; for example,
        // PARENT_SECONDARY becomes TAX_PAYMENT_SECONDARY. Any unknown type falls back to
        // TAX_PAYMENT_DEFAULT.
        val taxObject = when (paymentType) {
            BillTypes.PARENT_TERTIARY -> BillTypes.TAX_PAYMENT_TERTIARY
            BillTypes.PARENT_DEFAULT -> BillTypes.TAX_PAYMENT_DEFAULT
            BillTypes.PARENT_SECONDARY -> BillTypes.TAX_PAYMENT_SECONDARY
            else -> BillTypes.TAX_PAYMENT_DEFAULT
        }

        // Observe inquiry result
        taxPaymentViewModel.inquiryResult.removeObservers(this)
        // Existing observers are removed first so that repeated calls from retries, span clicks or
        // onStart do not stack observers, each of which would start its own invoice fetch.
        taxPaymentViewModel.inquiryResult.observe(this) { state ->
            when (state) {
                null -> {}
                is LoadingState -> {
                    shouldRetry = false
                    if (binding.nomorTagihanText.text.isNullOrEmpty()) {
                        showNoticeView()
                    }
                }
                is SuccessState -> {
                    // The stored inquiry is replaced with the server's fresh copy, which the
                    // invoice request and the status switch in observeInquiry then read.
                    inquiryDao = state.data as InquiryDomainDao
                    hideNoticeView()

                    inquiryDao?.let {
                        binding.billNumberText.text = it.billNumber
                        if (it.billNumber.isNullOrEmpty()) {
                            binding.billNumberLayout.visibility = View.GONE
                        } else {
                            binding.billNumberLayout.visibility = View.VISIBLE
                        }

                        // Principal is the net total minus the fine; for example, net 150000 with
                        // denda 10000 shows 140000. The displayed total is the gross total minus
                        // the service charge; for example, 152500 minus 2500 shows 150000. The !!
                        // throws if either total is null.
                        val taxAmount = it.totalTagihanNetto!!.subtract(it.denda)
                        val fine = it.denda
                        val serviceCharge = it.totalServiceCharge
                        val totalTax = it.totalTagihan!!.subtract(serviceCharge)

                        binding.nomorTagihanText.text = it.nomorTagihan
                        binding.principalText.text = "Rp  ${CurrencyFormatter.formatCurrency("$taxAmount")}"
                        binding.penaltyText.text = "Rp  ${CurrencyFormatter.formatCurrency("$fine")}"
                        binding.totalText.text = "Rp  ${CurrencyFormatter.formatCurrency("$totalTax")}"

                        // Build spannable text for paid not update
                        val paidNotUpdateText = SpannableStringBuilder(getString(AppStringRes.qris_already_paid_but_not_update))
                        val baseColor = ContextCompat.getColor(requireContext(), ColorRes.green_1)
                        val spannableColor = ForegroundColorSpan(baseColor)
                        // Only the last 10 characters of the localized notice are colored green
                        // and made clickable, so the string must be at least 10 characters long
                        // for these offsets to be valid.
                        val paidNotUpdatedStartPosition = paidNotUpdateText.length - 10
                        val paidNotUpdatedEndPosition = paidNotUpdateText.length

                        paidNotUpdateText.setSpan(
                            spannableColor,
                            paidNotUpdatedStartPosition,
                            paidNotUpdatedEndPosition,
                            0
                        )

                        // Tapping the highlighted words refreshes the inquiry and, after it
                        // succeeds, the invoice.
                        val clickableSpan = PaidNotUpdatedSpan(this@IxneTecInvoiceFragment)
                        paidNotUpdateText.setSpan(
                            clickableSpan,
                            paidNotUpdatedStartPosition,
                            paidNotUpdatedEndPosition,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        binding.alreadyPaidText.text = paidNotUpdateText
                        // The ClickableSpan receives taps only when a LinkMovementMethod is set on
                        // the TextView.
                        binding.alreadyPaidText.movementMethod = LinkMovementMethod.getInstance()
                    } ?: run {
                        navigateBack()
                    }

                    // Fetch invoice after inquiry success
                    observeInquiry()
                }
                is ErrorState -> {
                    // Retrying repeats the whole flow, inquiry first, rather than the invoice
                    // request alone.
                    shouldRetry = true
                    hideNoticeView()
                    showErrorWithRetry(state.error) { requestInvoice() }
                }
                is EmptyState -> {
                    shouldRetry = true
                    hideNoticeView()
                    // An empty result is treated as a lost connection, and retrying from the sheet
                    // restarts the inquiry.
                    showNoConnectionSheet { requestInvoice() }
                }
            }
        }

        // Trigger inquiry
        taxPaymentViewModel.getTaxInquiry(
            localGovtDomainDao.kabupatenKotaId,
            taxObject,
            inquiryDomainDao.nomorTagihan,
            false
        )
    }

    /**
     * Re-attaches the invoice observer and requests a new invoice. It is called after a successful
     * inquiry, from the invoice retry callbacks, and by the 60-second poll.
     */
    private fun observeInquiry() {
        // Observe invoice QRIS state
        ixneTecViewModel.invoiceState.removeObservers(this)
        ixneTecViewModel.invoiceState.observe(this) { state ->
            when (state) {
                is LoadingState -> {
                    // The loading notice appears only before the first invoice, so the periodic
                    // polls do not hide a QR that is already shown.
                    if (invoiceQrisDao == null) {
                        showNoticeView()
                    }
                }
                is SuccessState -> {
                    hideNoticeView()
                    invoiceQrisDao = state.data as IxneTecInvoiceQrisDomainDao

                    var statusMessage: String? = null
                    var drawableIds = 0
                    var showFooter = false

                    // Status is chosen in this order: the invoice paid flag, then the invoice
                    // statusTagihan matching STATUS_PAID_OFF, then the inquiry's statusTagihan.
                    // Only waiting and pending turn on the footer and QR. An unknown inquiry
                    // status navigates back. If all three sources are empty, the message stays
                    // null and the icon stays 0.
                    if (invoiceQrisDao?.paid == true) {
                        statusMessage = requireContext().getString(AppStringRes.paid_off)
                        drawableIds = DrawableIds.ic_check_circle
                    } else if ("${invoiceQrisDao?.statusTagihan}" == PaymentChannels.STATUS_PAID_OFF) {
                        statusMessage = requireContext().getString(AppStringRes.paid_off)
                        drawableIds = DrawableIds.ic_check_circle
                    } else if (!TextUtils.isEmpty(inquiryDao?.statusTagihan)) {
                        when (inquiryDao?.statusTagihan) {
                            PaymentChannels.STATUS_WAITING -> {
                                statusMessage = requireContext().getString(AppStringRes.scan_qris_for_pay)
                                showFooter = true
                            }
                            PaymentChannels.STATUS_PENDING -> {
                                statusMessage = requireContext().getString(AppStringRes.scan_qris_for_pay)
                                showFooter = true
                            }
                            PaymentChannels.STATUS_PAID_OFF -> {
                                statusMessage = requireContext().getString(AppStringRes.paid_off)
                                drawableIds = DrawableIds.ic_check_circle
                            }
                            PaymentChannels.STATUS_EXPIRED -> {
                                statusMessage = requireContext().getString(AppStringRes.payment_expired)
                                drawableIds = DrawableIds.ic_close_circle
                            }
                            PaymentChannels.STATUS_PAID -> {
                                statusMessage = requireContext().getString(AppStringRes.paid)
                                drawableIds = DrawableIds.ic_check_circle
                            }
                            else -> {
                                navigateBack()
                            }
                        }
                    }

                    // For waiting and pending, drawableIds is still 0, so the image has no
                    // drawable until the QR bitmap below is set.
                    binding.qrImageView.setImageResource(drawableIds)
                    binding.statusText.text = statusMessage
                    // The save button and the paid notice are hidden by default and shown again
                    // only in the waiting or pending case.
                    binding.saveButton.visibility = View.GONE
                    binding.alreadyPaidText.visibility = View.GONE

                    if (showFooter) {
                        binding.saveButton.visibility = View.VISIBLE
                        binding.alreadyPaidText.visibility = View.VISIBLE

                        binding.merchantNameText.text = invoiceQrisDao?.merchantName

                        invoiceQrisDao?.let {
                            // Each label is updated only when its field is non-null; otherwise it
                            // keeps its previous text.
                            it.nmid?.let { it1 ->
                                binding.nmidText.text = getString(AppStringRes.nmid, it1)
                            }
                            it.acqName?.let { it1 ->
                                binding.printedByText.text = getString(AppStringRes.printed_by, it1)
                            }
                            it.expiredDate?.let { it1 ->
                                binding.expiredText.text = getString(AppStringRes.expired, it1)
                            }
                        }

                        val qrData = invoiceQrisDao?.qrData
                        // A null or empty qrData cannot be encoded, so the user sees a not-found
                        // toast and the screen closes.
                        if (TextUtils.isEmpty(qrData)) {
                            Toast.makeText(requireContext(), getString(AppStringRes.error_message_data_not_found), Toast.LENGTH_SHORT).show()
                            navigateBack()
                        } else {
                            // The app icon is shown as a placeholder; it stays visible only if
                            // encoding throws, and in that case the screen closes anyway.
                            val bitmap = BitmapFactory.decodeResource(resources, DrawableIds.ic_app)
                            val ixneTecImage = binding.qrImageView
                            ixneTecImage.setImageBitmap(bitmap)

                            try {
                                val qrCodeEncoder = QrEncoder
                                // Encodes the QRIS payload into a 400 by 400 pixel bitmap.
                                val qrCodeBitmap: Bitmap = qrCodeEncoder.encode(qrData!!, 400, 400)
                                ixneTecImage.setImageBitmap(qrCodeBitmap)

                                // The previous poll is removed before a new one is posted, so at
                                // most one poll is pending, 60000 ms (60 seconds) later. Polling
                                // continues only while the status stays waiting or pending,
                                // because only this branch reschedules it.
                                pollRunnable?.let { pollHandler.removeCallbacks(it) }
                                pollRunnable = Runnable { observeInquiry() }
                                pollHandler.postDelayed(pollRunnable!!, 60000)
                            } catch (e: Exception) {
                                navigateBack()
                            }
                        }
                    }
                }
                is ErrorState -> {
                    hideNoticeView()
                    shouldRetry = true
                    // Unlike the inquiry errors, this retry repeats only the invoice request.
                    showErrorWithRetry(state.error) { observeInquiry() }
                }
                is EmptyState -> {
                    hideNoticeView()
                    shouldRetry = true
                    showGenericError(
                        getString(AppStringRes.error_message_connection_error),
                        { observeInquiry() }
                    )
                }
            }
        }

        // Fetch invoice from server
        val inquiryDomainDao = inquiryDao
        // Sends the inquiry held at this moment to createInvoice through executeUseCase; if
        // inquiryDao is null, null is passed.
        ixneTecViewModel.executeUseCase { ixneTecViewModel.createInvoice(inquiryDomainDao) }
    }

    private fun saveQrToFile() {
        val builder = PermissionHelper(requireContext())
        val listPermissions = mutableListOf<String>()
        listPermissions.add("Read External Storage")
        listPermissions.add("Write External Storage")

        // When requestPermissions returns false nothing is saved now. onRequestPermissionsResult
        // calls this method again once every permission is granted.
        if (builder.requestPermissions(this, listPermissions, permissionRequestCode)) {
            try {
                val qrisView = binding.cardLayout
                // The bitmap takes the card's current laid-out width and height.
                val bitmap = createBitmap(qrisView.width, qrisView.height)
                val canvas = Canvas(bitmap)

                // The canvas is filled with white when the card has no background drawable; the
                // card then draws itself on top.
                val bgDrawable = qrisView.background
                if (bgDrawable != null) {
                    bgDrawable.draw(canvas)
                } else {
                    canvas.drawColor(android.graphics.Color.WHITE)
                }

                qrisView.draw(canvas)

                val path: String
                // On Android R and later the file goes to the public Downloads/<app name> folder;
                // on older versions it goes to <app name> at the external storage root. Either way
                // the file is named after the bill number.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val folder = File("${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)}/${getString(AppStringRes.app_name)}")
                    if (!folder.exists()) {
                        folder.mkdirs()
                    }
                    path = "${folder.absolutePath}/${inquiryDao?.nomorTagihan}.png"
                } else {
                    val folder = File("${Environment.getExternalStorageDirectory()}/${getString(AppStringRes.app_name)}")
                    if (!folder.exists()) {
                        folder.mkdirs()
                    }
                    path = "${folder.absolutePath}/${inquiryDao?.nomorTagihan}.png"
                }

                // Any IOException from creating, writing or closing the file is swallowed, so the
                // user sees no toast and no error.
                val fos = FileOutputStream(path)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.close()
                Toast.makeText(requireContext(), getString(AppStringRes.saved_to_folder, path), Toast.LENGTH_SHORT).show()
            } catch (_: IOException) {
            }
        }
    }

    // Clickable part of the paid-but-not-updated notice
    private class PaidNotUpdatedSpan(
        private val fragment: IxneTecInvoiceFragment
    ) : ClickableSpan() {
        /**
         * Refreshes the inquiry, and then the invoice, from the highlighted text.
         */
        override fun onClick(textView: View) {
            fragment.requestInvoice()
        }
        override fun updateDrawState(textPaint: TextPaint) {
            // Keeps the link's coloring but drops the default underline.
            textPaint.isUnderlineText = false
        }
    }

    /**
     * Stops any scheduled poll so no request fires while the fragment is paused; onStart restarts
     * the flow.
     */
    override fun onPause() {
        super.onPause()
        pollRunnable?.let { pollHandler.removeCallbacks(it) }
        pendingRunnable?.let { pendingHandler.removeCallbacks(it) }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Saving is retried only when no result is denied. An empty grantResults array, as after a
        // cancelled request, also counts as zero denials and retries the save.
        if (requestCode == permissionRequestCode) {
            var denied = 0
            for (grantResult in grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    denied++
                }
            }

            if (denied == 0) {
                saveQrToFile()
            }
        }
    }
}
