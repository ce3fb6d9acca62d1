/*
 * Shows a QRIS payment screen for one tax bill. On start it reads a saved inquiry as JSON from
 * preferences and asks TaxPaymentViewModel for a fresh inquiry. A successful inquiry fills the
 * bill details and then starts requestInvoice, which asks BankLampungViewModel for the QRIS
 * invoice and shows either a QR code or a payment status. inquiryDao, qrisDomainDao and needsRetry
 * are shared by both observers, and invoiceType from onInitialize must be set before onStart runs.
 * A failed or empty result sets needsRetry, so that hiding the error sheet or tapping the image
 * leaves the screen. The save button renders the card into an image file once storage permissions
 * are granted.
 */
package com.valdevel.feature_tax_object.ui.payment.qris.bankLampung

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_banklampung.data.BankLampungInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.ui.payment.base.BasePaymentFragment
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel
import constants.BillTypes
import constants.PaymentChannels
import databinding.FragmentQrisBinding
import app.files.CurrencyFormatter
import app.files.PermissionHelper
import app.lampung.invoice.callTaxInvoiceCoroutine
import invoice.ExpiryRunnable
import app.lampung.invoice.RefreshTaxPaymentLambda as RefreshInquiryLambda
import app.lampung.invoice.RefreshInvoiceLambda
import app.lampung.invoice.ResendClickSpan
import app.lampung.invoice.ResumeTaxPaymentLambda as ResumeInquiryLambda
import app.lampung.invoice.ResumeInvoiceLambda
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prefs.PreferenceHelper
import qrcode.QrCodeGenerator
import android.support.v4.media.SelectionLog
import app.resource.AppLayoutRes
import app.resource.AppStringRes
import app.resource.ColorRes
import app.resource.DrawableIds
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class BankLampungInvoiceFragment : BaseAppFragment() {

    /**
     * Parsed from preferences in onStart, then replaced by the server result when the inquiry
     * succeeds. requestInvoice and saveQrisToGallery dereference it with !!, so they may run only
     * after it is set.
     */
    private var inquiryDao: InquiryDomainDao? = null
    /**
     * Stays null until the first invoice success. While it is null, a loading state shows the
     * notice view, and once it is set a refresh keeps the current QR on screen.
     */
    var qrisDomainDao: BankLampungInvoiceQrisDomainDao? = null
    /**
     * Set to true by an error or empty result from either request, and cleared only by an inquiry
     * loading state. While it is true, onSheetHidden and a tap on the image navigate back.
     */
    private var needsRetry = false
    private val bindingHolder =
        FragmentAutoClearedValueBinding<FragmentQrisBinding>(FragmentQrisBinding::bind)
    val binding: FragmentQrisBinding by bindingHolder
    /**
     * At most one is pending at a time: each new QR removes the previous runnable before posting a
     * new one, and onPause removes it.
     */
    var expiryRunnable: ExpiryRunnable? = null
    /**
     * Removed from pendingHandler in onPause whenever it is non-null.
     */
    var pendingRunnable: Runnable? = null
    /**
     * -1 means the argument was absent, and onStart then leaves the screen. Other values are
     * mapped to a bill type code in requestTaxPayment.
     */
    private var invoiceType = -1
    private val taxPaymentViewModel by viewModel<TaxPaymentViewModel>()
    private val bankLampungViewModel by viewModel<BankLampungViewModel>()
    /**
     * Both handlers post to the main looper, so their runnables run on the UI thread and may touch
     * views.
     */
    val expiryHandler = Handler(Looper.getMainLooper())
    val pendingHandler = Handler(Looper.getMainLooper())
    /**
     * Passed to the permission helper and matched in onRequestPermissionsResult so that the save
     * can resume after a grant.
     */
    private val permissionRequestCode = 5235
    override fun onInitialize() {
        // The argument key is the value of a string resource. The default -1 applies when the
        // argument is missing.
        invoiceType =
            requireArguments().getInt(getString(AppStringRes.pass_parent), -1)
    }

    override fun getLayoutId(): Int {
        return AppLayoutRes.fragment_qris
    }

    override fun setupListeners() {
        // Logs the selection and then starts the save, which may first ask for permissions and
        // finish later in onRequestPermissionsResult.
        binding.saveButton.setOnClickListener {
            if (it.context != null) SelectionLog.logSelection(it, ValdevelApp, it)
            saveQrisToGallery()
        }
        // A tap on the image does something only after a failed request, and then it goes back
        // instead of retrying.
        imageView.setOnClickListener {
            if (it.context != null) SelectionLog.logSelection(it, ValdevelApp, it)
            if (needsRetry) {
                navigateBack()
            }
        }
    }

    /**
     * Requires inquiryDao from onStart. It returns silently when that value or the selected area
     * is missing, leaving the screen as it is. The observer is removed before it is added again,
     * so repeated calls from the retry lambdas never stack observers or handle a state twice.
     */
    fun requestTaxPayment() {
        val dao = inquiryDao ?: return
        // The preference holds the chosen area as JSON. A parse failure is printed and treated
        // like a missing area.
        val selectedArea = PreferenceHelper.getString("SELECTED_AREA")
        var localGovtDomainDao: LocalGovtDomainDao? = null
        if (!TextUtils.isEmpty(selectedArea)) {
            try {
                localGovtDomainDao = ValdevelApp.ClassFirstJson.fromJson(LocalGovtDomainDao::class.java, selectedArea!!) as LocalGovtDomainDao?
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Without an area there is no city id, so no inquiry is sent.
        if (localGovtDomainDao == null) return

        // An empty bill number text means no details have been rendered yet, so the notice view
        // covers the blank screen. On a refresh the earlier details stay visible.
        if (TextUtils.isEmpty(binding.nomorTagihanText.text)) {
            showNoticeView()
        }

        // Falls back to CODE_PBB. For example, invoiceType TYPE_BPHTB gives CODE_BPHTB, and any
        // value not listed keeps CODE_PBB.
        var type: String = BillTypes.CODE_PBB
        when (invoiceType) {
            BillTypes.TYPE_REGIONAL -> type = BillTypes.CODE_REGIONAL
            BillTypes.TYPE_PBB -> type = BillTypes.CODE_PBB
            BillTypes.TYPE_BPHTB -> type = BillTypes.CODE_BPHTB
        }

        val cityId = localGovtDomainDao.kabupatenKotaId
        taxPaymentViewModel.inquiryResult.removeObservers(this@BankLampungInvoiceFragment)
        taxPaymentViewModel.inquiryResult.observe(this@BankLampungInvoiceFragment) { state ->
            when (state) {
                // A null state is ignored.
                null -> {}
                is LoadingState -> {
                    needsRetry = false
                    if (TextUtils.isEmpty(binding.nomorTagihanText.text)) {
                        showNoticeView()
                    }
                }

                is SuccessState -> {
                    // The fresh server result replaces the copy from preferences, so
                    // requestInvoice and the saved file name use the new values.
                    inquiryDao = state.value
                    hideNoticeView()
                    val currentDao = inquiryDao
                    if (currentDao != null) {
                        // Optional rows are reset before the type branch, and each branch shows
                        // again only the rows it fills.
                        binding.taxDetailWpLayout.visibility = View.VISIBLE
                        binding.taxDetailOpType2Layout.visibility = View.GONE
                        binding.taxDetailSurfaceLayout.visibility = View.GONE
                        binding.taxDetailBuildingLayout.visibility = View.GONE

                        binding.taxDetailNameText.text = currentDao.namaOp
                        binding.taxDetailAddressText.text = currentDao.alamatOp

                        // Month M with year Y shows "M/Y" and a year alone shows "Y". With neither
                        // value, the previous period text stays.
                        if (!TextUtils.isEmpty(currentDao.bulanPajak) && !TextUtils.isEmpty(currentDao.tahunPajak)) {
                            val periode = currentDao.bulanPajak + "/" + currentDao.tahunPajak
                            binding.taxDetailPeriodeText.text = periode
                        } else if (!TextUtils.isEmpty(currentDao.tahunPajak)) {
                            binding.taxDetailPeriodeText.text = currentDao.tahunPajak
                        }

                        // PBB formats noOp with NpwpFormatter and shows land and building areas
                        // through the currency formatter with "m²".
                        if (currentDao.typeOp == BillTypes.TYPE_PBB) {
                            binding.taxDetailOpTypeText.text = this@BankLampungInvoiceFragment.getString(AppStringRes.nop)
                            binding.taxDetailPeriodeLabelText.text = this@BankLampungInvoiceFragment.getString(AppStringRes.year)

                            val formattedNpwp =
                                BasePaymentFragment.NpwpFormatter.formatNpwp(currentDao.noOp)
                            binding.taxDetailOpIdText.text = formattedNpwp

                            binding.taxDetailSurfaceLayout.visibility = View.VISIBLE
                            val formattedLuas =
                                CurrencyFormatter.formatCurrency(currentDao.luasTanah.toString())
                            binding.taxDetailSurfaceText.text = "$formattedLuas m²"

                            binding.taxDetailBuildingLayout.visibility = View.VISIBLE
                            val formattedLuasBangunan = CurrencyFormatter.formatCurrency(
                                currentDao.luasBangunan.toString()
                            )
                            binding.taxDetailBuildingText.text = "$formattedLuasBangunan m²"
                        } else if (currentDao.typeOp == BillTypes.TYPE_REGIONAL) {
                            binding.taxDetailOpIdText.text = currentDao.noOp

                            binding.taxDetailOpTypeText.text = this@BankLampungInvoiceFragment.getString(AppStringRes.nopd)
                            binding.taxDetailOpId2Text.text = currentDao.npwpd
                            binding.taxDetailOpType2Text.text = this@BankLampungInvoiceFragment.getString(AppStringRes.npwpd)
                            binding.taxDetailOpType2Layout.visibility = View.VISIBLE
                        } else {
                            binding.taxDetailOpIdText.text = currentDao.nomorTagihan

                            binding.taxDetailOpTypeText.text = this@BankLampungInvoiceFragment.getString(AppStringRes.bphtb_number)
                            binding.taxDetailPeriodeLabelText.text = this@BankLampungInvoiceFragment.getString(AppStringRes.year)

                            binding.taxDetailNameText.text = currentDao.namaOp
                            binding.taxDetailAddressText.text = currentDao.alamatOp

                            if (!TextUtils.isEmpty(currentDao.bulanPajak) && !TextUtils.isEmpty(currentDao.tahunPajak)) {
                                val periode = currentDao.bulanPajak + "/" + currentDao.tahunPajak
                                binding.taxDetailPeriodeText.text = periode
                            } else if (!TextUtils.isEmpty(currentDao.tahunPajak)) {
                                binding.taxDetailPeriodeText.text = currentDao.tahunPajak
                            }
                        }

                        binding.billNumberText.text = currentDao.billNumber
                        // The bill number row is hidden when the value is null or empty.
                        if (currentDao.billNumber.isNullOrEmpty()) {
                            binding.billNumberLayout.visibility = View.GONE
                        } else {
                            binding.billNumberLayout.visibility = View.VISIBLE
                        }

                        // principal = totalTagihanNetto − denda and total = totalTagihan −
                        // totalServiceCharge. For example, a netto of 110000 with a denda of 10000
                        // shows 100000, and a totalTagihan of 112500 with a service charge of 2500
                        // shows 110000. A null totalTagihanNetto or totalTagihan throws at !!.
                        val totalTax = currentDao.totalTagihanNetto!!.subtract(
                            currentDao.denda
                        )
                        val denda = currentDao.denda
                        val serviceCharge = currentDao.totalServiceCharge
                        val total = currentDao.totalTagihan!!.subtract(serviceCharge)

                        binding.nomorTagihanText.text = currentDao.nomorTagihan
                        binding.principalText.text =
                            "Rp  " + CurrencyFormatter.formatCurrency("$totalTax")
                        binding.penaltyText.text =
                            "Rp  " + CurrencyFormatter.formatCurrency("$denda")
                        binding.totalText.text =
                            "Rp  " + CurrencyFormatter.formatCurrency("$total")

                        // The span range text.length − 10 until text.length needs the string
                        // resource to be at least 10 characters long, or setSpan throws.
                        val text = SpannableStringBuilder(this@BankLampungInvoiceFragment.getString(AppStringRes.qris_already_paid_but_not_update))
                        val resendClickSpan = ResendClickSpan(this@BankLampungInvoiceFragment)
                        // The last 10 characters of the message act as the clickable link
                        text.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    requireContext(), ColorRes.green_1
                                )
                            ),
                            text.length - 10,
                            text.length,
                            0
                        )
                        // Uses the same range as the colour span, so the coloured characters are
                        // exactly the ones ResendClickSpan covers.
                        text.setSpan(
                            resendClickSpan,
                            text.length - 10,
                            text.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        binding.alreadyPaidText.text = text
                        // Lets touches on the TextView reach clickable spans in its text.
                        binding.alreadyPaidText.movementMethod = LinkMovementMethod.getInstance()
                    } else {
                        // A null value leaves the screen and skips requestInvoice.
                        navigateBack()
                        return@observe
                    }
                    // The invoice is requested only after an inquiry success, because
                    // callTaxInvoiceCoroutine is given inquiryDao.
                    requestInvoice()
                }

                is ErrorState -> {
                    // Passes a ResumeInquiryLambda wrapping this fragment as the retry action.
                    // needsRetry makes a dismissed sheet leave the screen.
                    needsRetry = true
                    hideNoticeView()
                    showErrorWithRetry(state.throwable, ResumeInquiryLambda(this@BankLampungInvoiceFragment))
                }

                is EmptyState -> {
                    needsRetry = true
                    hideNoticeView()
                    // An empty result shows the no-connection sheet with a RefreshInquiryLambda
                    // and also sets needsRetry.
                    showNoConnectionSheet(RefreshInquiryLambda(this@BankLampungInvoiceFragment))
                }
            }
        }
        // Runs after the observer is attached, so every state the call emits is handled above.
        taxPaymentViewModel.getTaxInquiry(
            cityId,
            type,
            dao.nomorTagihan,
            false
        )
    }

    /**
     * Observes BankLampungViewModel.state in the same remove-then-observe way, then runs
     * callTaxInvoiceCoroutine through executeUseCase. Because inquiryDao is dereferenced with !!,
     * this must follow a successful inquiry.
     */
    fun requestInvoice() {
        bankLampungViewModel.state.removeObservers(this@BankLampungInvoiceFragment)
        bankLampungViewModel.state.observe(this@BankLampungInvoiceFragment) { state ->
            when (state) {
                is LoadingState -> {
                    // Only the first load shows the notice view. Later loads keep the current QR
                    // visible.
                    if (qrisDomainDao == null) {
                        showNoticeView()
                    }
                }

                is SuccessState -> {
                    hideNoticeView()
                    qrisDomainDao = state.value
                    // Checks run in order: the invoice paid flag, then the invoice statusTagihan,
                    // then the inquiry statusTagihan compared case-sensitively. Only WAITING and
                    // UNPAID set canDisplay. For example, paid false with an inquiry status of
                    // STATUS_EXPIRED shows payment_expired with the close icon and no QR.
                    var uiMessage: String? = null
                    var uiDrawable = 0
                    var canDisplay = false
                    if (qrisDomainDao!!.paid) {
                        uiMessage = requireContext().getString(AppStringRes.paid_off)
                        uiDrawable = DrawableIds.ic_check_circle
                    } else if ("" + qrisDomainDao!!.statusTagihan == PaymentChannels.STATUS_PAID_OFF) {
                        uiMessage = requireContext().getString( AppStringRes.paid_off)
                        uiDrawable = DrawableIds.ic_check_circle
                    } else if (!TextUtils.isEmpty(inquiryDao!!.statusTagihan)) {
                        if (inquiryDao!!.statusTagihan.equals(PaymentChannels.STATUS_WAITING, ignoreCase = false)) {
                            uiMessage = requireContext().getString(AppStringRes.scan_qris_for_pay)
                            canDisplay = true
                        } else if (inquiryDao!!.statusTagihan.equals(PaymentChannels.STATUS_UNPAID, ignoreCase = false)) {
                            uiMessage = requireContext().getString(AppStringRes.scan_qris_for_pay)
                            canDisplay = true
                        } else if (inquiryDao!!.statusTagihan.equals(PaymentChannels.STATUS_PAID_OFF, ignoreCase = false)) {
                            uiMessage = requireContext().getString(AppStringRes.paid_off).toString()
                            uiDrawable = DrawableIds.ic_check_circle
                        } else if (inquiryDao!!.statusTagihan.equals(PaymentChannels.STATUS_EXPIRED, ignoreCase = false)) {
                            uiMessage = requireContext().getString(AppStringRes.payment_expired)
                            uiDrawable = DrawableIds.ic_close_circle
                        } else if (inquiryDao!!.statusTagihan.equals(PaymentChannels.STATUS_PAID, ignoreCase = false)) {
                            uiMessage = requireContext().getString(AppStringRes.paid)
                            uiDrawable = DrawableIds.ic_check_circle
                        } else {
                            // An unknown status calls navigateBack, yet the view updates below
                            // still run with a null message and drawable 0.
                            navigateBack()
                        }
                    }
                    // Resource 0 clears the image. The save button and the already-paid link are
                    // hidden unless canDisplay is true.
                    binding.qrImageView.setImageResource(uiDrawable)
                    binding.statusText.text = uiMessage
                    binding.saveButton.visibility = View.GONE
                    binding.alreadyPaidText.visibility = View.GONE
                    if (canDisplay) {
                        binding.saveButton.visibility = View.VISIBLE
                        binding.alreadyPaidText.visibility = View.VISIBLE
                        // business_name is shown first and is overwritten by merchantName when
                        // that is non-null. In the same way, national_merchant_id is overridden by
                        // additionalInfo.nationalMerchantID.
                        binding.merchantNameText.text = qrisDomainDao!!.business_name
                        val nmid: String? = qrisDomainDao!!.national_merchant_id
                        if (nmid != null) {
                            binding.nmidText.text = this@BankLampungInvoiceFragment.getString(AppStringRes.nmid, nmid)
                        }

                        val printedBy = qrisDomainDao!!.printedBy
                        if (printedBy != null) {
                            binding.printedByText.text =
                                this@BankLampungInvoiceFragment.getString(AppStringRes.printed_by, printedBy)
                        }

                        val expiredDateTime = qrisDomainDao!!.expired_date_time
                        if (expiredDateTime != null) {
                            binding.expiredText.text =
                                this@BankLampungInvoiceFragment.getString(AppStringRes.expired, expiredDateTime)
                        }

                        val merchantName = qrisDomainDao!!.merchantName
                        if (merchantName != null) {
                            binding.merchantNameText.text = merchantName
                        }

                        val additionalInfo = qrisDomainDao!!.additionalInfo
                        if (additionalInfo != null) {
                            val nationalMerchantID = additionalInfo.nationalMerchantID
                            if (nationalMerchantID != null) {
                                binding.nmidText.text =
                                    this@BankLampungInvoiceFragment.getString(AppStringRes.nmid, nationalMerchantID)
                            }
                        }
                        val data = qrisDomainDao!!.qrData
                        // Without QR data there is nothing to show, so a toast appears and the
                        // screen closes.
                        if (TextUtils.isEmpty(data)) {
                            Toast.makeText(
                                requireContext(),
                                this@BankLampungInvoiceFragment.getString(AppStringRes.error_message_data_not_found),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            navigateBack()
                        } else {
                            // The app icon is a placeholder until the QR bitmap replaces it. Any
                            // exception while generating leaves the screen.
                            binding.qrImageView.setImageBitmap(
                                BitmapFactory.decodeResource(
                                    resources,
                                    DrawableIds.ic_app
                                )
                            )
                            try {
                                // Produces a 400 × 400 bitmap from qrData, which is set straight
                                // on the image view.
                                val bitMatrix = QrCodeGenerator().generate(
                                    data!!,
                                    400,
                                    400
                                )
                                binding.qrImageView.setImageBitmap(bitMatrix)

                                // Cancels the earlier runnable, then posts a new one after 60000
                                // ms (60 s), so every render restarts the 60 s countdown.
                                if (expiryRunnable != null) {
                                    expiryHandler.removeCallbacks(expiryRunnable!!)
                                }
                                expiryRunnable = ExpiryRunnable(this@BankLampungInvoiceFragment, 0)
                                expiryHandler.postDelayed(expiryRunnable!!, 60000)
                            } catch (e: Exception) {
                                navigateBack()
                            }
                        }
                    }
                }

                is ErrorState -> {
                    // Error and empty results set needsRetry. Error passes ResumeInvoiceLambda,
                    // and empty passes RefreshInvoiceLambda with a connection message.
                    hideNoticeView()
                    needsRetry = true
                    showErrorWithRetry(state.throwable, ResumeInvoiceLambda(this@BankLampungInvoiceFragment))
                }

                is EmptyState -> {
                    hideNoticeView()
                    needsRetry = true
                    showGenericError(
                        this@BankLampungInvoiceFragment.getString(AppStringRes.error_message_connection_error),
                        RefreshInvoiceLambda(this@BankLampungInvoiceFragment)
                    )
                }
            }
        }
        // Called after observe, so the states the use case produces reach the observer above.
        bankLampungViewModel.executeUseCase { callTaxInvoiceCoroutine(bankLampungViewModel, inquiryDao!!) }
    }

    /**
     * Every start reads preferences again and requests again, so coming back to the screen
     * refreshes both the inquiry and the invoice.
     */
    override fun onStart() {
        super.onStart()
        val strTitle: String = getString(AppStringRes.qris_payment)
        showActionBarTitle(strTitle, null, 0)
        val data =
            PreferenceHelper.getString(this@BankLampungInvoiceFragment.getString(AppStringRes.banklampung_inquiry))
        // A missing argument or missing saved inquiry leaves the screen without any request.
        if (invoiceType == -1 || TextUtils.isEmpty(data)) {
            navigateBack()
        } else {
            try {
                inquiryDao = ValdevelApp.ClassFirstJson.fromJson(InquiryDomainDao::class.java, data!!) as InquiryDomainDao?
            } catch (e: Exception) {
                e.printStackTrace()
                // After a parse failure requestTaxPayment still runs. It returns at once if
                // inquiryDao is null, but uses a value kept from an earlier start otherwise.
                navigateBack()
            }
            requestTaxPayment()
        }
    }

    override fun onLoadData() {}
    /**
     * Called when a sheet is hidden. After an error or empty result this leaves the screen instead
     * of staying on a blank one.
     */
    override fun onSheetHidden() {
        if (needsRetry) {
            navigateBack()
        }
    }

    /**
     * Pending runnables are removed so they do not fire while the screen is paused. onStart
     * requests again and posts a new expiry runnable.
     */
    override fun onPause() {
        super.onPause()
        if (expiryRunnable != null) {
            expiryHandler.removeCallbacks(expiryRunnable!!)
        }
        if (pendingRunnable != null) {
            pendingHandler.removeCallbacks(pendingRunnable!!)
        }
    }

    /**
     * requestPermissions returns true when the save can go ahead now. Otherwise the save runs
     * again from onRequestPermissionsResult.
     */
    private fun saveQrisToGallery() {
        val permissionHelper = PermissionHelper(requireContext())
        val permissionList = ArrayList<String>()
        permissionList.add("Read External Storage")
        permissionList.add("Write External Storage")
        val permission = permissionHelper.requestPermissions(
            this@BankLampungInvoiceFragment, permissionList, permissionRequestCode
        )
        if (permission) {
            try {
                val view: View = binding.cardLayout
                // Makes a bitmap the size of the card. The card's background is drawn first, or
                // white when it has none, and then the view is drawn over it.
                val bitmap = Bitmap.createBitmap(
                    view.width, view.height, Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                val drawable = view.background
                drawable?.draw(canvas) ?: canvas.drawColor(Color.WHITE)
                view.draw(canvas)
                // API 30 and above write into the public Downloads folder, while older versions
                // write to the external storage root. Both use a subfolder named after the app.
                val root: File = if (Build.VERSION.SDK_INT >= 30) {
                    File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                            .toString() + "/" + this@BankLampungInvoiceFragment.getString(
                            AppStringRes.app_name
                        )
                    )
                } else {
                    File(
                        Environment.getExternalStorageDirectory()
                            .toString() + "/" + this@BankLampungInvoiceFragment.getString(
                            AppStringRes.app_name
                        )
                    )
                }
                val isDirectoryCreated = root.exists()
                // Creates the folder and any missing parents on first use.
                if (!isDirectoryCreated) {
                    root.mkdirs()
                }
                // The file is named after the bill number, so saving the same bill again
                // overwrites the earlier file.
                val fileName = "${inquiryDao!!.nomorTagihan}.png"
                val file = File(root.absolutePath + "/" + fileName)
                val fileOutputStream = FileOutputStream(file.getAbsolutePath())
                // Writes the bitmap at quality 100. The toast shows the absolute path that was
                // written.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                fileOutputStream.close()
                Toast.makeText(
                    requireContext(), getString(AppStringRes.saved_to_folder, file.getAbsolutePath()),
                    Toast.LENGTH_SHORT
                ).show()
            } catch (e: IOException) {
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Counts results that are not granted, and the save runs again only when that count is 0.
        // For example, two results with one denied give a count of 1, so nothing is saved. An
        // empty grantResults also gives 0.
        if (requestCode == permissionRequestCode) {
            var permissionCount = 0
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    permissionCount++
                }
            }
            if (permissionCount == 0) {
                saveQrisToGallery()
            }
        }
    }
}
