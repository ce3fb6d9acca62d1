/*
 * Drives the kiosk flow end to end under Robolectric. Before each test, setUp resets the test
 * backend, adds one required form element to service 71 and signs in the kiosk account.
 * openService launches the app, waits for the service list, checks its two entries, clicks the
 * named one and waits until the request form and its queue sessions have rendered. The printing
 * test routes the printer's Bluetooth socket into PrinterSink, submits, and then checks the stored
 * ticket, the confirmation sheet, the printed text and QR bytes, and back navigation. The other
 * test checks that an empty required field blocks the request.
 */
package co.id.valdevel.installer_smartgov_lite

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.os.Looper
import android.widget.EditText
import android.widget.ListView
import app.formbuilder.widget.WidgetUtils
import co.id.valdevel.installer_smartgov_lite.TestBackend.launch
import co.id.valdevel.installer_smartgov_lite.TestBackend.runUntil
import co.id.valdevel.installer_smartgov_lite.TestBackend.screen
import co.id.valdevel.installer_smartgov_lite.TestBackend.signIn
import co.id.valdevel.installer_smartgov_lite.TestBackend.texts
import co.id.valdevel.installer_smartgov_lite.ui.AppActivity
import com.valdevel.component_bluetooth.BluetoothConnector
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.feature_garrodor_pemda.ui.anjungan.AnjunganCreateRequestFragment
import com.valdevel.feature_garrodor_pemda.ui.anjungan.AnjunganFragment
import java.io.ByteArrayOutputStream
import java.io.PipedOutputStream
import java.time.Duration
import java.time.LocalDate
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

/** A kiosk account's start: its splash opens the kiosk, whose service form takes and prints a queue ticket. */
@RunWith(RobolectricTestRunner::class)
class KioskTest {
    /**
     * Saved as BLUETOOTHMAC and used to fetch the shadowed remote device, so the app's printer
     * connection and the socket configured in the test are the same.
     */
    private val printerMac = "00:11:22:33:AA:BB"
    /**
     * Assigned in setUp from the backend returned by TestBackend.reset(); submitted tickets appear
     * in its tickets list.
     */
    private lateinit var store: Store
    private lateinit var backend: stub.server.BackendStub

    /** What the app writes to the printer's socket (Robolectric's Bluetooth shadows stand for the device). */
    private class PrinterSink : PipedOutputStream() {
        /**
         * Collects every byte the app writes, so the print job can be read after the socket is
         * closed.
         */
        val bytes = ByteArrayOutputStream()
        /**
         * Polled from the test thread inside runUntil while the app may write and close from
         * another thread; volatile makes the change visible there.
         */
        @Volatile var closed = false
        /**
         * Both write overloads go straight into bytes under its lock and never touch the inherited
         * pipe, so no connected reader is needed for writes to succeed.
         */
        override fun write(b: Int) = synchronized(bytes) { bytes.write(b) }
        override fun write(b: ByteArray, off: Int, len: Int) = synchronized(bytes) { bytes.write(b, off, len) }
        /**
         * Nothing to push: written bytes are already in the buffer.
         */
        override fun flush() {}
        /**
         * Only records the close, which marks the end of the print job; the test waits for it
         * before reading bytes.
         */
        override fun close() { closed = true }
    }

    @Before
    fun setUp() {
        // A fresh backend per test, so a ticket from an earlier test can never make
        // store.tickets.single() fail.
        backend = TestBackend.reset()
        store = backend.store
        // Service 71 asks for the applicant's name.
        store.formElements.add(Store.FormElement(71, 9001, "Nama pemohon", required = true))
        // The kiosk account; openService's launch waits for AnjunganFragment, the screen the
        // splash opens for it.
        signIn(store.users.first { it.userName == "anjungan" })
    }

    @After
    fun tearDown() {
        // Clears the shadowed Bluetooth devices and their configured sockets, so the next test
        // starts without the sink.
        ShadowBluetoothDevice.reset()
        // Each test's application starts Koin; stopping it here lets the next start succeed.
        stopKoin()
    }

