/*
 * Shows a Bank BJB QRIS invoice for one tax bill and lets the user save it as an image. onStart
 * parses a saved inquiry from preferences and calls loadTaxPayment, which refreshes the inquiry
 * and fills in the amounts. On success, that method chains into loadBankBjbStatus, which decides
 * between a paid, expired or scan-to-pay screen. When a QR is shown, a reset task is posted 60
 * seconds later on the main-thread handler, and onPause removes it. canRetry is false while
 * loading and true only after an error or empty state; the back button and sheet dismissal
 * navigate back only when it is true.
 */
package com.valdevel.feature_tax_object.ui.payment.qris.bjb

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
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import databinding.FragmentQrisBinding
import app.resource.AppLayoutRes
import app.resource.AppStringRes
import app.resource.ColorRes
import app.resource.DrawableIds
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.prefs.PreferenceHelper
import app.files.CurrencyFormatter
import app.files.PermissionHelper
import constants.BillTypes
import constants.PaymentChannels
import app.payment.listeners.BankBjbInvoiceResetTask
import actions.ResetStatusSpan
import actions.LoadRetryAction
import actions.NoConnectionRetryAction
import actions.ConnectionRetryAction
import actions.InvoiceRetryAction
import usecase.BankBjbStatusRequest
import compat.ColorCompat
import text.StringMatcher
import qr.QrEncoder
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_bankbjb.data.BankBJBInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel
import com.valdevel.feature_tax_object.ui.payment.va.bankBjb.BankBJBViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class BankBJBInvoiceFragment : BaseAppFragment() {
    /**
     * Both view models are resolved through Koin on first access and then reused.
     */
    val taxPaymentViewModel: TaxPaymentViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<TaxPaymentViewModel>() as TaxPaymentViewModel
    }
    val bankBjbViewModel: BankBJBViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<BankBJBViewModel>() as BankBJBViewModel
    }

    /**
     * Holds the bill-type argument; -1 means no argument, and onStart then navigates back.
     */
    var parentArg: Int = -1
    /**
     * Both handlers use the main looper, so posted tasks run on the UI thread and may touch views.
     */
    val expiryHandler = Handler(Looper.getMainLooper())
    val pendingHandler = Handler(Looper.getMainLooper())

    val binding: FragmentQrisBinding by FragmentAutoClearedValueBinding(FragmentQrisBinding::bind)

    /**
     * The same code is checked in onRequestPermissionsResult to tell this fragment's request
     * apart.
     */
    val permissionRequestCode = 5235

    var inquiryDao: InquiryDomainDao? = null
    var qrisDao: BankBJBInvoiceQrisDomainDao? = null

    /**
     * False while a request is loading and true after an error or empty state; back navigation is
     * allowed only when it is true.
     */
    var canRetry: Boolean = false
    var refreshRunnable: BankBjbInvoiceResetTask? = null
    var pendingRunnable: Runnable? = null

    override fun getLayoutId(): Int = AppLayoutRes.fragment_qris

    override fun onInitialize() {
        // Reads the argument under a key from a string resource, defaulting to -1 when it is
        // absent.
        val extra = requireArguments().getInt(getString(AppStringRes.pass_parent), -1)
        parentArg = extra
    }

    override fun setupListeners() {
        val saveButton = binding.saveButton
        saveButton.setOnClickListener { view ->
            if (view.context != null) {
                SelectionLog.logSelection(view, ValdevelApp, view)
            }
            saveQrToGallery()
        }
        val backView = actionBarImageView
        backView.setOnClickListener { view ->
            if (view.context != null) {
                SelectionLog.logSelection(view, ValdevelApp, view)
            }
            // Back is ignored while a load is in progress or after a successful load, because
            // canRetry is false in those states.
            if (canRetry) {
                navigateBack()
            }
        }
    }

    override fun onSheetHidden() {
        if (canRetry) {
            navigateBack()
        }
    }

    override fun onStart() {
        super.onStart()
        showActionBarTitle(getString(AppStringRes.qris_payment))
        val baseJson = PreferenceHelper.getString(getString(AppStringRes.bankbjb_inquiry))
        // Both a bill-type argument and a stored inquiry are required. If parsing fails,
        // inquiryDao keeps its earlier value (null on first start), so loadTaxPayment returns at
        // once.
        if (parentArg != -1 && !TextUtils.isEmpty(baseJson)) {
            try {
                inquiryDao = ValdevelApp.ClassFirstJson.fromJson(InquiryDomainDao::class.java, baseJson!!
                ) as InquiryDomainDao?
            } catch (e: Exception) {
                e.printStackTrace()
                navigateBack()
            }
            loadTaxPayment()
        } else {
            navigateBack()
        }
    }

    override fun onLoadData() {}

    override fun onPause() {
        super.onPause()
        // Removes whichever delayed tasks are set, so they cannot fire while the fragment is
        // paused; the QR reset is posted again on the next successful status load.
        refreshRunnable?.also { expiryHandler.removeCallbacks(it) }
        pendingRunnable?.also { pendingHandler.removeCallbacks(it) }
    }

    fun loadTaxPayment() {
        // Both the previous inquiry and a parseable selected area are required; without either,
        // nothing is requested.
        val currentDao = inquiryDao ?: return

        val jsonGovt = PreferenceHelper.getString("SELECTED_AREA")
        val selectedGovt: LocalGovtDomainDao? = if (!TextUtils.isEmpty(jsonGovt)) {
            try {
                ValdevelApp.ClassFirstJson.fromJson(LocalGovtDomainDao::class.java, jsonGovt!!
                ) as LocalGovtDomainDao?
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else null
        val region = selectedGovt ?: return

        // The notice view is shown only while no bill number is on screen, so a refresh does not
        // cover data that is already displayed.
        if (TextUtils.isEmpty(binding.nomorTagihanText.text)) {
            showNoticeView()
        }
        // Maps the argument to a request type: TYPE_A becomes TYPE_A_ALT, TYPE_C becomes
        // TYPE_C_ALT, and any other value, TYPE_B included, uses TYPE_DEFAULT.
        var tp = BillTypes.TYPE_DEFAULT
        if (parentArg == BillTypes.TYPE_A) {
            tp = BillTypes.TYPE_A_ALT
        } else if (parentArg == BillTypes.TYPE_B) {
            // keeps the default type
        } else if (parentArg == BillTypes.TYPE_C) {
            tp = BillTypes.TYPE_C_ALT
        }

        // Observers are cleared before adding one, because this method runs on each onStart and on
        // retries; otherwise each call would stack another observer and repeat the UI updates.
        taxPaymentViewModel.inquiryResult.removeObservers(this)
        taxPaymentViewModel.inquiryResult.observe(this) { state ->
            when (state) {
                is LoadingState -> {
                    canRetry = false
                    if (TextUtils.isEmpty(binding.nomorTagihanText.text)) {
                        showNoticeView()
                    }
                }

                is SuccessState -> {
                    // Replaces the stored inquiry with the fresh one, so loadBankBjbStatus sends
                    // current bill data.
                    inquiryDao = state.data as InquiryDomainDao?
                    hideNoticeView()
                    val dao = inquiryDao
                    if (dao != null) {
                        binding.billNumberText.text = dao!!.billNumber
                        val billNumber = dao!!.billNumber
                        // The bill number row is hidden when the number is null or empty.
                        if (billNumber.isNullOrEmpty()) {
                            binding.billNumberLayout.visibility = View.GONE
                        } else {
                            binding.billNumberLayout.visibility = View.VISIBLE
                        }
                        // Principal is the net total minus the penalty, and the total excludes
                        // service charges. For example, net 150000 with penalty 10000 shows a
                        // principal of 140000. Both totals must be non-null or the !! throws.
                        var pokok = dao!!.totalTagihanNetto!!.subtract(dao!!.denda)
                        val denda = dao!!.denda
                        val totalServiceCharge = dao!!.totalServiceCharge
                        var total = dao!!.totalTagihan!!.subtract(totalServiceCharge)

                        binding.nomorTagihanText.text = dao!!.nomorTagihan
                        binding.principalText.text = "Rp  " + CurrencyFormatter.formatCurrency("" + pokok)
                        binding.penaltyText.text = "Rp  " + CurrencyFormatter.formatCurrency("" + denda)
                        binding.totalText.text = "Rp  " + CurrencyFormatter.formatCurrency("" + total)

                        val existingText = getString(AppStringRes.qris_already_paid_but_not_update)
                        val builder = SpannableStringBuilder(existingText)
                        val color = ColorCompat.Resolver.getColor(requireContext(), ColorRes.green_1)
                        // The green colour and the clickable span cover only the last ten
                        // characters of the message; for a 50-character string, that is indexes 40
                        // to 50.
                        val start = builder.length - 10
                        val end = builder.length
                        builder.setSpan(ForegroundColorSpan(color), start, end, 0)
                        builder.setSpan(ResetStatusSpan(this), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        binding.alreadyPaidText.text = builder
                        // LinkMovementMethod is needed for the clickable span to receive taps.
                        binding.alreadyPaidText.movementMethod = LinkMovementMethod.getInstance()
                    } else {
                        navigateBack()
                    }
                    // Runs even after navigateBack for a null result, and then sends a null
                    // inquiry.
                    loadBankBjbStatus()
                }
                is ErrorState -> {
                    canRetry = true
                    hideNoticeView()
                    showErrorWithRetry(state.error, LoadRetryAction(this))
                }
                is EmptyState -> {
                    canRetry = true
                    hideNoticeView()
                    showNoConnectionSheet(NoConnectionRetryAction(this))
                }
                null -> {}
            }
        }
        // The region id and the bill number must be non-null, or the !! throws before any request
        // is made.
        taxPaymentViewModel.getTaxInquiry(
            region.kabupatenKotaId!!,
            tp,
            currentDao.nomorTagihan!!,
            false
        )
    }

    fun loadBankBjbStatus() {
        // Observers are cleared first for the same reason as in loadTaxPayment: repeated calls
        // would otherwise stack observers.
        bankBjbViewModel.qrisResult.removeObservers(this)
        bankBjbViewModel.qrisResult.observe(this) { state ->
            when (state) {
                is LoadingState -> {
                    // The notice view is shown only on the first load; later refreshes keep the
                    // current QR visible.
                    if (qrisDao == null) {
                        showNoticeView()
                    }
                }

                is SuccessState -> {
                    hideNoticeView()
                    qrisDao = state.data as BankBJBInvoiceQrisDomainDao

                    var nameText: String? = null
                    var infoText: String? = null
                    var drawable = 0
                    var showQr = false

                    val qris = qrisDao
                    // Status precedence: the invoice's paid flag wins first, then its own
                    // statusTagihan equal to STATUS_PAID. Otherwise the inquiry's status is
                    // matched in order: unpaid, awaiting, paid, expired, settled. No match
                    // navigates back, and an empty status leaves the text null and the icon 0.
                    if (qris!!.paid) {
                        nameText = requireContext().getString(AppStringRes.paid_off)
                        drawable = DrawableIds.ic_check_circle
                    } else {
                        val status = qris.statusTagihan
                        // Concatenating with "" turns a null status into the string "null", which
                        // does not equal STATUS_PAID.
                        if ("" + status == PaymentChannels.STATUS_PAID) {
                            nameText = requireContext().getString(AppStringRes.paid_off)
                            drawable = DrawableIds.ic_check_circle
                        } else {
                            infoText = inquiryDao!!.statusTagihan
                            if (!TextUtils.isEmpty(infoText)) {
                                if (StringMatcher.contains(infoText, PaymentChannels.STATUS_UNPAID, false)) {
                                    nameText = requireContext().getString(AppStringRes.scan_qris_for_pay)
                                    showQr = true
                                } else if (StringMatcher.contains(infoText, PaymentChannels.STATUS_AWAITING, false)) {
                                    nameText = requireContext().getString(AppStringRes.scan_qris_for_pay)
                                    showQr = true
                                } else if (StringMatcher.contains(infoText, PaymentChannels.STATUS_PAID, false)) {
                                    nameText = requireContext().getString(AppStringRes.paid_off)
                                    drawable = DrawableIds.ic_check_circle
                                } else if (StringMatcher.contains(infoText, PaymentChannels.STATUS_EXPIRED, false)) {
                                    nameText = requireContext().getString(AppStringRes.payment_expired)
                                    drawable = DrawableIds.ic_close_circle
                                } else if (StringMatcher.contains(infoText, PaymentChannels.STATUS_SETTLED, false)) {
                                    nameText = requireContext().getString(AppStringRes.paid)
                                    drawable = DrawableIds.ic_check_circle
                                } else {
                                    navigateBack()
                                }
                            }
                        }
                    }

                    // drawable is 0 when no branch picked an icon, including the scan-to-pay case,
                    // where the QR bitmap is set below.
                    binding.qrImageView.setImageResource(drawable)
                    binding.statusText.text = nameText
                    // The save button and the already-paid link are hidden by default and made
                    // visible only for the scan-to-pay case.
                    binding.saveButton.visibility = View.GONE
                    binding.alreadyPaidText.visibility = View.GONE

                    if (showQr) {
                        binding.saveButton.visibility = View.VISIBLE
                        binding.alreadyPaidText.visibility = View.VISIBLE

                        binding.merchantNameText.text = qris!!.merchantName
                        val nmid = qris!!.nmid
                        if (nmid != null) {
                            binding.nmidText.text = getString(AppStringRes.nmid, nmid)
                        }

                        val printedBy = qris!!.printedBy
                        if (printedBy != null) {
                            binding.printedByText.text = getString(AppStringRes.printed_by, printedBy)
                        }

                        val expiredDate = qris!!.expiredDate
                        if (expiredDate != null) {
                            binding.expiredText.text = getString(AppStringRes.expired, expiredDate)
                        }

                        val qrData = qris!!.qrData
                        if (TextUtils.isEmpty(qrData)) {
                            Toast.makeText(requireContext(), getString(AppStringRes.error_message_data_not_found), Toast.LENGTH_SHORT).show()
                            navigateBack()
                        } else {
                            // The app icon stays as a placeholder if QR encoding throws; that
                            // exception navigates back.
                            val defaultIcon = BitmapFactory.decodeResource(resources, DrawableIds.ic_app)
                            binding.qrImageView.setImageBitmap(defaultIcon)
                            try {
                                val encoder = QrEncoder()
                                // The QR is encoded at 400 by 400.
                                val qrImage = QrEncoder.encode(qrData!!, 400, 400)
                                binding.qrImageView.setImageBitmap(qrImage)
                                // Any earlier reset task is cancelled first, so only one is ever
                                // pending; it fires after 60 × 1000 = 60000 ms.
                                if (refreshRunnable != null) {
                                    expiryHandler.removeCallbacks(refreshRunnable!!)
                                }
                                refreshRunnable = BankBjbInvoiceResetTask(this, 0)
                                expiryHandler.postDelayed(refreshRunnable!!, (60 * 1000).toLong())
                            } catch (e: Exception) {
                                navigateBack()
                            }
                        }
                    }
                }

                is ErrorState -> {
                    hideNoticeView()
                    canRetry = true
                    showErrorWithRetry(state.error, InvoiceRetryAction(this))
                }

                is EmptyState -> {
                    hideNoticeView()
                    canRetry = true
                    showGenericError(getString(AppStringRes.error_message_connection_error), ConnectionRetryAction(this))
                }
            }
        }
        // Sends the inquiry stored by the last successful tax inquiry.
        bankBjbViewModel.executeUseCase { bankBjbViewModel.BankBjbStatusRequest(inquiryDao) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // Saving is retried only when no result is a denial; an empty results array also
            // counts as no denial.
            var denied = 0
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    denied++
                }
            }
            if (denied == 0) {
                saveQrToGallery()
            }
        }
    }

    fun saveQrToGallery() {
        val helper = PermissionHelper(requireContext())
        val permissions = ArrayList<String>()
        permissions.add("Read External Storage")
        permissions.add("Write External Storage")
        // When this returns false the method stops, and onRequestPermissionsResult calls it again
        // once every permission is granted.
        if (helper.requestPermissions(this, permissions, permissionRequestCode)) {
            try {
                val cardLayout: View = binding.cardLayout
                // Uses the card's laid-out size, so the card must already be measured and have a
                // nonzero width and height.
                val bitmap = Bitmap.createBitmap(cardLayout.width, cardLayout.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                val background = cardLayout.background
                // The background is painted first so areas the card leaves transparent come out in
                // its colour, or white when it has none.
                if (background != null) {
                    background.draw(canvas)
                } else {
                    canvas.drawColor(Color.WHITE)
                }
                cardLayout.draw(canvas)

                // On API 30 and above, the folder is the app name inside public Downloads; below
                // that, it is the app name at the root of external storage.
                val directory = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    File("" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + getString(AppStringRes.app_name))
                } else {
                    File("" + Environment.getExternalStorageDirectory() + "/" + getString(AppStringRes.app_name))
                }
                if (!directory.exists()) {
                    directory.mkdirs()
                }
                // The file is named after the bill number, for example 12345.png; a second save
                // for the same bill overwrites it.
                val filename = "" + inquiryDao!!.nomorTagihan + ".png"
                val fullPath = "" + directory.absolutePath + "/" + filename
                val fos = FileOutputStream(fullPath)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.close()
                val message = getString(AppStringRes.saved_to_folder, fullPath)
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            } catch (e: IOException) {
            }
        }
    }
}
