/*
 * Shows a QRIS tax payment screen: it reloads a stored bill inquiry, refreshes it from the server,
 * then fetches and shows the matching QRIS invoice or its paid or expired status. onStart parses
 * the inquiry from preferences and calls fetchTaxPayment, whose success handler fills in the bill
 * amounts and calls loadInvoice. loadInvoice picks a status from the invoice and the inquiry,
 * draws the base64 QR image and schedules a refresh runnable. Both steps observe their view
 * model's LiveData through loading, success, error and empty states, and set retryPending on
 * failure so that a tap on the image or hiding the sheet leaves the screen. The save button
 * renders the card to an image file in public storage once permissions are granted.
 */
package com.valdevel.feature_tax_object.ui.payment.qris.selraVia

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.support.v4.media.SelectionLog
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.BaseFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_selravia.data.InvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.R
import databinding.FragmentQrisBinding
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import constants.BillTypes
import constants.PaymentChannels
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import app.payment.nagari.InvoiceCallCoroutine
import app.payment.nagari.InvoiceCloseAction
import app.payment.nagari.InvoiceDismissAction
import app.payment.nagari.InvoiceLinkSpan
import app.payment.nagari.InvoiceRefreshAction
import app.payment.nagari.InvoiceRetryAction
import app.payment.nagari.NagariInvoiceRunnable
import app.prefs.PreferenceHelper
import app.files.CurrencyFormatter
import app.files.PermissionHelper
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState

class NagariInvoiceFragment : BaseAppFragment() {

    /**
     * Resolved lazily through Koin on first use; it runs the bill inquiry request and holds the
     * inquiryResult LiveData.
     */
    private val taxViewModel: TaxPaymentViewModel by lazy {
        getViewModel<TaxPaymentViewModel>() as TaxPaymentViewModel
    }
    /**
     * Resolved lazily through Koin; its state LiveData carries the QRIS invoice result that
     * loadInvoice observes.
     */
    private val nagariViewModel: NagariViewModel by lazy {
        getViewModel<NagariViewModel>() as NagariViewModel
    }
    /**
     * -1 means the argument was missing, and onStart then navigates back instead of fetching;
     * other values select the tax type in fetchTaxPayment.
     */
    private var parentId = -1
    /**
     * Main-thread handler that runs the delayed invoice refresh; the pending runnable is removed
     * in onPause and before each new post.
     */
    val mainHandler10 = Handler(Looper.getMainLooper())
    val timerHandler = Handler(Looper.getMainLooper())
    val binding: FragmentQrisBinding by FragmentAutoClearedValueBinding(FragmentQrisBinding::bind)

    /**
     * Passed to the permission request and matched again in onRequestPermissionsResult to retry
     * the save.
     */
    private val permissionRequestCode: Int = 5235

    /**
     * Parsed from preferences in onStart, then replaced by each successful inquiry result;
     * loadInvoice and saveQrisImage dereference it with !!, so they assume it is set.
     */
    private var inquiry: InquiryDomainDao? = null
    /**
     * Null until the first invoice arrives; while it is null, a loading state shows the notice
     * view.
     */
    var invoice: InvoiceQrisDomainDao? = null
    /**
     * Set on any error or empty result and cleared when a new inquiry starts loading; while true,
     * tapping the image or hiding the sheet navigates back.
     */
    private var retryPending: Boolean = false

    var refreshRunnable: NagariInvoiceRunnable? = null
    var pendingAction: Runnable? = null

    override fun onInitialize() {
        // The default -1 keeps the missing-argument sentinel that onStart checks.
        parentId = requireArguments().getInt(getString(R.string.pass_parent), -1)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_qris
    }

    override fun setupListeners() {
        val downloadText = binding.saveButton
        // logSelection runs only when the view has a context; the save goes ahead either way.
        downloadText.setOnClickListener { view ->
            if (view.context != null) {
                SelectionLog.logSelection(view, ValdevelApp, view)
            }
            saveQrisImage()
        }
        val imageView = getImageView()
        imageView.setOnClickListener { view ->
            if (view.context != null) {
                SelectionLog.logSelection(view, ValdevelApp, view)
            }
            // Outside a failed state the tap does nothing.
            if (retryPending) {
                navigateBack()
            }
        }
    }

    override fun onSheetHidden() {
        // Hiding the sheet after a failure leaves the screen; otherwise only the sheet closes.
        if (retryPending) navigateBack()
    }

    override fun onPause() {
        super.onPause()
        // Stops the pending refresh while the screen is not visible; onStart refetches, and a
        // successful invoice then posts a new runnable.
        refreshRunnable?.let { mainHandler10.removeCallbacks(it) }
    }

