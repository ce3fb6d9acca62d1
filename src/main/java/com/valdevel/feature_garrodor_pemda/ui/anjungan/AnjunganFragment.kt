/*
 * Lists the region's queue services on the kiosk, keeps the chosen printer shown, and opens the
 * queue form for a tapped service. onLoadData observes AnjunganViewModel.servicesState before
 * asking it to load. Each success replaces services and the list's adapter together, so a row's
 * position always indexes the same service. The printer status comes from the stored BLUETOOTHMAC
 * on every start, and again after the search button gets a printer to answer.
 */
package com.valdevel.feature_garrodor_pemda.ui.anjungan

import android.os.Bundle
import android.text.TextUtils
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.area.AreaUtils
import app.prefs.PreferenceHelper
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.component_bluetooth.SearchBluetoothFragment
import com.valdevel.feature_garrodor_pemda.R
import com.valdevel.feature_garrodor_pemda.databinding.FragmentAnjunganBinding
import java.io.IOException
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The kiosk's start screen (deep link feature_garrodor_anjungan): the region's queue services; a
 * visitor picks one and takes its queue ticket in AnjunganCreateRequestFragment, which prints it.
 */
class AnjunganFragment : BaseAppFragment() {

    private val binding by FragmentAutoClearedValueBinding(FragmentAnjunganBinding::bind)

    private val viewModel by viewModel<AnjunganViewModel>()

    /**
     * Kept in the same order as the adapter's rows. It stays empty until the first SuccessState,
     * and until then the list has no rows to click.
     */
    private var services: List<CategoryDomainDao> = emptyList()

    /**
     * Read again on each use, so a retry uses the area selected at that moment. It is -1 when no
     * area is selected.
     */
    private val kabupatenId: Int get() = AreaUtils.selectedArea?.kabupatenKotaId ?: -1

    override fun getLayoutId(): Int = R.layout.fragment_anjungan

    override fun setupListeners() {
        binding.rvServices.setOnItemClickListener { _, _, position, _ -> openService(services[position]) }
        // Tries the stored printer; without one (or when it does not answer) the search opens.
        binding.btnSearch.setOnClickListener {
            // The connector only confirms that the printer answers. On success the stored MAC is
            // shown, and the stream and socket are closed at once.
            SearchBluetoothFragment.connectOrPrompt(SearchBluetoothFragment.ACTION_SEARCH, this) { connected, connector, _, _ ->
                if (connected && connector != null) {
                    binding.tvPrinterStatus.text = PreferenceHelper.getString2("BLUETOOTHMAC")
                    try {
                        connector.outputStream.close()
                        connector.socket?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    // Cleared even when closing threw, so the connector never keeps a socket after
                    // the check.
                    connector.socket = null
                }
            }
        }
        binding.btnLogout.setOnClickListener { confirmLogout() }
    }

    override fun onLoadData() {
        viewModel.servicesState.observe(this) { state ->
            when (state) {
                is LoadingState -> showLoading()
                is SuccessState -> {
                    hideLoading()
                    services = state.data
                    // Rebuilt on each success. A service with a null name shows the text null,
                    // because "" + null yields "null".
                    binding.rvServices.adapter = ArrayAdapter(
                        requireContext(), android.R.layout.simple_list_item_1, services.map { "" + it.name }
                    )
                }
                is ErrorState -> {
                    hideLoading()
                    // Each retry reloads with kabupatenId as read at that moment.
                    showError(state.throwable) { viewModel.loadServices(kabupatenId) }
                }
                is EmptyState -> {
                    hideLoading()
                    // isFromError picks the no-internet notice over data-not-found, and both retry
                    // the same load.
                    if (state.isFromError) showNoInternet { viewModel.loadServices(kabupatenId) }
                    else showEmptyData(getString(R.string.error_message_data_not_found)) { viewModel.loadServices(kabupatenId) }
                }
            }
        }
        // The first load starts after the observer is attached, so its LoadingState reaches this
        // screen.
        viewModel.loadServices(kabupatenId)
    }

    /** Each time the kiosk comes back (from the search screen too): the chosen printer. */
    override fun onEachStart() {
        super.onEachStart()
        val mac = PreferenceHelper.getString2("BLUETOOTHMAC")
        // A missing stored MAC and an empty one both show printer_not_pair.
        binding.tvPrinterStatus.text = if (TextUtils.isEmpty(mac)) getString(R.string.printer_not_pair) else mac
    }

    /** Opens the service's queue form with the arguments CreateMyRequestFragment reads (pass_id its OPD). */
    private fun openService(service: CategoryDomainDao) {
        // Every key is a string resource, so the form must read them through the same resources.
        // kabupaten carries -1 when no area is selected, and pass_action is always false on this
        // path.
        val args = Bundle()
        args.putString(getString(R.string.pass_parent), service.name)
        args.putInt(getString(R.string.pass_id), service.dinasId)
        args.putInt(getString(R.string.pass_data), service.id)
        args.putInt(getString(R.string.estimation), service.estimation)
        args.putInt(getString(R.string.kabupaten), kabupatenId)
        args.putBoolean(getString(R.string.pass_action), false)
        args.putParcelable("selectedCategoryDao", service)
        NavHostFragment.findNavController(this).navigate(co.id.valdevel.installer_smartgov_lite.R.id.anjunganCreateRequestFragment, args)
    }

    private fun confirmLogout() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(getString(R.string.logout_message))
            .setPositiveButton(getString(R.string.yes)) { dialog, _ ->
                dialog.dismiss()
                // The dialog closes before the login link is loaded. No only closes it.
                loadFileUri(getString(R.string.smartgov_lite_gov_feature_login))
            }
            .setNegativeButton(getString(R.string.no)) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
