/*
 * Checks the citizen's screens reached from the catalogue, the favourites, the notification bell
 * and public ticket tracking, all under Robolectric against the test backend. Each test seeds the
 * store and signs in, then either opens a service through openCatalogueService or navigates
 * straight to a destination that nothing in the app links to. It then waits with runUntil for
 * views that are filled asynchronously, and checks both what is on screen and, through the
 * backend's request log and store, what the app sent.
 */
package co.id.valdevel.installer_smartgov_lite

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import co.id.valdevel.installer_smartgov_lite.TestBackend.launch
import co.id.valdevel.installer_smartgov_lite.TestBackend.runUntil
import co.id.valdevel.installer_smartgov_lite.TestBackend.screen
import co.id.valdevel.installer_smartgov_lite.TestBackend.signIn
import co.id.valdevel.installer_smartgov_lite.TestBackend.texts
import com.valdevel.feature_garrodor.ui.create.services.CreateRequestServicesFragment
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment
import com.valdevel.feature_garrodor.ui.create.webview.WebviewDetailFragment
import com.valdevel.feature_garrodor.ui.detail.ListInformationFragment
import com.valdevel.feature_garrodor.ui.detail.MapInformationFragment
import com.valdevel.feature_garrodor.ui.detail.MapListInformationFragment
import com.valdevel.feature_garrodor.ui.favorite.FavoriteFragment
import com.valdevel.feature_garrodor.ui.myrequest.MyRequestFragment
import com.valdevel.feature_garrodor.ui.publicAccess.LoginContentPublicSearchTicketFragment
import com.valdevel.feature_garrodor_pemda.ui.notification.GovNotificationFragment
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
import java.time.Duration
import stub.server.BackendStub
import stub.server.Store