    fun fetchTaxPayment() {
        // Does nothing while inquiry is null, so onStart must have parsed it first.
        inquiry?.let { inquiry ->
            val selectedAreaString = PreferenceHelper.durianpay("SELECTED_AREA")
            // The selected area comes from preferences as JSON; an empty or unparsable value makes
            // the method return without requesting anything.
            val localGovtDomainDao = (if (!TextUtils.isEmpty(selectedAreaString)) {
                try {
                    ValdevelApp.ClassFirstJson.fromJson(LocalGovtDomainDao::class.java, selectedAreaString!!) as LocalGovtDomainDao?
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }) ?: return

            // An empty bill number means nothing has been shown yet, so the notice view covers the
            // blank screen.
            if (TextUtils.isEmpty(binding.nomorTagihanText.text)) {
                showNoticeView()
            }

            // Defaults to the first tax type; a parentId matching none of the three parents keeps
            // that default.
            var taxType = BillTypes.TAX_TYPE_FIRST
            when (parentId) {
                BillTypes.PARENT_THIRD -> taxType = BillTypes.TAX_TYPE_THIRD
                BillTypes.PARENT_FIRST -> taxType = BillTypes.TAX_TYPE_FIRST
                BillTypes.PARENT_SECOND -> taxType = BillTypes.TAX_TYPE_SECOND
            }

            // Removing first keeps a single observer; onStart calls this method each time the
            // screen starts, and without the removal every earlier observer would handle the same
            // state again.
            taxViewModel.inquiryResult.removeObservers(this)
            taxViewModel.inquiryResult.observe(this) { state ->
                when (state) {
                    null -> {}
                    is LoadingState -> {
                        // A fresh request clears the failure flag, so taps on the image stop
                        // navigating back.
                        retryPending = false
                        if (TextUtils.isEmpty(binding.nomorTagihanText.text)) {
                            showNoticeView()
                        }
                    }

                    is SuccessState -> {
                        // The refreshed inquiry replaces the stored one, so loadInvoice and
                        // saveQrisImage use its status and bill number.
                        this.inquiry = state.data
                        hideNoticeView()
                        this.inquiry?.let { o ->

                            binding.billNumberText.text = o.billNumber
                            binding.billNumberLayout.visibility =
                                if (o.billNumber.isNullOrEmpty()) View.GONE else View.VISIBLE

                            // The principal is the net bill minus the penalty, and the total is
                            // the gross bill minus the service charge. For example, net 110,000
                            // with a penalty of 10,000 shows 100,000, and gross 112,500 with a
                            // charge of 2,500 shows 110,000. The !! throws if either bill amount
                            // is null.
                            val taxMain = o.totalTagihanNetto!!.subtract(o.denda)
                            val taxPenalty = o.denda
                            val taxAdminFee = o.totalServiceCharge
                            val taxTotalPayment = o.totalTagihan!!.subtract(taxAdminFee)

                            binding.nomorTagihanText.text = o.nomorTagihan

                            binding.principalText.text =
                                "Rp  " + CurrencyFormatter.formatCurrency("$taxMain")
                            binding.penaltyText.text =
                                "Rp  " + CurrencyFormatter.formatCurrency("$taxPenalty")
                            binding.totalText.text =
                                "Rp  " + CurrencyFormatter.formatCurrency("$taxTotalPayment")

                            // The colour span and the link span both cover the last ten characters
                            // of the string, which makes that tail the tappable part.
                            val buttonText =
                                SpannableStringBuilder(getString(R.string.qris_already_paid_but_not_update))
                            val reloadInvoiceSpan =
                                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.green_1))
                            buttonText.setSpan(
                                reloadInvoiceSpan,
                                buttonText.length - 10,
                                buttonText.length,
                                0
                            )
                            buttonText.setSpan(
                                InvoiceLinkSpan(this),
                                buttonText.length - 10,
                                buttonText.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            binding.alreadyPaidText.text = buttonText
                            // LinkMovementMethod is needed for clicks to reach the
                            // InvoiceLinkSpan.
                            binding.alreadyPaidText.movementMethod = LinkMovementMethod.getInstance()
                        } ?: navigateBack()
                        // Each successful inquiry triggers a new invoice load that uses the
                        // updated inquiry.
                        loadInvoice()
                    }

                    is ErrorState -> {
                        // Both failure branches set the flag, so the next image tap or sheet hide
                        // navigates back.
                        retryPending = true
                        hideNoticeView()
                        showErrorWithRetry(state.throwable, InvoiceRetryAction(this))
                    }

                    is EmptyState -> {
                        retryPending = true
                        hideNoticeView()
                        showNoConnectionSheet(InvoiceRefreshAction(this))
                    }
                }
            }
            // The observer is attached before the request, so it receives the request's loading
            // and result states.
            taxViewModel.getTaxInquiry(
                localGovtDomainDao.kabupatenKotaId,
                taxType,
                inquiry.nomorTagihan,
                false
            )
        }
    }

