/*
 * Shows the QRIS payment screen for one bill. onStart reads an inquiry stored as JSON in
 * preferences and, together with the selected area, asks TaxPaymentViewModel for a fresh tax
 * inquiry. A successful inquiry fills in the amount fields and then requests the QRIS invoice
 * through ObraTixViewModel. The invoice result sets the status text and icon, and for payable
 * bills it draws the QR code and schedules a refresh after one minute. inquiryDao, invoiceDao and
 * isRetryEnabled are shared between these steps, and the save button writes the visible card to an
 * image file once the storage permissions are granted.
 */
package com.valdevel.feature_tax_object.ui.payment.qris.obraTix

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.support.v4.media.SelectionLog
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
import app.resources4.ViewState
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_obratix.data.ObraTixInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.R
import databinding.FragmentQrisBinding
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import constants.BillTypes
import constants.PaymentChannels
import la.callTaxInvoiceCoroutine
import invoice.InvoiceRefreshRunnable
import la.ResendCodeSpan
import app.prefs.PreferenceHelper
import qr.QrEncoder
import app.files.CurrencyFormatter
import app.files.PermissionHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigDecimal
import java.util.ArrayList

class ObraTixInvoiceFragment : BaseAppFragment(){
    /**
     * Set to true by the error and empty states and back to false when an inquiry starts loading;
     * while true, tapping the image view or hiding a sheet leaves this screen.
     */
    var isRetryEnabled = false
    private val repository: TaxPaymentViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<TaxPaymentViewModel>()
    }
    private val obraTixViewModel: ObraTixViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<ObraTixViewModel>()
    }
    /**
     * Starts as the parsed inquiry from preferences and is replaced by each successful inquiry;
     * fetchInvoice, handleInvoice and saveInvoiceImage dereference it with !!.
     */
    private var inquiryDao: InquiryDomainDao? = null
    /**
     * Null until the first invoice succeeds; handleInvoice shows the loading notice only while it
     * is null, so later refreshes update the screen without the notice.
     */
    var invoiceDao: ObraTixInvoiceQrisDomainDao? = null
    /**
     * Both handlers post on the main looper, and onPause removes whatever pendingRefresh and
     * pendingCallback hold so nothing queued runs while the fragment is paused.
     */
    val mainHandler9 = android.os.Handler(Looper.getMainLooper())
    val callbackHandler = android.os.Handler(Looper.getMainLooper())
    /**
     * The last InvoiceRefreshRunnable queued on mainHandler9; each QR render replaces it, so at
     * most one refresh is pending.
     */
    var pendingRefresh: InvoiceRefreshRunnable? = null
    var pendingCallback: Runnable? = null
    /**
     * -1 means the argument was missing, and onStart then leaves the screen.
     */
    private var parentType: Int = -1

    /**
     * Cleared together with the view, so it may only be used between view creation and
     * destruction.
     */
    val binding by FragmentAutoClearedValueBinding(FragmentQrisBinding::bind)
    override fun getLayoutId(): Int {
        return R.layout.fragment_qris
    }

    override fun setupListeners() {
        binding.saveButton.setOnClickListener {
            if (it.context != null) {
                SelectionLog.logSelection(it, ValdevelApp, it)
            }
            // If the permissions are not yet granted, this call requests them, and
            // onRequestPermissionsResult calls saveInvoiceImage again after the user answers.
            saveInvoiceImage()
        }
        getImageView().setOnClickListener {
            if (it.context != null) {
                SelectionLog.logSelection(it, ValdevelApp, it)
            }
            if (isRetryEnabled) {
                navigateBack()
            }
        }
    }

    override fun onLoadData() {
    }

    override fun onInitialize() {
        // The argument key comes from a string resource, and -1 is the fallback when the key is
        // absent.
        parentType = requireArguments().getInt(getString(R.string.pass_parent), -1)
    }

    override fun onSheetHidden() {
        if (isRetryEnabled) {
            navigateBack()
        }
    }

    override fun onPause() {
        super.onPause()

        pendingRefresh?.let { mainHandler9.removeCallbacks(it) }
        pendingCallback?.let { callbackHandler.removeCallbacks(it) }
    }

    /**
     * Ties the permission request in saveInvoiceImage to the matching result callback.
     */
    private val permissionRequestCode = 5235

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // Passes only when no result is denied; an empty grantResults array also passes this
            // check.
            if (grantResults.count { it != PackageManager.PERMISSION_GRANTED } == 0) {
                saveInvoiceImage()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        showActionBarTitle(getString(R.string.qris_payment), null, 0)
        // Runs on every start, so returning to this screen re-reads the stored inquiry and repeats
        // the whole inquiry-then-invoice chain.
        val taxInquiryJson = PreferenceHelper.getString2(getString(R.string.obratix_inquiry))
        if (parentType != -1 && !TextUtils.isEmpty(taxInquiryJson)) {
            try {
                // If parsing throws, inquiryDao keeps its previous value (null on the first
                // start), so the fetchInquiry call below then does nothing.
                inquiryDao = ValdevelApp.ClassFirstJson.fromJson(InquiryDomainDao::class.java, taxInquiryJson!!) as InquiryDomainDao?
            } catch (e: Exception) {
                e.printStackTrace()
                navigateBack()
            }
            fetchInquiry()
        } else {
            navigateBack()
        }
    }

    /**
     * Does nothing unless both inquiryDao and a parsable SELECTED_AREA exist; in that case there
     * is no navigation or error message.
     */
    fun fetchInquiry() {
        inquiryDao?.let { tax ->
            val areaJson = PreferenceHelper.getString2("SELECTED_AREA")
            var area: LocalGovtDomainDao? = null
            if (!TextUtils.isEmpty(areaJson)) {
                try {
                    area = ValdevelApp.ClassFirstJson.fromJson(LocalGovtDomainDao::class.java, areaJson!!) as LocalGovtDomainDao?
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (area != null) {
                // The loading notice appears only while the bill number field is still empty, that
                // is, before the first inquiry has filled it.
                if (TextUtils.isEmpty(binding.nomorTagihanText.text)) {
                    showNoticeView()
                }
                // Maps parentType to the bill type sent with the inquiry; any other value,
                // including KIND_THREE, uses DEFAULT.
                var lastType: String = BillTypes.DEFAULT
                if (parentType == BillTypes.KIND_ONE) {
                    lastType = BillTypes.KIND_TWO
                } else if (parentType == BillTypes.KIND_THREE) {
                    lastType = BillTypes.DEFAULT
                } else if (parentType == BillTypes.KIND_FOUR) {
                    lastType = BillTypes.KIND_FIVE
                }

                // Registers the observer only once, because onStart and the retries call
                // fetchInquiry repeatedly.
                if (!repository.inquiryResult.hasObservers()) repository.inquiryResult.observe(this, ::handleInquiry)
                repository.getTaxInquiry(
                    area.kabupatenKotaId,
                    lastType,
                    tax.nomorTagihan,
                    false
                )
            }
        }
    }

    fun fetchInvoice() {
        if (!obraTixViewModel.invoiceState.hasObservers()) obraTixViewModel.invoiceState.observe(this, ::handleInvoice)
        // Requires inquiryDao to be set, which holds because it is only called after a successful
        // inquiry or from that state's retry.
        obraTixViewModel.executeUseCase { callTaxInvoiceCoroutine(obraTixViewModel, inquiryDao!!) }
    }

    private fun handleInquiry(state: ViewState<InquiryDomainDao?>?) {
        when (state) {
            null -> {}
            is LoadingState<*> -> {
                isRetryEnabled = false
                if (TextUtils.isEmpty(binding.nomorTagihanText.text)) {
                    showNoticeView()
                }
            }

            is SuccessState -> {
                // The fresh server data replaces the inquiry read from preferences and is later
                // used for the invoice request and the file name.
                inquiryDao = (state as SuccessState<InquiryDomainDao>).data
                hideNoticeView()

                inquiryDao?.let { tax ->
                    binding.billNumberText.text = tax.billNumber
                    if (tax.billNumber.isNullOrEmpty()) {
                        binding.billNumberLayout.visibility = View.GONE
                    } else {
                        binding.billNumberLayout.visibility = View.VISIBLE
                    }

                    // The principal shown is the net total minus the penalty, for example 110000 -
                    // 10000 = 100000, and the total shown is totalTagihan minus the service
                    // charge, for example 112500 - 2500 = 110000.
                    val mainValue: BigDecimal = tax.totalTagihanNetto!!.subtract(tax.denda)
                    val penaltyValue: BigDecimal? = tax.denda
                    val serviceFeeValue: BigDecimal? = tax.totalServiceCharge
                    val valueWithoutService = tax.totalTagihan!!.subtract(serviceFeeValue)

                    binding.nomorTagihanText.text = tax.nomorTagihan
                    binding.principalText.text = "Rp  ${CurrencyFormatter.formatCurrency("" + mainValue)}"
                    binding.penaltyText.text = "Rp  ${CurrencyFormatter.formatCurrency("" + penaltyValue)}"
                    binding.totalText.text = "Rp  ${CurrencyFormatter.formatCurrency("" + valueWithoutService)}"

                    val spannable = SpannableStringBuilder(getString(R.string.qris_already_paid_but_not_update))
                    val color = ContextCompat.getColor(requireContext(), R.color.green_1)
                    val end = spannable.length
                    // the last 10 characters form the clickable link
                    val start = end - 10

                    // For a 48-character message the color and click spans both cover characters
                    // 38 to 48.
                    spannable.setSpan(
                        ForegroundColorSpan(color),
                        start,
                        end,
                        0
                    )

                    spannable.setSpan(
                        ResendCodeSpan(this),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    binding.alreadyPaidText.text = spannable
                    // A LinkMovementMethod is needed for the ResendCodeSpan to receive taps;
                    // without it the text is only colored.
                    binding.alreadyPaidText.movementMethod = LinkMovementMethod.getInstance()
                } ?: kotlin.run {
                    navigateBack()
                    return
                }

                // The invoice is requested only after the inquiry fields have been filled in.
                fetchInvoice()
            }

            is ErrorState -> {
                isRetryEnabled = true
                hideNoticeView()
                showErrorWithRetry(state.error) {
                    // Retry runs the whole inquiry again, which also leads to a new invoice
                    // request on success.
                    fetchInquiry()
                }
            }

            is EmptyState -> {
                isRetryEnabled = true
                hideNoticeView()
                showNoConnectionSheet {
                    fetchInquiry()
                }
            }
        }
    }

    private fun handleInvoice(state: ViewState<ObraTixInvoiceQrisDomainDao>) {
        when (state) {
            is LoadingState<*> -> {
                // Only the first invoice load shows the notice; the refreshes scheduled every
                // minute update the screen silently.
                if (invoiceDao == null) {
                    showNoticeView()
                }
            }

            is SuccessState -> {
                hideNoticeView()

                invoiceDao = (state as SuccessState<ObraTixInvoiceQrisDomainDao>).data

                // Checks run in a fixed order and the first match wins: the invoice paid flag,
                // then the invoice status equal to STATUS_PAID, then substring matches on the
                // inquiry status. Only SCAN_PENDING and UNPAID show the QR details; an empty
                // inquiry status leaves the text null and the icon 0.
                var isShowDetailInvoice = false
                var statusString: String? = null
                var icon: Int = 0

                if (invoiceDao!!.paid) {
                    statusString = requireContext().getString(R.string.paid_off)
                    icon = R.drawable.ic_check_circle
                } else if ("" + invoiceDao!!.statusTagihan == PaymentChannels.STATUS_PAID) {
                    statusString = requireContext().getString(R.string.paid_off)
                    icon = R.drawable.ic_check_circle
                } else if (!TextUtils.isEmpty(inquiryDao!!.statusTagihan)) {
                    if (inquiryDao!!.statusTagihan!!.contains(PaymentChannels.SCAN_PENDING)) {
                        statusString = requireContext().getString(R.string.scan_qris_for_pay)
                        isShowDetailInvoice = true
                    } else if (inquiryDao!!.statusTagihan!!.contains(PaymentChannels.UNPAID)) {
                        statusString = requireContext().getString(R.string.scan_qris_for_pay)
                        isShowDetailInvoice = true
                    } else if (inquiryDao!!.statusTagihan!!.contains(PaymentChannels.STATUS_PAID)) {
                        statusString = requireContext().getString(R.string.paid_off)
                        icon = R.drawable.ic_check_circle
                    } else if (inquiryDao!!.statusTagihan!!.contains(PaymentChannels.EXPIRED)) {
                        statusString = requireContext().getString(R.string.payment_expired)
                        icon = R.drawable.ic_close_circle
                    } else if (inquiryDao!!.statusTagihan!!.contains(PaymentChannels.SETTLED)) {
                        statusString = requireContext().getString(R.string.paid)
                        icon = R.drawable.ic_check_circle
                    } else {
                        // An unrecognized status leaves the screen, but the lines below still run
                        // with a null status and icon 0.
                        navigateBack()
                    }
                }

                // For payable bills the icon stays 0 and the QR bitmap set further down takes its
                // place.
                binding.qrImageView.setImageResource(icon)
                binding.statusText.text = statusString

                // Hidden by default so paid or expired bills show only their status; shown again
                // just for payable bills.
                binding.saveButton.visibility = View.GONE
                binding.alreadyPaidText.visibility = View.GONE

                if (isShowDetailInvoice) {
                    binding.saveButton.visibility = View.VISIBLE
                    binding.alreadyPaidText.visibility = View.VISIBLE

                    binding.merchantNameText.text = invoiceDao!!.merchantName
                    // Optional fields are written only when present; otherwise the views keep
                    // their previous text.
                    invoiceDao!!.nmid?.let { binding.nmidText.text = getString(R.string.nmid, it) }
                    invoiceDao!!.printedBy?.let { binding.printedByText.text = getString(R.string.printed_by, it) }
                    invoiceDao!!.expiredDate?.let { binding.expiredText.text = getString(R.string.expired, it) }

                    val qrData = invoiceDao!!.qrData
                    if (TextUtils.isEmpty(qrData)) {
                        Toast.makeText(requireContext(), getString(R.string.error_message_data_not_found), Toast.LENGTH_SHORT).show()
                        navigateBack()
                    } else {
                        // The app icon is shown as a placeholder until the QR bitmap is ready.
                        binding.qrImageView.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.ic_app))
                        try {
                            // Encodes the invoice's QR payload as a 400 x 400 pixel bitmap.
                            val qr = QrEncoder.encode(qrData!!, 400, 400)
                            binding.qrImageView.setImageBitmap(qr)

                            // reschedule the status refresh one minute ahead
                            pendingRefresh?.let { mainHandler9.removeCallbacks(it) }
                            pendingRefresh = InvoiceRefreshRunnable(this, 0)
                            mainHandler9.postDelayed(pendingRefresh!!, 60000L)
                        } catch (err: Exception) {
                            // Any encoding failure leaves the screen, and no refresh is scheduled.
                            navigateBack()
                        }
                    }
                }
            }

            is ErrorState -> {
                hideNoticeView()
                isRetryEnabled = true
                showErrorWithRetry(state.error) {
                    // Retry requests only the invoice, since the inquiry has already succeeded.
                    fetchInvoice()
                }
            }

            is EmptyState -> {
                hideNoticeView()
                isRetryEnabled = true
                // This state offers no retry, and dismissing the message leaves the screen.
                showGenericError(getString(R.string.error_message_connection_error)) {
                    navigateBack()
                }
            }
        }
    }

    /**
     * Writes only when pm.requestPermissions returns true; otherwise the permission callback
     * re-enters this method once all requested permissions are granted.
     */
    private fun saveInvoiceImage() {
        val pm = PermissionHelper(requireContext())
        val permissionsList: MutableList<String> = ArrayList()
        permissionsList.add("Read External Storage")
        permissionsList.add("Write External Storage")
        if (pm.requestPermissions(this, permissionsList, permissionRequestCode)) {
            val mPath: String
            val mFileName: String
            try {
                val view = binding.cardLayout
                // The bitmap takes the card's current laid-out size, and the background or plain
                // white is drawn first so transparent areas of the card are not left empty in the
                // file.
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                val bgDrawable = view.background
                if (bgDrawable != null) bgDrawable.draw(canvas)
                else canvas.drawColor(Color.WHITE)
                view.draw(canvas)
                val folder: File
                // On API 30 and above the folder is an app-named directory under the public
                // Downloads folder; below that it sits at the root of external storage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + getString(R.string.app_name))
                } else{
                    folder = File(Environment.getExternalStorageDirectory().toString() + "/" + getString(R.string.app_name))
                }
                if (!folder.exists()) {
                    folder.mkdirs()
                }
                val numberInvoice = inquiryDao!!.nomorTagihan
                // The file is named after the bill number, so saving the same bill again
                // overwrites the earlier file.
                mFileName = "$numberInvoice.png"
                mPath = folder.absolutePath + "/" + mFileName
                val fos = FileOutputStream(mPath)
                val condition = Bitmap.CompressFormat.JPEG
                val qualityPercentage = 100
                bitmap.compress(condition, qualityPercentage, fos)
                fos.close()
                val message = getString(R.string.saved_to_folder, mPath)
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            } catch (_: IOException) {
            }
        }
    }
}
