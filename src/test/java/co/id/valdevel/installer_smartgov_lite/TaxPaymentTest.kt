/*
 * Walks the tax bill screens against the backend stub: a NOP or bill number is searched, a row's
 * detail sheet is opened, its pay button is pressed and a payment method is chosen. Each test
 * resets the stub and signs in budi. Some tests first add regions, categories, bills or payment
 * settings to the store, which changes what the menus and results show. Results are checked both
 * on screen and in the stub: backend.requests holds lines such as "GET /api/...", and
 * store.invoices holds the invoices the app created. search, payBill and chooseMethod must run in
 * that order, because each one waits through runUntil for the screen the next one needs.
 */
package co.id.valdevel.installer_smartgov_lite

import android.graphics.drawable.BitmapDrawable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.id.valdevel.installer_smartgov_lite.TestBackend.launch
import co.id.valdevel.installer_smartgov_lite.TestBackend.runUntil
import co.id.valdevel.installer_smartgov_lite.TestBackend.screen
import co.id.valdevel.installer_smartgov_lite.TestBackend.signIn
import co.id.valdevel.installer_smartgov_lite.TestBackend.texts
import co.id.valdevel.installer_smartgov_lite.ui.AppActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.valdevel.feature_garrodor_pemda.ui.smartgov.taxInquiry.GovTaxInquiryFragment
import com.valdevel.feature_garrodor_pemda.ui.smartgov.taxInquiry.GovTaxPaymentFragment
import com.valdevel.feature_tax_object.ui.payment.invoice.TaxInvoiceFragment
import com.valdevel.feature_tax_object.ui.payment.manualPayment.ManualPaymentFragment
import com.valdevel.feature_tax_object.ui.payment.paymentMethod.PaymentMethodFragment
import com.valdevel.feature_tax_object.ui.payment.qris.bjb.BankBJBInvoiceFragment
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentFragment
import com.valdevel.feature_garrodor.ui.create.services.CreateRequestServicesFragment
import com.valdevel.feature_garrodor.ui.myrequest.MyRequestFragment
import androidx.navigation.fragment.NavHostFragment
import id.fendador.feature_installer_pemda.ui.home.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.BackendStub
import stub.server.PaymentRoutes
import stub.server.Store

