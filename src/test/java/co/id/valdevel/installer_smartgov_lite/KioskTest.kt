package co.id.valdevel.installer_smartgov_lite

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import co.id.valdevel.installer_smartgov_lite.ui.AppActivity
import com.google.gson.Gson
import com.valdevel.component_bluetooth.BluetoothConnector
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import com.valdevel.domain_user.data.UserRoleDomainDao
import com.valdevel.feature_garrodor_pemda.ui.anjungan.AnjunganCreateRequestFragment
import com.valdevel.feature_garrodor_pemda.ui.anjungan.AnjunganFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import stub.server.Store
import java.io.ByteArrayOutputStream
import java.io.PipedOutputStream
import java.time.Duration

/** A kiosk account's start: its splash opens the kiosk, whose service form takes and prints a queue ticket. */
@RunWith(RobolectricTestRunner::class)
class KioskTest {
    private val printerMac = "00:11:22:33:AA:BB"
    private lateinit var store: Store
    private lateinit var backend: stub.server.BackendStub

    /** What the app writes to the printer's socket (Robolectric's Bluetooth shadows stand for the device). */
    private class PrinterSink : PipedOutputStream() {
        val bytes = ByteArrayOutputStream()
        @Volatile var closed = false
        override fun write(b: Int) = synchronized(bytes) { bytes.write(b) }
        override fun write(b: ByteArray, off: Int, len: Int) = synchronized(bytes) { bytes.write(b, off, len) }
        override fun flush() {}
        override fun close() { closed = true }
    }

    @Before
    fun setUp() {
        backend = TestBackend.reset()
        store = backend.store
        // Service 71 asks for the applicant's name.
        store.formElements.add(Store.FormElement(71, 9001, "Nama pemohon", required = true))
        val token = store.login("anjungan", "kiosk123")!!
        val user = UserDomainDao(id = 2, userName = "anjungan", fullName = "Anjungan Kantor", roles = listOf(UserRoleDomainDao(7, "Anjungan", "Anjungan")))
        val area = LocalGovtDomainDao(id = 1, code = "3201", name = "Kabupaten Contoh", kabupatenKotaId = 3201)
        prefs().edit().putString("USER_TOKEN", token).putString("USER_DATA", Gson().toJson(user))
            .putString("SELECTED_AREA", Gson().toJson(area)).commit()
    }

    @After
    fun tearDown() {
        ShadowBluetoothDevice.reset()
        stopKoin()
    }

    private fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences(TestBackend.ACTIVITY_PREFS, Context.MODE_PRIVATE)

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun shown(activity: AppActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.fr_holder)!!.childFragmentManager.primaryNavigationFragment

    private fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString())
        else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()

    /** Launches the app, waits past the splash for the kiosk, and opens the named service's form. */
    private fun openService(name: String): Pair<AppActivity, AnjunganCreateRequestFragment> {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(AppActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        waitFor("the kiosk screen") { shown(activity) is AnjunganFragment }
        val services = activity.findViewById<ListView>(R.id.rv_services)!!
        waitFor("the queue services") { (services.adapter?.count ?: 0) > 0 }
        val names = (0 until services.count).map { services.adapter.getItem(it) }
        assertEquals(listOf("Perekaman KTP-el", "Surat Keterangan Pindah"), names)
        services.performItemClick(null, names.indexOf(name), 0)
        waitFor("the service form " + backend.requests + " " + shown(activity)) { (shown(activity) as? AnjunganCreateRequestFragment)?.getCreateViewModel()?.form != null }
        shadowOf(Looper.getMainLooper()).idle()
        return activity to shown(activity) as AnjunganCreateRequestFragment
    }

    @Test
    fun queueTicketIsStoredShownAndPrinted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(printerMac)
        val sink = PrinterSink()
        shadowOf(device.createRfcommSocketToServiceRecord(BluetoothConnector.SERIAL_PORT)).setOutputStream(sink)
        prefs().edit().putString("BLUETOOTHMAC", printerMac).commit()

        val (activity, form) = openService("Perekaman KTP-el")
        form.createBinding.layoutForm.let { layout ->
            (0 until layout.childCount).map { layout.getChildAt(it) }.forEach { v -> findEdit(v)?.setText("Siti Aminah") }
        }
        form.createBinding.btnSubmit.performClick()
        waitFor("the printed ticket") { sink.closed }

        val ticket = store.tickets.single()
        assertEquals("71", ticket.fields["ticket_category_id"])
        assertTrue(ticket.fields["form_result"]!!.contains("Siti Aminah"))
        assertEquals("A001", ticket.queueCode)
        assertEquals("Your queue number is A001", activity.getBinding().tvBottomSheetDetail.text.toString())
        val printed = String(sink.bytes.toByteArray(), Charsets.ISO_8859_1)
        assertTrue(printed, printed.contains("Perekaman KTP-el\n") && printed.contains("Queue number\n") && printed.contains("A001\n"))
        val qr = String(BluetoothConnector.bitmapToBytes(AnjunganCreateRequestFragment.createTicketQrCode(ticket.id, 250)), Charsets.ISO_8859_1)
        assertTrue(printed.contains(qr))
    }

    @Test
    fun emptyRequiredFieldIsRefused() {
        val (activity, form) = openService("Perekaman KTP-el")
        form.createBinding.btnSubmit.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(store.tickets.isEmpty())
        assertTrue(texts(activity.window.decorView).contains("Mandatory fields must be filled in"))
    }

    private fun findEdit(view: View): EditText? =
        if (view is EditText) view
        else if (view is ViewGroup) (0 until view.childCount).firstNotNullOfOrNull { findEdit(view.getChildAt(it)) } else null
}
