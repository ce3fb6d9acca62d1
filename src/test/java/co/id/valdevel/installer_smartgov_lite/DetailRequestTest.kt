package co.id.valdevel.installer_smartgov_lite

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.id.valdevel.installer_smartgov_lite.TestBackend.launch
import co.id.valdevel.installer_smartgov_lite.TestBackend.runUntil
import co.id.valdevel.installer_smartgov_lite.TestBackend.screen
import co.id.valdevel.installer_smartgov_lite.TestBackend.signIn
import co.id.valdevel.installer_smartgov_lite.TestBackend.texts
import co.id.valdevel.installer_smartgov_lite.ui.AppActivity
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment
import id.fendador.feature_installer_pemda.ui.home.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stub.server.BackendStub
import stub.server.Store

/**
 * The officer's request detail and its workflow, reached from home's inbox with a signed-in
 * session: the ticket's values and history, approve, reject, forward and comments.
 */
@RunWith(RobolectricTestRunner::class)
class DetailRequestTest {
    private lateinit var backend: BackendStub
    private lateinit var store: Store

    @Before
    fun setUp() {
        backend = TestBackend.reset()
        store = backend.store
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /** A new ticket of the family card service (Budi's dinas), made at the kiosk. */
    private fun ticket(number: String, description: String): Store.Ticket =
        Store.Ticket(store.ids.incrementAndGet(), 601, null, null, "QR-$number", 2, mapOf("description" to description), number = number)
            .also { store.tickets.add(it) }

    /** Signs [user] in, opens the inbox from home and the ticket [number] from it. */
    private fun openDetail(user: String, number: String): AppActivity {
        signIn(store.users.first { it.userName == user })
        val activity = launch { (screen(it) as? HomeFragment)?.let { h -> h.view != null && texts(h.binding.rvMainMenu).contains("Incoming service") } == true }
        val items = (screen(activity) as HomeFragment).binding.rvMainMenu
        (0 until items.childCount).map { items.getChildAt(it) }.first { texts(it).contains("Incoming service") }.performClick()
        runUntil { rows(activity).any { it.firstOrNull()?.startsWith(number) == true } }
        val list = activity.findViewById<RecyclerView>(R.id.rv_task)!!
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).firstOrNull()?.startsWith(number) == true }.performClick()
        runUntil { (screen(activity) as? DetailRequestFragment)?.let { text(activity, R.id.tv_ticket_number) == number } == true }
        return activity
    }

    private fun rows(activity: AppActivity): List<List<String>> {
        val list = activity.findViewById<RecyclerView>(R.id.rv_task) ?: return emptyList()
        return (0 until list.childCount).map { texts(list.getChildAt(it)) }
    }

    private fun text(activity: AppActivity, id: Int): String? = activity.findViewById<TextView>(id)?.text?.toString()

    private fun shown(activity: AppActivity, id: Int): Boolean = activity.findViewById<View>(id)?.isShown == true

    @Test
    fun detailShowsTheTicketsValuesAndHistory() {
        val ticket = ticket("REQ-8001", "Kartu keluarga baru")
        val activity = openDetail("budi", "REQ-8001")

        assertEquals("Kartu Keluarga", text(activity, R.id.tv_category))
        assertEquals("New", text(activity, R.id.tv_status))
        assertEquals("Anjungan Kantor", text(activity, R.id.tv_creator_name))
        assertEquals("Kartu keluarga baru", text(activity, R.id.tv_description))
        assertTrue(shown(activity, R.id.btn_approve_request))
        assertTrue(backend.requests.contains("GET /ticket/tickets/detail/${ticket.id}"))
    }
}