/** Bill inquiry and payment of a signed-in officer, from home's "Tagihan PBB" menu, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class TaxPaymentTest {
    private lateinit var backend: BackendStub

    /**
     * An 18-digit NOP that the store knows, with SPPTs for 2024 and 2025; its inquiry goes to
     * client id 3201, the signed-in region.
     */
    private val nop = "320101000100100010"

    @Before
    fun setUp() {
        backend = TestBackend.reset()
        signIn(backend.store.users.first { it.userName == "budi" })
    }

    @After
    fun tearDown() = stopKoin()

    /** Home, its bill menu labelled label, then the search of number. */
    private fun search(number: String, label: String = "Tagihan PBB"): AppActivity {
        // Waits until the secondary menu lists label, so the click below can find its row.
        val activity = launch { (screen(it) as? HomeFragment)?.let { h -> h.view != null && texts(h.binding.rvSecondaryMenu).contains(label) } == true }
        val menu = (screen(activity) as HomeFragment).binding.rvSecondaryMenu
        (0 until menu.childCount).map { menu.getChildAt(it) }.first { texts(it).contains(label) }.performClick()
        runUntil { (screen(activity) as? GovTaxInquiryFragment)?.view != null }
        searchAgain(activity, number)
        return activity
    }

    private fun searchAgain(activity: AppActivity, number: String) {
        // The search always acts on the inquiry screen that is currently shown, so it also works
        // for a second search on the same screen.
        val inquiry = screen(activity) as GovTaxInquiryFragment
        inquiry.binding.etSearch.setText(number)
        inquiry.binding.btnSearch.performClick()
        // Waits for three things: the stub has received a request for this number, no notice
        // overlay is showing, and exactly one of the list and the empty text is shown. For
        // example, two rows with the empty text hidden pass, while no rows with the empty text
        // hidden keep waiting.
        runUntil {
            backend.requests.any { it.contains("/$number/") } && !inquiry.isNoticeVisible &&
                (inquiry.binding.rvInquiry.childCount > 0) != inquiry.binding.tvEmpty.isShown
        }
    }

    private fun rows(activity: AppActivity): List<List<String>> {
        val list = (screen(activity) as GovTaxInquiryFragment).binding.rvInquiry
        // Only the attached children count, that is, the rows laid out on screen.
        return (0 until list.childCount).map { texts(list.getChildAt(it)) }
    }

    /** The bill of the row showing text picked from the list, its sheet shown with shown, and its pay button pressed. */
    private fun payBill(activity: AppActivity, text: String, shown: List<String>): PaymentMethodFragment {
        val list = (screen(activity) as GovTaxInquiryFragment).binding.rvInquiry
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) }.performClick()
        // The pay button sits in the detail sheet; the sheet's texts are read from the button's
        // parent.
        runUntil { activity.findViewById<View>(R.id.btn_payment_detail_pay)?.isShown == true }
        val pay = activity.findViewById<View>(R.id.btn_payment_detail_pay)!!
        val detail = texts(pay.parent as View)
        // The texts serve as the failure message, so a mismatch shows what the sheet actually
        // contained.
        assertTrue(detail.toString(), detail.containsAll(shown))
        pay.performClick()
        // Waits until methods are listed, so chooseMethod has rows to search.
        runUntil { (screen(activity) as? PaymentMethodFragment)?.view?.let { it.findViewById<RecyclerView>(R.id.rv_method)!!.childCount > 0 } == true }
        return screen(activity) as PaymentMethodFragment
    }

    private fun chooseMethod(activity: AppActivity, method: String) {
        // Searches the attached method rows for the first one whose texts contain method.
        val methods = screen(activity)!!.requireView().findViewById<RecyclerView>(R.id.rv_method)!!
        (0 until methods.childCount).map { methods.getChildAt(it) }.first { texts(it).contains(method) }.performClick()
    }

    @Test
    fun inquiryListsTheBillsOfANopAndAnUnknownNopGetsTheMessage() {
        val activity = search(nop)
        // Both SPPT years of the object, each with its total (principal and penalty).
        val rows = rows(activity)
        // Two rows, one for each SPPT year; the row texts are the failure message.
        assertEquals(rows.toString(), 2, rows.size)
        assertTrue(rows.toString(), rows.any { it.containsAll(listOf("Siti Aminah", "2024", "Rp  350.000")) })
        // 382.500 is 375.000 in principal plus 7.500 in penalty, as the 2025 sheet below itemises;
        // amounts are formatted with two spaces after Rp.
        assertTrue(rows.toString(), rows.any { it.containsAll(listOf("Siti Aminah", "2025", "Rp  382.500")) })
        assertTrue(backend.requests.contains("GET /api/taxpayer/payment/inquiry/client-id/3201/nop/$nop/channel/xendit"))

        val inquiry = screen(activity) as GovTaxInquiryFragment
        // An 18-digit NOP the store lacks, so the search ends with the empty message rather than
        // rows.
        searchAgain(activity, "320101000100100099")
        assertEquals(0, rows(activity).size)
        assertEquals("Data not found", inquiry.binding.tvEmpty.text.toString())

        // A NOP short of its 18 digits is refused before asking.
        inquiry.binding.etSearch.setText("3201010001")
        // Ten digits: the error is asserted without waiting, so the click sets it at once, before
        // any request.
        inquiry.binding.btnSearch.performClick()
        assertEquals("NOP must contain 18 digits", inquiry.binding.etSearch.error?.toString())
    }

    @Test
    fun eachBillTappedShowsItsOwnYearAndAmount() {
        // Inserted first, so the 2023 row is at position 0 of the view model's list.
        backend.store.taxObjects.first { it.nop == nop }.sppts.add(0, Store.Sppt(2023, 300_000, 1_693_526_400_000))
        val activity = search(nop)
        val inquiry = screen(activity) as GovTaxInquiryFragment
        val list = inquiry.binding.rvInquiry
        // Years are tapped out of order, so each tap has to replace the previous sheet's year and
        // total.
        for ((year, total) in listOf("2023" to "Rp  300.000", "2025" to "Rp  382.500", "2024" to "Rp  350.000")) {
            // Positions come from the view model's list, because rows may not be laid out yet.
            val position = inquiry.viewModel.inquiries.indexOfFirst { it.tahunPajak == year }
            list.scrollToPosition(position)
            // Scrolling first lets a holder exist for a row that was off screen.
            runUntil { list.findViewHolderForAdapterPosition(position) != null }
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            // Waits for the year to change, because the previous sheet's texts may still be
            // showing.
            runUntil { activity.findViewById<TextView>(R.id.tv_payment_detail_period)?.text?.toString() == year }
            assertEquals(year, activity.findViewById<TextView>(R.id.tv_payment_detail_period)!!.text.toString())
            assertEquals(total, activity.findViewById<TextView>(R.id.tv_payment_detail_total)!!.text.toString())
        }
    }

    @Test
    fun qrisInvoiceIsMadeWithItsSignatureShowsItsCodeAndShowsPaidOnceMarkedPaid() {
        val activity = search(nop)
        // The sheet lists the principal 375.000, the penalty 7.500 and the total 382.500.
        val methods = payBill(activity, "2025", listOf(nop, "Siti Aminah", "2025", "Rp  375.000", "Rp  7.500", "Rp  382.500", "Unpaid"))
        val offered = texts(methods.requireView())
        assertTrue(offered.toString(), offered.containsAll(listOf("QRIS", "Manual payment")))
        chooseMethod(activity, "QRIS")
        // A non-empty status means the invoice has loaded.
        runUntil { (screen(activity) as? BankBJBInvoiceFragment)?.binding?.statusText?.text?.isNotEmpty() == true }

        val qris = screen(activity) as BankBJBInvoiceFragment
        val invoice = backend.store.invoices.single()
        // The bill number is the NOP followed by the year, such as 320101000100100010 then 2025.
        assertEquals("${nop}2025" to "bankbjb", invoice.billNumber to invoice.channel)
        // The signature is computed by PaymentRoutes.signature over the bill number and the total
        // at scale 2, that is 382500.00.
        assertEquals(PaymentRoutes.signature("${nop}2025", java.math.BigDecimal("382500").setScale(2)), invoice.fields.get("signature").asString)
        assertEquals("Scan the QRIS code to pay", qris.binding.statusText.text.toString())
        assertEquals("Rp  382.500", qris.binding.totalText.text.toString())
        assertEquals("${nop}2025", qris.binding.nomorTagihanText.text.toString())
        // The code drawn is the server's QRIS payload.
        val bitmap = (qris.binding.qrImageView.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // ZXing reads the QR code back from the bitmap's pixels.
        val decoded = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        assertEquals(invoice.qrData, decoded)
        assertFalse(invoice.paid)

        // Paid at the bank: the page's "already paid" link loads it again and shows it paid.
        assertTrue(backend.store.markInvoicePaid("${nop}2025"))
        val link = qris.binding.alreadyPaidText
        (link.text as Spanned).getSpans(0, link.text.length, ClickableSpan::class.java).single().onClick(link)
        runUntil { qris.binding.statusText.text.toString() == "Paid off" }
        assertEquals("Paid off", qris.binding.statusText.text.toString())
        // Reloading fetches the existing invoice and does not create a second one.
        assertEquals(1, backend.store.invoices.size)
    }

    @Test
    fun virtualAccountPaymentOpensTheServersInvoiceOfTheBill() {
        // The region pays its bills through a virtual account, invoiced on the channel fortuna.
        backend.store.paymentMethods[3201] = 1
        // The store setting is changed before the search, so the method list follows it.
        val activity = search(nop)
        val methods = payBill(activity, "2025", listOf(nop, "Siti Aminah", "2025", "Rp  382.500", "Unpaid"))
        val offered = texts(methods.requireView())
        // With this setting, Manual payment is not offered.
        assertTrue(offered.toString(), offered.containsAll(listOf("Virtual account", "QRIS")) && !offered.contains("Manual payment"))
        chooseMethod(activity, "Virtual account")
        runUntil { (screen(activity) as? TaxInvoiceFragment)?.view?.let { shadowOf(it.findViewById<WebView>(R.id.wv_widget)!!).lastLoadedUrl } != null }

        val invoice = backend.store.invoices.single()
        assertEquals("${nop}2025" to "fortuna", invoice.billNumber to invoice.channel)
        val url = shadowOf(screen(activity)!!.requireView().findViewById<WebView>(R.id.wv_widget)!!).lastLoadedUrl
        // The web view loads the stub's page for this invoice id, resolved against baseUrl.
        assertEquals(backend.baseUrl + "payment/invoice/${invoice.id}", url)
        // The page the web view shows is the server's invoice of the bill's total, not paid.
        val page = java.net.URL(url).readText()
        // The invoice page shows the amount unformatted.
        assertTrue(page, page.contains("Rp 382500") && page.contains("UNPAID"))
        assertFalse(invoice.paid)
    }

    @Test
    fun manualPaymentShowsTheRegionsInstructionsForTheBill() {
        val activity = search(nop)
        payBill(activity, "2025", listOf(nop, "Siti Aminah", "2025", "Rp  375.000", "Rp  7.500", "Rp  382.500", "Unpaid"))
        chooseMethod(activity, "Manual payment")
        runUntil { (screen(activity) as? ManualPaymentFragment)?.view != null }

        val page = screen(activity)!!.requireView()
        assertEquals("${nop}2025", page.findViewById<TextView>(R.id.tv_tax_bill_number)!!.text.toString())
        assertEquals("Rp  382.500", page.findViewById<TextView>(R.id.tv_bill)!!.text.toString())
        val html = shadowOf(page.findViewById<WebView>(R.id.wv_manual_payment_method)!!).lastLoadDataWithBaseURL.data
        // The region's manual payment HTML from the store is loaded unchanged.
        assertEquals(backend.store.manualPayments[3201], html)
    }

    @Test
    fun manualPaymentOfABphtbBillShowsItsVirtualAccount() {
        // Region 20, the code's own region, pays BPHTB bills by hand through the bank's virtual
        // account; its taxpayer's bills are found from home's regional tax bill menu by his NPWPD.
        backend.store.regions.add(Store.Region(3, 20, "3220", "Kota Peta", mutableListOf(Store.Module(4, "NON_PBB_BILL", "Tagihan Pajak Daerah"))))
        backend.store.categories.add(Store.Category(623, 20, 11, "Dinas Kependudukan", "Tagihan Pajak Daerah", "NON_PBB_BILL"))
        // P200000001201 is the searched number, 3220250100000001234 becomes the invoice's bill
        // number, and 322001000100200020 is shown on the sheet, for a 5.000.000 bill of 2025.
        backend.store.bphtbBills.add(Store.BphtbBill(20, "P200000001201", "3220250100000001234", "322001000100200020", "Andi Wijaya", 2025, 5_000_000, 1_767_225_600_000))
        backend.store.manualPayments[20] = "<p>Bayar ke rekening virtual (VA) sebelum kadaluarsa.</p>"
        // Signing in again with region 20 makes home's menus and the requests use that region.
        signIn(backend.store.users.first { it.userName == "budi" }, kabupatenKotaId = 20)

        val activity = search("P200000001201", "Tagihan Pajak Daerah")
        assertTrue(rows(activity).single().containsAll(listOf("Andi Wijaya", "2025", "Rp  5.000.000")))
        payBill(activity, "Andi Wijaya", listOf("322001000100200020", "Andi Wijaya", "Rp  5.000.000", "Unpaid"))
        chooseMethod(activity, "Manual payment")
        runUntil { (screen(activity) as? ManualPaymentFragment)?.view?.let { shadowOf(it.findViewById<WebView>(R.id.wv_manual_payment_method)!!).lastLoadDataWithBaseURL } != null }

        val invoice = backend.store.invoices.single()
        // The invoice is created at once on the bankbjb-va channel, keyed by the 19-digit bill
        // number.
        assertEquals("3220250100000001234" to "bankbjb-va", invoice.billNumber to invoice.channel)
        assertEquals(PaymentRoutes.signature("3220250100000001234", java.math.BigDecimal("5000000").setScale(2)), invoice.fields.get("signature").asString)
        val html = shadowOf(screen(activity)!!.requireView().findViewById<WebView>(R.id.wv_manual_payment_method)!!).lastLoadDataWithBaseURL.data
        // The stored text's (VA) is replaced by the invoice's VA number, and its kadaluarsa
        // wording is gone, as the next assertion checks.
        assertTrue(html, html.contains("rekening virtual ${invoice.vaNumber} sebelum"))
        assertFalse(html, html.contains("(VA)") || html.contains("kadaluarsa"))
        assertFalse(invoice.paid)
    }

    @Test
    fun bphtbBillFoundFromHomesBphtbMenuIsShownForPayment() {
        // The BPHTB module puts a BPHTB entry in home's secondary menu.
        backend.store.regions.add(Store.Region(3, 20, "3220", "Kota Peta", mutableListOf(Store.Module(1, "SMARTGOV_LITE", "Smartgov Lite"), Store.Module(5, "BPHTB", "BPHTB"))))
        backend.store.categories.add(Store.Category(624, 20, 11, "Dinas Kependudukan", "BPHTB", "BPHTB"))
        // With a penalty of 100.000, the total becomes 5.000.000 + 100.000 = 5.100.000, as the
        // sheet asserts below.
        backend.store.bphtbBills.add(Store.BphtbBill(20, "P200000001201", "3220250100000001234", "322001000100200020", "Andi Wijaya", 2025, 5_000_000, 1_767_225_600_000, penalty = 100_000))
        signIn(backend.store.users.first { it.userName == "budi" }, kabupatenKotaId = 20)
        val activity = launch { (screen(it) as? HomeFragment)?.let { h -> h.view != null && texts(h.binding.rvSecondaryMenu).contains("BPHTB") } == true }
        val menu = (screen(activity) as HomeFragment).binding.rvSecondaryMenu
        (0 until menu.childCount).map { menu.getChildAt(it) }.first { texts(it).contains("BPHTB") }.performClick()
        runUntil { (screen(activity) as? GovTaxPaymentFragment)?.view != null }
        val payment = screen(activity) as GovTaxPaymentFragment

        // A number short of its 19 digits is refused; the bill's number finds it.
        payment.binding.etBphtb.setText("32202501")
        payment.binding.btnSearch.performClick()
        // Eight digits: the error is set at once and no search runs.
        assertEquals("BPHTB number must contain 19 digits", payment.binding.etBphtb.error?.toString())
        payment.binding.etBphtb.setText("3220250100000001234")
        payment.binding.btnSearch.performClick()
        runUntil { activity.findViewById<View>(R.id.btn_payment_detail_pay)?.isShown == true }
        val pay = activity.findViewById<View>(R.id.btn_payment_detail_pay)!!
        val detail = texts(pay.parent as View)
        assertTrue(detail.toString(), detail.containsAll(listOf("322001000100200020", "Andi Wijaya", "Rp  5.000.000", "Rp  100.000", "Rp  5.100.000", "Unpaid")))
        // The inquiry uses bill-type bphtb and client id 20, the region signed in above.
        assertTrue(backend.requests.toString(), backend.requests.contains("GET /api/taxpayer/payment/inquiry/bill-type/bphtb/client-id/20/bill-number/3220250100000001234/channel/region-l"))

        pay.performClick()
        runUntil { (screen(activity) as? PaymentMethodFragment)?.view?.let { it.findViewById<RecyclerView>(R.id.rv_method)!!.childCount > 0 } == true }
        chooseMethod(activity, "QRIS")
        runUntil { (screen(activity) as? BankBJBInvoiceFragment)?.binding?.statusText?.text?.isNotEmpty() == true }
        assertEquals("Scan the QRIS code to pay", (screen(activity) as BankBJBInvoiceFragment).binding.statusText.text.toString())
        // The invoice path carries bill-type 11, the third value of the category added above, and
        // client id 20.
        assertTrue(backend.requests.contains("POST /api/taxpayer/payment/invoice/bill-type/11/client-id/20/bill-number/3220250100000001234/channel/bankbjb"))
    }

    @Test
    fun bphtbBillIsFoundFromTheCitizensServiceCatalogue() {
        // The catalogue's BPHTB payment (an SPTPD-type service coded BPHTB) opens the tax payment screen.
        backend.store.categories.add(Store.Category(625, 3201, 13, "Badan Pendapatan Daerah", "Bayar BPHTB", "BPHTB", type = 3))
        backend.store.bphtbBills.add(Store.BphtbBill(3201, "P200000001202", "3201250100000005678", "320101000100200030", "Sinta Dewi", 2025, 2_000_000, 1_767_225_600_000))
        signIn(backend.store.users.first { it.userName == "budi" })
        val activity = launch { (screen(it) as? HomeFragment)?.view != null }
        // Navigates straight to the citizen request list by its navigation id instead of through a
        // menu.
        NavHostFragment.findNavController(screen(activity)!!).navigate(R.id.citizenMyRequestFragment)
        runUntil { (screen(activity) as? MyRequestFragment)?.view != null }
        activity.getBinding().fabBottom.performClick()
        // Waits until the view model holds the category, not just until the screen shows.
        runUntil { (screen(activity) as? CreateRequestServicesFragment)?.viewModel?.categories?.any { it.name == "Bayar BPHTB" } == true }
        val rows = (screen(activity) as CreateRequestServicesFragment).requireView().requireViewById<RecyclerView>(R.id.rv_services)
        // A lazy sequence scrolls to each position in turn and stops at the first row whose texts
        // contain the service.
        val row = (0 until rows.adapter!!.itemCount).asSequence().map { i ->
            rows.scrollToPosition(i)
            runUntil { rows.findViewHolderForAdapterPosition(i) != null }
            rows.findViewHolderForAdapterPosition(i)!!.itemView
        }.first { texts(it).contains("Bayar BPHTB") }
        // The click goes to ll_parent inside the row, not to the row view itself.
        row.requireViewById<View>(R.id.ll_parent).performClick()
        runUntil { (screen(activity) as? TaxPaymentFragment)?.view != null }
        val payment = screen(activity) as TaxPaymentFragment
        // It must be the plain TaxPaymentFragment, not the GovTaxPaymentFragment that home's BPHTB
        // menu opens.
        assertFalse(payment is GovTaxPaymentFragment)

        payment.binding.etBphtb.setText("3201250100000005678")
        payment.binding.btnSearch.performClick()
        runUntil { activity.findViewById<View>(R.id.btn_payment_detail_pay)?.isShown == true }
        val detail = texts(activity.findViewById<View>(R.id.btn_payment_detail_pay)!!.parent as View)
        assertTrue(detail.toString(), detail.containsAll(listOf("320101000100200030", "Sinta Dewi", "Rp  2.000.000", "Unpaid")))
        // Only the prefix is checked, so the channel segment of this request is not asserted.
        assertTrue(backend.requests.toString(), backend.requests.any { it.startsWith("GET /api/taxpayer/payment/inquiry/bill-type/bphtb/client-id/3201/bill-number/3201250100000005678/") })
    }
}
