/*
 * Shows the officer's home and drives its loading. initView wires pull-to-refresh and the taps on
 * the officer card and the bell. observeViewModel attaches one handler per state stream, then asks
 * the view model for the officer, menus, notifications and blogs. The handlers from home.menu each
 * receive this fragment, so they reach its public binding, view model, fields and update methods.
 * The unread badge is redrawn from the app-wide count on every start.
 */
package id.fendador.feature_installer_pemda.ui.home

import android.net.Uri
import android.view.View
import app.blog.list.BlogHorizontalAdapter
import app.res.FeatureStrings
import app.res.LayoutId
import app.resources.ViewIds
import androidx.navigation.fragment.NavHostFragment
import app.resources4.ErrorState
import app.resources4.SuccessState
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_common.data.MenuDomainDao
import com.valdevel.domain_user.data.OfficerDomainDao
import com.valdevel.domain_utils.data.BlogDomainDao
import home.menu.BlogStateHandler
import home.menu.NotifStateHandler
import home.menu.RefreshAction
import home.menu.RetryAction
import home.menu.ServicesStateHandler
import id.fendador.feature_installer_pemda.databinding.FragmentHomeBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The officer's home: the officer card, the menus his region's modules and his roles allow, the
 * unread notification count and the latest blogs. The states are handled in home/menu.
 */
class HomeFragment : BaseAppFragment(), BlogHorizontalAdapter.BlogListener {

    val binding by FragmentAutoClearedValueBinding(FragmentHomeBinding::bind)

    val viewModel by viewModel<HomeViewModel>()

    /** The screen width in pixels; a blog card takes two thirds of it. */
    var screenWidth = 0

    /** Columns of the three menu grids, set by ServicesStateHandler. */
    var gridColumns = 4

    override fun getLayoutId(): Int = LayoutId.fragment_home

    override fun initView() {
        // Read once at setup. For example, a screen 1080 pixels wide gives blog cards 720 pixels
        // wide.
        screenWidth = resources.displayMetrics.widthPixels
        val refresh = RefreshAction(this)
        binding.srRefresh.setOnRefreshListener { refresh() }
        // The officer card opens the officer's profile, where he logs out.
        (binding.tvOfficerName.parent as View).setOnClickListener {
            NavHostFragment.findNavController(this).navigate(ViewIds.profileFragment)
        }
        // The bell opens the officer's notifications.
        (binding.ivNotifNew.parent as View).setOnClickListener {
            NavHostFragment.findNavController(this).navigate(ViewIds.notifFragment)
        }
    }

    override fun initObserver() {
        observeViewModel()
    }

    /** Observes the home states afresh and loads the officer, the menus, the notifications and the blogs. */
    fun observeViewModel() {
        // Any spinner left turning from a pull stops here, before the new loads start.
        binding.srRefresh.isRefreshing = false
        // Each stream's earlier observers from this fragment are removed first. A repeated call
        // then leaves one observer per stream, and no value is handled twice.
        viewModel.officer.removeObservers(this)
        viewModel.isLoading.removeObservers(this)
        viewModel.notifications.removeObservers(this)
        viewModel.blogs.removeObservers(this)

        val retry = RetryAction(this)
        // Only success and error matter for the officer; any other state leaves the card as it is.
        viewModel.officer.observe(this) { state ->
            when (state) {
                is SuccessState -> showOfficer(state.data)
                is ErrorState -> showErrorWithRetry(state.throwable) { retry() }
                else -> {}
            }
        }
        val services = ServicesStateHandler(this)
        viewModel.isLoading.observe(this) { services(it) }
        val notif = NotifStateHandler(this)
        viewModel.notifications.observe(this) { notif(it) }
        val blogs = BlogStateHandler(this)
        viewModel.blogs.observe(this) { blogs(it) }

        // The loading view is shown before the four requests go out; updateSectionVisibility hides
        // it again.
        showEmptyState()
        viewModel.getOfficer()
        viewModel.getServices()
        viewModel.getNotifications()
        viewModel.getBlogs()
    }

    private fun showOfficer(officer: OfficerDomainDao) {
        binding.tvOfficerName.text = officer.name
        binding.tvOfficerJob.text = officer.jabatan
        binding.tvOfficerDivision.text = officer.dinas
        binding.tvOfficerCode.text = officer.nip
    }

    /** Opens the menu's feature by its deep link. */
    fun openMenuUrl(menu: MenuDomainDao) {
        navigateTo(true, Uri.parse(menu.url))
    }

    override fun onBlogSelected(blog: BlogDomainDao) {
        // The blog's id and encoded title fill the deep-link format string. Uri.encode keeps the
        // title one path part: "A/B C" becomes "A%2FB%20C".
        navigateTo(true, Uri.parse(getString(FeatureStrings.feature_tax_utils_blog_detail, blog.id, Uri.encode(blog.title))))
    }

    /** While the menus load, the loading view stands in for them. */
    fun showEmptyState() {
        binding.llEmptyLoading.visibility = View.VISIBLE
    }

    /** The menus have loaded (or failed): the loading view goes. */
    fun updateSectionVisibility() {
        binding.llEmptyLoading.visibility = View.GONE
    }

    /** Each return to home shows the count as it stands now (the notification list clears it). */
    override fun onEachStart() = updateNotifIndicator()

    /** Shows the unread count kept by the notification fetch; the badge hides at zero. */
    fun updateNotifIndicator() {
        // Both views show only for a positive count, so zero or a negative count hides them,
        // though the text is still set.
        val count = ValdevelApp.getNotificationCount()
        binding.cbnItemNotificationCount.text = count.toString()
        binding.ivNotifNew.visibility = if (count > 0) View.VISIBLE else View.GONE
        binding.cbnItemNotificationCount.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    /** Shows the blog list, or the not-found view when there is none. */
    fun updateBlogSection() {
        // An empty blogList shows only the not-found panel, and any other list shows only the
        // list.
        val empty = viewModel.blogList.isEmpty()
        binding.rvBlog.visibility = if (empty) View.GONE else View.VISIBLE
        binding.llBlogNotFound.visibility = if (empty) View.VISIBLE else View.GONE
    }
}