    fun loadInvoice() {
        // Uses the same remove-then-observe pattern as fetchTaxPayment, because each successful
        // inquiry calls this method again.
        nagariViewModel.state.removeObservers(this)
        nagariViewModel.state.observe(this) { state ->
            when (state) {
                is LoadingState -> {
                    // Once an invoice is on screen, later reloads keep it visible instead of
                    // covering it with the notice.
                    if (invoice == null) {
                        showNoticeView()
                    }
                }

                is SuccessState -> {
                    hideNoticeView()
                    invoice = state.data
                    // note, image and showQris default to no text, no image and no QR; any status
                    // not matched below leaves them that way, and setImageResource(0) then clears
                    // the image.
                    var note: String? = null
                    var image: Int = 0
                    var showQris = false
                    // The order of checks is the invoice's paid flag, then the invoice's own
                    // status, then the inquiry status. For example, an unpaid invoice whose
                    // inquiry status equals STATUS_PENDING shows the QR with the scan prompt.
                    if (invoice!!.paid) {
                        note = requireContext().getString(R.string.paid_off)
                        image = R.drawable.ic_check_circle
                    } else if ("${invoice!!.statusTagihan}" == PaymentChannels.STATUS_PAID_OFF) {
                        note = requireContext().getString(R.string.paid_off)
                        image = R.drawable.ic_check_circle
                    } else if (!TextUtils.isEmpty(inquiry!!.statusTagihan)) {
                        // equals with false compares case-sensitively, so a status that differs
                        // only in letter case falls through to the else branch.
                        if (inquiry!!.statusTagihan.equals(PaymentChannels.STATUS_UNPAID, false)) {
                            note = requireContext().getString(R.string.scan_qris_for_pay)
                            showQris = true
                        } else if (inquiry!!.statusTagihan.equals(PaymentChannels.STATUS_PENDING, false)) {
                            note = requireContext().getString(R.string.scan_qris_for_pay)
                            showQris = true
                        } else if (inquiry!!.statusTagihan.equals(PaymentChannels.STATUS_PAID_OFF, false)) {
                            note = requireContext().getString(R.string.paid_off)
                            image = R.drawable.ic_check_circle
                        } else if (inquiry!!.statusTagihan.equals(PaymentChannels.STATUS_EXPIRED, false)) {
                            note = requireContext().getString(R.string.payment_expired)
                            image = R.drawable.ic_close_circle
                        } else if (inquiry!!.statusTagihan.equals(PaymentChannels.STATUS_PAID, false)) {
                            note = requireContext().getString(R.string.paid)
                            image = R.drawable.ic_check_circle
                        } else {
                            // navigateBack is called, but the rest of this handler still runs with
                            // note and image unset.
                            navigateBack()
                        }
                    }

                    binding.qrImageView.setImageResource(image)
                    binding.statusText.text = note

                    // Both actions start hidden and are shown only for the QR case or for a
                    // paid-off note below.
                    binding.saveButton.visibility = View.GONE
                    binding.alreadyPaidText.visibility = View.GONE

                    if (showQris) {
                        binding.alreadyPaidText.visibility = View.VISIBLE

                        binding.merchantNameText.text = invoice!!.merchantName

                        // The NMID, printer and expiry texts are updated only when present; a null
                        // value leaves whatever text the view already had.
                        val nmId = invoice!!.nmid
                        if (nmId != null) {
                            binding.nmidText.text = getString(R.string.nmid, nmId)
                        }
                        val printedBy = invoice!!.printedBy
                        if (printedBy != null) {
                            binding.printedByText.text = getString(R.string.printed_by, printedBy)
                        }
                        val expiredDate = invoice!!.expiredDate
                        if (expiredDate != null) {
                            binding.expiredText.text = getString(R.string.expired, expiredDate)
                        }
                        val qrisBase64 = invoice!!.qrData
                        // A QR invoice without image data cannot be shown, so the user is told and
                        // the screen is left.
                        if (TextUtils.isEmpty(qrisBase64)) {
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.error_message_data_not_found),
                                Toast.LENGTH_SHORT
                            ).show()
                            navigateBack()
                        } else {
                            val application = ValdevelApp.getApplicationInstance()
                            val anchorId: Int = R.drawable.ic_app

                            // Clears the status icon before Glide fills the view with the QR.
                            binding.qrImageView.setImageResource(0)
                            if (!TextUtils.isEmpty(qrisBase64)) {
                                // The QR image arrives as base64-encoded bytes
                                val decodedBytes = Base64.decode(qrisBase64, Base64.DEFAULT)

                                // ic_app serves as both the placeholder and the error image;
                                // resource ids are positive, so both checks pass.
                                var options: RequestOptions = RequestOptions().dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                if (anchorId > 0) {
                                    options = options.placeholder(anchorId)
                                }
                                if (anchorId > 0) {
                                    options = options.error(anchorId)
                                }

                                // Loading with the application context ties the request to the
                                // application, not to this fragment's lifecycle.
                                val request = Glide.with(application)
                                    .asDrawable()
                                    .load(decodedBytes)
                                    .apply(options)
                                request.into(binding.qrImageView)
                            }
                            // Removing any earlier runnable keeps a single refresh pending; the
                            // new one fires once after 60,000 ms, one minute.
                            refreshRunnable?.let { mainHandler10.removeCallbacks(it) }
                            refreshRunnable = NagariInvoiceRunnable(this, 0)
                            mainHandler10.postDelayed(refreshRunnable!!, 60000L)
                        }
                    } else if (note.equals(requireContext().getString(R.string.paid_off), false)) {
                        binding.saveButton.visibility = View.VISIBLE
                        binding.saveButton.text = getString(R.string.download)
                    }
                }

                is ErrorState -> {
                    retryPending = true
                    hideNoticeView()
                    showErrorWithRetry(state.throwable, InvoiceDismissAction(this))
                }

                is EmptyState -> {
                    retryPending = true
                    hideNoticeView()
                    showGenericError(
                        getString(R.string.error_message_connection_error),
                        InvoiceCloseAction(this)
                    )
                }
            }
        }
        // Starts the invoice request with the current inquiry, after the observer is attached.
        nagariViewModel.executeUseCase(InvoiceCallCoroutine(nagariViewModel, inquiry)::call)
    }

    private fun saveQrisImage() {
        val permissionHelper = PermissionHelper(requireContext())
        val permissions: ArrayList<String> = ArrayList()
        permissions.add("Read External Storage")
        permissions.add("Write External Storage")
        // Goes ahead only when the helper reports the permissions as available; otherwise the save
        // is retried from onRequestPermissionsResult once every permission is granted.
        if (permissionHelper.requestPermissions(this, permissions, permissionRequestCode)) {
            try {
                // The bitmap takes the card's current laid-out size.
                val bitmap =
                    Bitmap.createBitmap(
                        binding.cardLayout.width,
                        binding.cardLayout.height,
                        Bitmap.Config.ARGB_8888
                    )
                val bitmapCanvas = Canvas(bitmap)
                // The background, or plain white, is painted first so the saved image has an
                // opaque backdrop behind the card.
                if (binding.cardLayout.background != null) {
                    binding.cardLayout.background.draw(bitmapCanvas)
                } else {
                    bitmapCanvas.drawColor(Color.WHITE)
                }
                binding.cardLayout.draw(bitmapCanvas)
                val file: File
                // From Android 11 (API 30) the folder goes under the public Downloads directory,
                // and older versions use the external storage root; either way the folder is named
                // after the app.
                file = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    File(
                        "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)}/${
                            getString(
                                R.string.app_name
                            )
                        }"
                    )
                } else {
                    File(
                        "${Environment.getExternalStorageDirectory()}/${
                            getString(
                                R.string.app_name
                            )
                        }"
                    )
                }
                if (!file.exists()) {
                    file.mkdirs()
                }

                // The file name is the bill number, so saving the same bill again writes to the
                // same path.
                val path = "${file.absolutePath}/${inquiry!!.nomorTagihan}.png"
                val fileOutputStream = FileOutputStream(path)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                fileOutputStream.close()
                Toast.makeText(
                    requireContext(),
                    getString(
                        R.string.saved_to_folder,
                        path
                    ),
                    Toast.LENGTH_SHORT
                ).show()
            } catch (e: IOException) {

            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // Only a result with no denied entries retries the save; an empty grantResults also
            // counts as zero denials.
            val denied = grantResults.count { it != PackageManager.PERMISSION_GRANTED }
            if (denied == 0) {
                saveQrisImage()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        BaseFragment.showActionBarTitle(
            this,
            getString(R.string.qris_payment),
            null,
            0
        )
        // The inquiry is handed over as JSON in preferences under the nagari_inquiry key; without
        // it, or without a parent id, the screen closes.
        val inquiryString = PreferenceHelper.durianpay(getString(R.string.nagari_inquiry))
        if (parentId != -1 && !TextUtils.isEmpty(inquiryString)) {
            try {
                // A parse failure navigates back; fetchTaxPayment is still called afterwards and
                // does nothing while inquiry is null.
                inquiry = ValdevelApp.ClassFirstJson.fromJson(InquiryDomainDao::class.java, inquiryString!!) as InquiryDomainDao?
            } catch (e: Exception) {
                e.printStackTrace()
                navigateBack()
            }
            fetchTaxPayment()
        } else {
            navigateBack()
        }
    }

    override fun onLoadData() {
    }
}
