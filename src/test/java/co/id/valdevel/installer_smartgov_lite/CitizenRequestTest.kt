package co.id.valdevel.installer_smartgov_lite

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import co.id.valdevel.installer_smartgov_lite.TestBackend.launch
import co.id.valdevel.installer_smartgov_lite.TestBackend.runUntil
import co.id.valdevel.installer_smartgov_lite.TestBackend.screen
import co.id.valdevel.installer_smartgov_lite.TestBackend.signIn
import co.id.valdevel.installer_smartgov_lite.TestBackend.texts
import co.id.valdevel.installer_smartgov_lite.ui.AppActivity
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment
import com.valdevel.feature_garrodor.ui.myrequest.MyRequestFragment
import id.fendador.feature_installer_pemda.ui.home.HomeFragment
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stub.server.BackendStub
import stub.server.Store

/**
 * The citizen's requests against the stand-in: the user's own tickets (my requests, which nothing
 * in this app opens: reached by its destination id), a ticket's detail and its cancel.
 */
@RunWith(RobolectricTestRunner::class)
class CitizenRequestTest {
    private lateinit var backend: BackendStub
    private lateinit var store: Store

    @Before
    fun setUp() {
        backend = TestBackend.reset()
        store = backend.store
        signIn(store.users.first { it.userName == "budi" })
    }

    @After
    fun tearDown() = stopKoin()

    /** A queue ticket of the user (budi) for a service, made [minutesAgo] before now. */
    private fun ticket(categoryId: Int, queueCode: String?, createdBy: Int = 1, minutesAgo: Long = 0): Store.Ticket {
        val id = store.ids.incrementAndGet()
        val fields = mapOf("ticket_category_id" to "$categoryId", "tanggal_antrian" to LocalDate.now().toString(), "schedule_id" to "900")
        return Store.Ticket(id, categoryId, LocalDate.now().toString(), queueCode, "QR-$id", createdBy, fields,
            createdAt = System.currentTimeMillis() - minutesAgo * 60_000).also { store.tickets.add(it) }
    }

    private fun openMyRequests(): Pair<AppActivity, MyRequestFragment> {
        val activity = launch { (screen(it) as? HomeFragment)?.view != null }
        NavHostFragment.findNavController(screen(activity)!!).navigate(R.id.citizenMyRequestFragment)
        runUntil { (screen(activity) as? MyRequestFragment)?.let { it.view != null && it.viewModel.tickets.isNotEmpty() } == true }
        return activity to screen(activity) as MyRequestFragment
    }

    @Test
    fun myRequestsListTheUsersTickets() {
        val older = ticket(71, "A001", minutesAgo = 10)
        val newer = ticket(601, null)
        ticket(72, "B001", createdBy = 2)

        val (_, list) = openMyRequests()
        val rows = list.binding.recyclerView
        runUntil { rows.childCount == 2 }
        // In the order the list asks for (sort 1, oldest first), each with its number, service and status.
        assertEquals(listOf(older.number, newer.number), list.viewModel.tickets.map { it.ticketNumber })
        val second = texts(rows.getChildAt(1))
        assertTrue(second.toString(), second.any { it.startsWith(newer.number) } && "Kartu Keluarga" in second && "New" in second)
        assertTrue(texts(rows.getChildAt(0)).contains("Perekaman KTP-el"))
    }

    @Test
    fun cancellingFromTheDetailCancelsTheTicketOnTheServer() {
        val queued = ticket(71, "A001")
        val (activity, list) = openMyRequests()
        runUntil { list.binding.recyclerView.childCount == 1 }
        list.binding.recyclerView.getChildAt(0).performClick()
        runUntil { (screen(activity) as? DetailMyRequestFragment)?.ticket != null }

        val detail = screen(activity) as DetailMyRequestFragment
        assertEquals("A001", detail.binding.queue.numberText.text.toString())
        assertEquals("New", detail.binding.statusText.text.toString())
        assertEquals("Perekaman KTP-el", detail.binding.serviceTypeText.text.toString())
        assertEquals("08:00 - 12:00 WIB", detail.binding.queue.sessionText.text.toString())

        detail.binding.queue.cancelButton.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runUntil { detail.ticket?.status == 6 }

        assertEquals(6, queued.status)
        assertEquals("Cancel", detail.binding.statusText.text.toString())
        assertTrue(texts(activity.window.decorView).contains("Cancelled"))
    }
}
