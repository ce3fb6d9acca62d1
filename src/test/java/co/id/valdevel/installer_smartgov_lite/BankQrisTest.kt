/*
 * Opens each bank's QRIS invoice page by navigating to its destination id from the home screen.
 * Before that, the PBB bill is written as JSON into the app's preferences under that bank's key.
 * Each test then checks both the request the test backend received and what the page shows. setUp
 * resets the backend and signs a user in before every test. The backend records each request as
 * 'METHOD path' text and keeps created invoices in its store, and every test expects exactly one
 * invoice.
 */
package co.id.valdevel.installer_smartgov_lite

import android.os.Bundle
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import co.id.valdevel.installer_smartgov_lite.TestBackend.launch
import co.id.valdevel.installer_smartgov_lite.TestBackend.prefs
import co.id.valdevel.installer_smartgov_lite.TestBackend.runUntil
import co.id.valdevel.installer_smartgov_lite.TestBackend.screen
import co.id.valdevel.installer_smartgov_lite.TestBackend.signIn
import co.id.valdevel.installer_smartgov_lite.ui.AppActivity
import id.fendador.feature_installer_pemda.ui.home.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stub.server.BackendStub
import stub.server.PaymentRoutes
import stub.server.Store
import java.math.BigDecimal

/**
 * The other banks' QRIS invoice pages, which no line of the app opens: each is opened by its
 * graph id with the bill stored under its bank's key, as the payment-method page does for the
 * regional bank's. Only the banks whose request differs from the regional bank's are tested.
 */
@RunWith(RobolectricTestRunner::class)
class BankQrisTest {
    private lateinit var backend: BackendStub

    /**
     * The bill number is the 18-digit NOP followed by the four-digit tax year, the same two parts
     * the last test expects the page to show.
     */
    private val bill = "320101000100100010" + "2025"

    @Before
    fun setUp() {
        backend = TestBackend.reset()
        signIn(backend.store.users.first { it.userName == "budi" })
    }

    @After
    fun tearDown() = stopKoin()

    /** Home, then the page [destination] with the PBB bill stored under [key]; runs until its status shows. */
    private fun open(destination: Int, key: String): AppActivity {
        // open() first waits until the home fragment has a view, since the navigation controller
        // is taken from the shown fragment.
        val activity = launch { (screen(it) as? HomeFragment)?.view != null }
        // commit() writes synchronously, so the page finds the bill as soon as it opens. The 10 in
        // kodePajak and typeOp is the same 10 that appears as the bill type in the expected
        // request paths.
        prefs().edit().putString(key, "{\"nomorTagihan\":\"$bill\",\"kodePajak\":\"10\",\"typeOp\":10}").commit()
        // The pass_parent argument is the same 10 passed along with the navigation.
        findNavController(screen(activity)!!).navigate(destination, Bundle().apply { putInt("pass_parent", 10) })
        // Every test reads the backend's records only after this wait, by which point the page has
        // shown a status.
        runUntil { screen(activity)?.view?.findViewById<TextView>(R.id.tv_qris_status)?.text?.isNotEmpty() == true }
        return activity
    }

    /**
     * Reads a TextView's text from the currently shown fragment; !! makes a missing view fail the
     * test at once.
     */
    private fun text(activity: AppActivity, id: Int) = screen(activity)!!.requireView().findViewById<TextView>(id)!!.text.toString()

    @Test
    fun norvoLorInvoiceGoesThroughItsInquiryRepositoryOnItsChannel() {
        val activity = open(R.id.bankKaltitaraInvoiceFragment, "norvolor_inquiry")
        val invoice = backend.store.invoices.single()
        assertEquals(bill to "bankaltimtara", invoice.billNumber to invoice.channel)
        // The request list is the failure message, so a mismatch prints every path the backend
        // saw.
        assertTrue(backend.requests.toString(), backend.requests.contains("POST /api/taxpayer/payment/invoice/bill-type/10/client-id/3201/bill-number/$bill/channel/bankaltimtara"))
        // The signature the app sent must equal the one PaymentRoutes computes from the bill and
        // the amount at two decimals, which is 382500.00.
        assertEquals(PaymentRoutes.signature(bill, BigDecimal("382500").setScale(2)), invoice.fields.get("signature").asString)
        assertEquals("Scan the QRIS code to pay", text(activity, R.id.tv_qris_status))
        // The bank's own names of the QRIS data: its creator is the merchant shown.
        assertEquals("PEMDA CONTOH", text(activity, R.id.tv_qris_merchant_name))
        // The total 382500 is grouped with a dot and follows 'Rp' and two spaces.
        assertEquals("Rp  382.500", text(activity, R.id.tv_qris_total))
    }