    /** Launches the app, waits past the splash for the kiosk, and opens the named service's form. */
    private fun openService(name: String): Pair<AppActivity, AnjunganCreateRequestFragment> {
        // launch returns once the predicate holds, here when the kiosk fragment is the current
        // screen.
        val activity = launch { screen(it) is AnjunganFragment }
        val services = activity.findViewById<ListView>(R.id.rv_services)!!
        // The adapter fills only after the services load, so wait for at least one row before
        // reading it.
        runUntil { (services.adapter?.count ?: 0) > 0 }
        val names = (0 until services.count).map { services.adapter.getItem(it) }
        // Pins the order, since the click below goes by position: the name's index in this list.
        assertEquals(listOf("Perekaman KTP-el", "Surat Keterangan Pindah"), names)
        // A null view is enough for performItemClick; an unknown name would pass index -1.
        services.performItemClick(null, names.indexOf(name), 0)
        // The form of the citizen's request (its base), with the service's queue sessions of the day.
        runUntil { (screen(activity) as? AnjunganCreateRequestFragment)?.let { it.createBinding.layoutForm.childCount > 0 && it.createBinding.rvQueueSession.childCount > 0 } == true }
        return activity to screen(activity) as AnjunganCreateRequestFragment
    }

    @Test
    fun queueTicketIsStoredShownAndPrinted() {
        // Granted on the shadowed application before the socket is used, so the app's Bluetooth
        // connect checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(printerMac)
        val sink = PrinterSink()
        // The shadowed RFCOMM socket for the serial-port UUID gets the sink as its output stream,
        // so whatever the app prints lands in sink.
        shadowOf(device.createRfcommSocketToServiceRecord(BluetoothConnector.SERIAL_PORT)).setOutputStream(sink)
        // commit writes the printer address synchronously, before the app is launched and reads
        // it.
        TestBackend.prefs().edit().putString("BLUETOOTHMAC", printerMac).commit()

        val (activity, form) = openService("Perekaman KTP-el")
        // The input is found by the tag that WidgetUtils.widgetKey builds from element 9001, the
        // one seeded in setUp.
        form.createBinding.layoutForm.findViewWithTag<EditText>(WidgetUtils.widgetKey(ElementDomainDao(elementId = 9001)))!!.setText("Siti Aminah")
        // Today is the queue day the form chose; the morning session is picked.
        form.createBinding.rvQueueSession.getChildAt(0).performClick()
        form.createBinding.btnSubmit.performClick()
        // Waits until the app closes the printer stream; only then are the store, the sheet and
        // the sink read.
        runUntil { sink.closed }

        // single() also fails if the submission created more than one ticket.
        val ticket = store.tickets.single()
        assertEquals("71", ticket.fields["ticket_category_id"])
        assertEquals("Siti Aminah", ticket.results.single { it.label == "Nama pemohon" }.value)
        // The queue date is stored as today's ISO date, the form of LocalDate.toString().
        assertEquals(LocalDate.now().toString(), ticket.fields["tanggal_antrian"])
        assertEquals("900", ticket.fields["schedule_id"])
        assertEquals("A001", ticket.queueCode)
        assertEquals("Your queue number is A001", activity.getBinding().tvBottomSheetDetail.text.toString())
        // ISO-8859-1 maps each byte to exactly one char, so printer commands and bitmap bytes
        // survive as a searchable string.
        val printed = String(sink.bytes.toByteArray(), Charsets.ISO_8859_1)
        assertTrue(printed, printed.contains("Perekaman KTP-el\n") && printed.contains("Queue number\n") && printed.contains("A001\n"))
        // Rebuilds the QR for this ticket id at size 250 and converts it with the same
        // bitmapToBytes, so containment proves that very image was printed.
        val qr = String(BluetoothConnector.bitmapToBytes(AnjunganCreateRequestFragment.createTicketQrCode(ticket.id, 250)), Charsets.ISO_8859_1)
        assertTrue(printed.contains(qr))

        // The system back then leads to the kiosk's services, not to the citizen's detail of the ticket.
        activity.onBackPressedDispatcher.onBackPressed()
        // Waits for both the kiosk fragment and its refilled list, since the list reloads after
        // the back navigation.
        runUntil { screen(activity) is AnjunganFragment && (activity.findViewById<ListView>(R.id.rv_services)?.count ?: 0) > 0 }
        assertTrue(screen(activity).toString(), screen(activity) is AnjunganFragment)
        val services = activity.findViewById<ListView>(R.id.rv_services)!!
        assertEquals(listOf("Perekaman KTP-el", "Surat Keterangan Pindah"), (0 until services.count).map { services.adapter.getItem(it) })
    }

    @Test
    fun emptyRequiredFieldIsRefused() {
        val (activity, form) = openService("Perekaman KTP-el")
        form.createBinding.btnSubmit.performClick()
        // Advances the main looper by half a second so validation and any posted UI work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        Thread.sleep(300) // a request sent anyway would reach the stand-in by now
        // Validation refused the form locally, so no ticket reached the store.
        assertTrue(store.tickets.isEmpty())
        assertTrue(texts(activity.window.decorView).contains("Mandatory fields must be filled in"))
    }
}