/** The citizen's information screens, favourites, public tracking and notifications against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class InfoTest {
    /**
     * Reset before every test; its store is seeded before launch and read afterwards.
     */
    private lateinit var backend: BackendStub

    @Before
    fun setUp() {
        backend = TestBackend.reset()
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * first throws if the store has no user with this userName.
     */
    private fun budi() = backend.store.users.first { it.userName == "budi" }

    /**
     * Gathers every view under this one whose text matches the given string (Android matches on
     * contained text, ignoring case) and takes the first; it throws when there is none.
     */
    private fun View.findViewWithText(text: String): View =
        arrayListOf<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first()

    /**
     * Returns the first direct child whose collected texts include the exact string; a
     * RecyclerView row that is scrolled away is not a child and cannot be found.
     */
    private fun rowWithText(list: ViewGroup, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) }

    /** The citizen's service catalogue, from my requests' button (my requests are opened by their id, as nothing opens them). */
    private fun openCatalogueService(name: String): co.id.valdevel.installer_smartgov_lite.ui.AppActivity {
        signIn(budi())
        val activity = launch { (screen(it) as? HomeFragment)?.view != null }
        NavHostFragment.findNavController(screen(activity)!!).navigate(R.id.citizenMyRequestFragment)
        runUntil { (screen(activity) as? MyRequestFragment)?.view != null }
        activity.getBinding().fabBottom.performClick()
        // Waits on the view model's categories rather than on the rows, so the service's index is
        // known before its row exists.
        runUntil { (screen(activity) as? CreateRequestServicesFragment)?.viewModel?.categories?.isNotEmpty() == true }
        val catalogue = screen(activity) as CreateRequestServicesFragment
        val rows = catalogue.requireView().requireViewById<RecyclerView>(R.id.rv_services)
        val position = catalogue.viewModel.categories.indexOfFirst { it.name == name }
        // The wanted row may be off screen, so the list is scrolled to that position and the test
        // waits for its view holder before clicking.
        rows.scrollToPosition(position)
        runUntil { rows.findViewHolderForAdapterPosition(position) != null }
        rows.findViewHolderForAdapterPosition(position)!!.itemView.requireViewById<View>(R.id.ll_parent).performClick()
        return activity
    }

    @Test
    fun aServiceInformationListShowsTheServersEntries() {
        val store = backend.store
        // A tipeLayanan of 7, with an element of type 11 and subType 7, makes the service open as
        // an information list, which the screen checked below confirms.
        store.categories.add(Store.Category(651, 3201, 11, "Dinas Kependudukan", "Fasilitas Kesehatan", "FK", tipeLayanan = 7))
        // Each row's values pair with the group's fields by position, so an entry renders as Nama
        // : value and Alamat : value on separate lines.
        store.formElements.add(Store.FormElement(651, 9101, "Daftar Puskesmas", false, type = 11, subType = 7,
            group = listOf(Store.FormElement(651, 9102, "Nama", false), Store.FormElement(651, 9103, "Alamat", false)),
            rows = listOf(listOf("Puskesmas Cibinong", "Jl. Mayor Oking 1"), listOf("Puskesmas Citeureup", "Jl. Raya Citeureup 5"))))
        val activity = openCatalogueService("Fasilitas Kesehatan")
        // The list is found by its tag, the info-list prefix followed by element id 9101, since
        // the fragment builds it at runtime.
        val list = { (screen(activity) as? ListInformationFragment)?.view?.findViewWithTag<RecyclerView>(app.formbuilder.widget.WidgetUtils.infoListKeyPrefix + 9101) }
        runUntil { list()?.childCount == 2 }
        assertTrue(texts(list()!!).toString(), texts(list()!!).containsAll(listOf("Nama : Puskesmas Cibinong\nAlamat : Jl. Mayor Oking 1",
            "Nama : Puskesmas Citeureup\nAlamat : Jl. Raya Citeureup 5")))
        assertEquals("Fasilitas Kesehatan", activity.supportActionBar?.title?.toString())

        // A tapped entry opens its detail, with the entry's fields.
        list()!!.getChildAt(1).performClick()
        // Waits for both the detail screen and its content, which arrives after the navigation.
        runUntil { screen(activity) is com.valdevel.feature_garrodor.ui.group.GroupDetailFragment && texts(screen(activity)!!.requireView()).contains("Puskesmas Citeureup") }
        assertTrue(texts(screen(activity)!!.requireView()).toString(), texts(screen(activity)!!.requireView()).contains("Jl. Raya Citeureup 5"))
    }

    @Test
    fun aMapServiceListsTheServersEntriesNearTheDevice() {
        // The position and the location permissions must be in place before the map screen asks
        // for the device's position.
        LocationServicesShadow.position = android.location.Location("fused").apply { latitude = -6.4817; longitude = 106.8540 }
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        backend.store.categories.add(Store.Category(653, 3201, 13, "Dinas Kesehatan", "Peta Puskesmas", "PP", tipeLayanan = 6))
        backend.store.formElements.add(Store.FormElement(653, 9301, "Puskesmas terdekat", false, type = 11, subType = 6,
            group = listOf(Store.FormElement(653, 9302, "Nama", false), Store.FormElement(653, 9303, "Alamat", false)),
            rows = listOf(listOf("Puskesmas Cibinong", "Jl. Mayor Oking 1"), listOf("Puskesmas Citeureup", "Jl. Raya Citeureup 5"))))
        val activity = openCatalogueService("Peta Puskesmas")
        // The map screen loads the entries once the device's position is known.
        val map = { screen(activity) as? MapInformationFragment }
        // Waits for the info layout tagged with element 9301, then checks that the view model
        // holds exactly the position set above.
        runUntil { map()?.view?.findViewWithTag<View>(app.formbuilder.widget.WidgetUtils.getInfoMapLayoutKey(9301)) != null }
        assertEquals(listOf(-6.4817, 106.8540), listOf(map()!!.viewModel.latitude, map()!!.viewModel.longitude))
        assertEquals("Peta Puskesmas", activity.supportActionBar?.title?.toString())

        // Under Robolectric the map draws nothing; its list shows the entries, and one chosen is shown under the map.
        map()!!.requireView().findViewWithText(activity.getString(R.string.form_builder_show_list)).performClick()
        // The list screen tags its RecyclerView in the same way as the plain information list.
        val list = { (screen(activity) as? MapListInformationFragment)?.view?.findViewWithTag<RecyclerView>(app.formbuilder.widget.WidgetUtils.infoListKeyPrefix + 9301) }
        runUntil { list()?.childCount == 2 }
        assertTrue(texts(list()!!).toString(), texts(list()!!).containsAll(listOf("Nama : Puskesmas Cibinong\nAlamat : Jl. Mayor Oking 1",
            "Nama : Puskesmas Citeureup\nAlamat : Jl. Raya Citeureup 5")))
        // Choosing the second entry returns to the map, whose info panel shows the element's label
        // followed by the chosen entry's fields.
        list()!!.getChildAt(1).performClick()
        val info = { map()?.view?.findViewWithTag<View>(app.formbuilder.widget.WidgetUtils.getInfoMapLayoutKey(9301)) }
        runUntil { info()?.isShown == true }
        assertEquals(listOf("Puskesmas terdekat\nNama : Puskesmas Citeureup\nAlamat : Jl. Raya Citeureup 5"), texts(info()!!))
    }

    @Test
    fun aWebServiceOpensItsPageInTheWebView() {
        // The page address is built from the backend's base address and is given to the service as
        // its value.
        val page = backend.baseUrl + "layanan/perizinan-online"
        // With tipeLayanan 3, the catalogue opens the service's value in the web view instead of a
        // form.
        backend.store.categories.add(Store.Category(652, 3201, 12, "Dinas Perizinan", "Perizinan Online", "PO", tipeLayanan = 3, value = page))
        val activity = openCatalogueService("Perizinan Online")
        runUntil { (screen(activity) as? WebviewDetailFragment)?.view != null }
        // Under Robolectric a web view loads nothing: the page is the address the app gives it.
        assertEquals(page, shadowOf((screen(activity) as WebviewDetailFragment).binding.webView).lastLoadedUrl)
    }

    @Test
    fun aRequestedServiceShowsInTheFavouritesAndOpensItsFormAgain() {
        backend.store.formElements.add(Store.FormElement(601, 9201, "Nama kepala keluarga", required = true))
        val activity = openCatalogueService("Kartu Keluarga")
        // Waits until field 9201 has been built from the server's form elements.
        runUntil { (screen(activity) as? CreateMyRequestFragment)?.createBinding?.layoutForm?.findViewWithTag<android.widget.EditText>(
            app.formbuilder.widget.WidgetUtils.widgetKey(com.valdevel.domain_form_builder.data.ElementDomainDao(elementId = 9201))) != null }
        val form = screen(activity) as CreateMyRequestFragment
        form.createBinding.layoutForm.findViewWithTag<android.widget.EditText>(
            app.formbuilder.widget.WidgetUtils.widgetKey(com.valdevel.domain_form_builder.data.ElementDomainDao(elementId = 9201)))!!.setText("Siti Aminah")
        form.createBinding.btnSubmit.performClick()
        // Both the stored ticket for service 601 and the Congratulations text are awaited, so the
        // favourite has been recorded before the list is opened.
        runUntil { backend.store.tickets.any { it.categoryId == 601 } && texts(activity.window.decorView).contains("Congratulations") }

        // Nothing in this app opens the favourites: they are reached through their destination.
        NavHostFragment.findNavController(screen(activity)!!).navigate(R.id.favoriteFragment)
        val rows = { (screen(activity) as? FavoriteFragment)?.view?.findViewById<RecyclerView>(R.id.rv_favorite) }
        runUntil { rows()?.childCount == 1 }
        // A favourite row shows the service name and then the region name.
        assertEquals(listOf("Kartu Keluarga", "Kabupaten Contoh"), texts(rows()!!))
        // The click goes to the row's content_layout, and it reopens that service's form.
        rows()!!.getChildAt(0).requireViewById<View>(R.id.content_layout).performClick()
        runUntil { (screen(activity) as? CreateMyRequestFragment)?.let { it.view != null && it.serviceName == "Kartu Keluarga" } == true }
    }

    @Test
    fun theFavouritesAreTheRegionsFiveMostUsedServices() {
        signIn(budi())
        val activity = launch { (screen(it) as? HomeFragment)?.view != null }
        // Taken from Koin after launch, since Koin is started by the launched app.
        val favorites = org.koin.java.KoinJavaComponent.get<favorite.source.FavoriteDataSource>(favorite.source.FavoriteDataSource::class.java)
        kotlinx.coroutines.runBlocking {
            // Services of the user's region, each requested as often as its number, and a more used one of another region.
            for (n in 1..6) repeat(n) { favorites.addFavorite("smartgovlite://layanan/$n", "Kabupaten Contoh", 3201, "Layanan $n", 700 + n) }
            // This service of another region is used more than any of them, and it must still be
            // left out.
            repeat(9) { favorites.addFavorite("smartgovlite://layanan/9", "Kota Lain", 3271, "Layanan lain", 709) }
        }
        NavHostFragment.findNavController(screen(activity)!!).navigate(R.id.favoriteFragment)
        val rows = { (screen(activity) as? FavoriteFragment)?.view?.findViewById<RecyclerView>(R.id.rv_favorite) }
        runUntil { (rows()?.childCount ?: 0) > 0 }
        // The list the rows show, most used first; the first row on screen.
        assertEquals(listOf("Layanan 6", "Layanan 5", "Layanan 4", "Layanan 3", "Layanan 2"),
            (screen(activity) as FavoriteFragment).viewModel.favorites.map { it.serviceName })
        // The adapter holds exactly the five favourites, not just the rows on screen.
        assertEquals(5, rows()!!.adapter!!.itemCount)
        assertEquals(listOf("Layanan 6", "Kabupaten Contoh"), texts(rows()!!.getChildAt(0)))
    }

    @Test
    fun homeBellListsTheNotificationsAndReadingOneMarksItRead() {
        // The added notification carries a ticket and a deep link, which are followed when it is
        // read.
        backend.store.notifications.add(Store.Notification(703, 501, "Disposisi", "Permohonan didisposisikan kepada Anda", ticketId = 3,
            link = "smartgovlite://smartgov_lite_gov_feature_service_request_detail/3"))
        signIn(budi())
        val activity = launch { (screen(it) as? HomeFragment)?.let { h -> h.view != null && h.binding.cbnItemNotificationCount.isShown } == true }
        val home = screen(activity) as HomeFragment
        assertEquals("2", home.binding.cbnItemNotificationCount.text.toString())

        (home.binding.ivNotifNew.parent as View).performClick()
        // The list is looked up again on every call, since the screen changes as notifications are
        // read.
        val list = { activity.findViewById<RecyclerView>(R.id.rv_task) }
        // Three rows are expected: the one added here and two already in the store.
        runUntil { screen(activity) is GovNotificationFragment && list()?.childCount == 3 }
        val shown = texts(list()!!)
        assertTrue(shown.toString(), shown.containsAll(listOf("Disposisi", "Permohonan didisposisikan kepada Anda", "Permohonan baru",
            "Permohonan KK menunggu diproses", "Permohonan selesai", "Permohonan KK telah selesai")))
        // Drawables cannot be compared by value, so the Robolectric shadow gives the resource id
        // each icon was created from.
        val icon = { title: String -> shadowOf(rowWithText(list()!!, title).findViewById<ImageView>(R.id.iv_isread)!!.drawable).createdFromResId }
        assertEquals(R.drawable.ic_message_unread, icon("Permohonan baru"))
        assertEquals(R.drawable.ic_message_read, icon("Permohonan selesai"))

        rowWithText(list()!!, "Permohonan baru").performClick()
        // The row shows it read, and its link is opened (the officer's request detail, where built).
        runUntil { screen(activity) !is GovNotificationFragment || icon("Permohonan baru") == R.drawable.ic_message_read }
        assertTrue(backend.requests.contains("POST /ticket/notifications/read/byid"))
        // Sorted by id from highest to lowest, the statuses show one notification still unread and
        // the other two read.
        assertEquals(listOf(0, 1, 1), backend.store.notifications.sortedByDescending { it.id }.map { it.status })

        // Back at home the count has fallen: the bell shows no unread number.
        while (screen(activity) !is HomeFragment) {
            activity.onBackPressedDispatcher.onBackPressed()
            runUntil { (screen(activity) as? HomeFragment)?.view != null }
        }
        // With nothing left unread, the badge is hidden.
        assertFalse((screen(activity) as HomeFragment).binding.cbnItemNotificationCount.isShown)
    }

    @Test
    fun publicTrackingShowsTheStatusOnlyWithTheRightCaptcha() {
        // The ticket below is stored with this number and status 1 for the user before sign-in, so
        // the search can find it.
        val number = "REQ-3201-20261214-000042"
        backend.store.tickets.add(Store.Ticket(942, 601, null, null, "QR-942", budi().id, emptyMap(), number = number, status = 1))
        signIn(budi())
        val activity = launch { (screen(it) as? HomeFragment)?.view != null }
        // Nothing in this app opens the public tracking: it is reached through its destination.
        NavHostFragment.findNavController(screen(activity)!!).navigate(R.id.loginContentPublicSearchTicketFragment)
        runUntil { (screen(activity) as? LoginContentPublicSearchTicketFragment)?.view != null }
        val search = screen(activity) as LoginContentPublicSearchTicketFragment

        search.binding.etTicket.setText(number)
        // An extra character makes the captcha mismatch; the check runs on click without any
        // request, so the error is already set when the next line reads it.
        search.binding.etCaptcha.setText(search.binding.tvCaptcha.text.toString() + "x")
        search.binding.btnSearch.performClick()
        assertEquals(activity.getString(R.string.captcha_not_matched), search.binding.ilCaptcha.error)
        // No tracking request was sent for the wrong captcha.
        assertFalse(backend.requests.any { it.contains("tracking/tickets") })

        // A second tap counts only after the button's single-click interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The captcha shown is copied exactly this time.
        search.binding.etCaptcha.setText(search.binding.tvCaptcha.text)
        search.binding.btnSearch.performClick()
        // The result appears in the activity's bottom sheet, not on the search screen.
        runUntil { texts(activity.getBinding().llBottomSheet).contains(number) }
        assertTrue("${backend.requests} ${texts(activity.getBinding().llBottomSheet)}", texts(activity.getBinding().llBottomSheet).contains(number))
        // A ticket with status 1 is shown with the process string.
        assertEquals(activity.getString(R.string.process), activity.findViewById<TextView>(R.id.tv_status)!!.text.toString())
        assertEquals(number, activity.findViewById<TextView>(R.id.tv_ticket_number)!!.text.toString())
        assertEquals("Kartu Keluarga", activity.findViewById<TextView>(R.id.tv_service)!!.text.toString())
    }
}