    @Test
    fun obraTixAsksTheV2QrisInvoiceWhereTheRegionHasTheFendadorModule() {
        // Adding the module to the region changes the request. The user signs in again so the new
        // module list is loaded before the page opens.
        backend.store.regions.first { it.kabupatenKotaId == 3201 }.modules.add(Store.Module(9, "FENDADOR", "Fendador"))
        signIn(backend.store.users.first { it.userName == "budi" })
        val activity = open(R.id.obraTixInvoiceFragment, "obratix_inquiry")
        assertTrue(backend.requests.toString(), backend.requests.contains("POST /api/api/v2/payment/invoice/qris/kabupaten-kota/3201/bill-type/10"))
        val invoice = backend.store.invoices.single()
        assertEquals(bill to "qris", invoice.billNumber to invoice.channel)
        assertEquals("Scan the QRIS code to pay", text(activity, R.id.tv_qris_status))
        assertEquals("NMID: ID10200000003201", text(activity, R.id.tv_qris_nmid))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun nagariShowsTheQrisPictureItsChannelSends() {
        val activity = open(R.id.nagariInvoiceFragment, "nagari_inquiry")
        val invoice = backend.store.invoices.single()
        assertEquals(bill to "selravia", invoice.billNumber to invoice.channel)
        assertEquals("Scan the QRIS code to pay", text(activity, R.id.tv_qris_status))
        // The picture, decoded from Base64 and loaded by Glide, is the code of the server's payload.
        val image = screen(activity)!!.requireView().findViewById<ImageView>(R.id.iv_qris_code)!!
        // decoded reads the ImageView's current bitmap and runs ZXing over it. It returns null
        // while there is no BitmapDrawable yet or no readable code, so it is polled until the
        // picture has arrived.
        val decoded = {
            (image.drawable as? BitmapDrawable)?.bitmap?.let { bitmap ->
                val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
                // RGBLuminanceSource takes the packed ARGB ints copied row by row. A failed decode
                // throws, and runCatching turns that into null.
                runCatching { MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text }.getOrNull()
            }
        }
        runUntil { decoded() != null }
        assertEquals(invoice.qrData, decoded())
    }

    @Test
    fun bankRiauKepriShowsItsNnsAndTheExpiryAsADate() {
        val activity = open(R.id.bankRiauKepriInvoiceFragment, "bankriaukepri_inquiry")
        val invoice = backend.store.invoices.single()
        assertEquals(bill to "brksyariah", invoice.billNumber to invoice.channel)
        assertEquals("NMID: ID10200000003201", text(activity, R.id.tv_qris_nmid))
        assertEquals("Printed by Bank Daerah", text(activity, R.id.tv_qris_printed_by))
        // The server's ISO time is shown as a date in Indonesian.
        val expiry = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", java.util.Locale.US).parse(invoice.expiredAt)
        val shown = java.text.SimpleDateFormat("dd MMMM yyyy HH:mm:ss z", java.util.Locale("id", "ID")).format(expiry)
        assertEquals("Expires: $shown", text(activity, R.id.tv_qris_expired))
    }

    @Test
    fun ixneTecAsksItsInvoiceWithoutABillTypeOnItsChannel() {
        val activity = open(R.id.ixneTecInvoiceFragment, "ixnetec_inquiry")
        // This request path has no bill-type segment, unlike the other banks' paths.
        assertTrue(backend.requests.toString(), backend.requests.contains("POST /api/taxpayer/payment/invoice/client-id/3201/bill-number/$bill/channel/bssb"))
        assertEquals(bill to "bssb", backend.store.invoices.single().let { it.billNumber to it.channel })
        assertEquals("Scan the QRIS code to pay", text(activity, R.id.tv_qris_status))
        assertEquals("Printed by Bank Daerah", text(activity, R.id.tv_qris_printed_by))
    }

    @Test
    fun bankLampungShowsTheTaxObjectOfTheBill() {
        val activity = open(R.id.bankLampungInvoiceFragment, "banklampung_inquiry")
        assertTrue(backend.requests.toString(), backend.requests.contains("POST /api/taxpayer/payment/invoice/bill-type/10/client-id/3201/bill-number/$bill/channel/banklampung"))
        assertEquals("Scan the QRIS code to pay", text(activity, R.id.tv_qris_status))
        assertEquals("NMID: ID10200000003201", text(activity, R.id.tv_qris_nmid))
        // A PBB bill: its NOP, the taxpayer's name and the tax year.
        assertEquals(listOf("NOP", "320101000100100010", "Siti Aminah", "Year", "2025"),
            listOf(R.id.tv_qris_object_id_label, R.id.tv_qris_object_id, R.id.tv_qris_object_name, R.id.tv_qris_period_label, R.id.tv_qris_period).map { text(activity, it) })
    }
}
