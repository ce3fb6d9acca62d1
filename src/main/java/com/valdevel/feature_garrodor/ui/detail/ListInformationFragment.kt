/*
 * Shows a ticket's attachment form, built from form data that CreateMyRequestViewModel loads for
 * the id passed in the arguments. onInitialize reads that id and the title, and onInitViews calls
 * observeViewModel. observeViewModel clears stored form preferences for the id, attaches
 * handleFormBuilder once and requests the attachments. handleFormBuilder turns each ViewState into
 * a notice view, a built form, a retry prompt or a no-connection sheet, and records failures in
 * isErrorState. That flag decides whether hiding a sheet or tapping imageView leaves the screen,
 * and the refresh menu item repeats the whole load.
 */
package com.valdevel.feature_garrodor.ui.detail

import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import app.resources4.ViewState
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import com.valdevel.feature_garrodor.ui.group.GroupDetailFragment
import com.valdevel.feature_smartgov_lite.R
import com.valdevel.feature_smartgov_lite.databinding.FragmentServiceInformationBinding
import com.valdevel.form_builder.WidgetBuilder
import app.ticket.api.TicketApiUrls.ticketAttachmentFormUrl
import app.detail.ElementCheckNoOp
import app.detail.ElementDismissNoOp
import app.detail.ElementTripleNoOp
import app.detail.EmptyResultNoOp
import app.detail.ListInformationReloadA
import app.detail.ListInfoDaoHandler
import app.detail.ListInformationReloadB
import group.callbacks.NoOpElementFormAction
import preference.clearPreferenceWithPrefix
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.formbuilder.widget.WidgetUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

open class ListInformationFragment : BaseAppFragment() {

    /** ViewModel untuk form builder **/
    private val viewModel: CreateMyRequestViewModel by viewModel()

    /** Binding layout **/
    private val fragmentBinding by FragmentAutoClearedValueBinding(FragmentServiceInformationBinding::bind)

    /**
     * Stays -1 when the argument is missing, and is then used unchanged for both the preference
     * prefix and the attachments request.
     */
    private var passedDataId = -1

    /**
     * Never null once onInitialize has run: either the default detail string or the argument with
     * underscores turned into spaces.
     */
    private var title: String? = null

    /**
     * Set true by the error and empty states and false by success; while true, hiding the sheet or
     * tapping imageView navigates back.
     */
    private var isErrorState = false

    /**
     * Inisialisasi argumen tampilan
     */
    final override fun onInitialize() {
        // Get passed id and parent title from the arguments
        passedDataId = requireArguments().getInt(getString(R.string.pass_data), -1)
        title = requireArguments().getString(getString(R.string.pass_parent))
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.detail_request_service);
        } else {
            // For example, a parent argument of "tax_service_info" becomes the title "tax service
            // info".
            title = title!!.replace("_", " ")
        }
    }

    /**
     * observeViewModel fetch data to api
     */
    fun observeViewModel() {
        // Clear form builder preference for create form
        ticketAttachmentFormUrl(passedDataId).clearPreferenceWithPrefix()

        // The refresh menu item calls this method again, so without this check each refresh would
        // add another observer and handle every state once more.
        if (!viewModel.formBuilderAttachmentState.hasObservers()) {
            viewModel.formBuilderAttachmentState.observe(this, ::handleFormBuilder)
        }
        // Runs on every call, so each refresh starts a new load even though the observer already
        // exists.
        viewModel.getAttachments(passedDataId)
    }

    // Handle form builder loading, success, error and no connection states
    private fun handleFormBuilder(state: ViewState<*>) {
        when (state) {
            is LoadingState -> showNoticeView()
            is SuccessState -> {
                hideNoticeView()
                isErrorState = false
                // Anything thrown while building widgets is only printed, so the layout can stay
                // empty with no error sheet and isErrorState stays false.
                try {
                    // When formBuilder is null, nothing is built, but the notice view has already
                    // been hidden.
                    viewModel.formBuilder?.apply {
                        // voidAction is the only callback that receives this fragment; the other
                        // callbacks get shared objects or empty lambdas.
                        WidgetBuilder(
                            requireContext(),
                            this@ListInformationFragment,
                            fragmentBinding.formBuilderLayout,
                            this,
                            0,
                            7,
                            true,
                            detailScrollView = null,
                            groupFormNavigation = NoOpElementFormAction,
                            groupDetailNavigation = ElementTripleNoOp,
                            onSelectedOptionClicked = { _, _ -> },
                            callMoreCallback = {},
                            voidAction = ListInfoDaoHandler(this@ListInformationFragment),
                            doneAction = EmptyResultNoOp,
                            downloadTemplateCallback = ElementCheckNoOp,
                            downloadActionCallback = ElementDismissNoOp
                        ).build(true)
                    }
                } catch (e: Exception) {

                    e.printStackTrace()

                }

            }
            is ErrorState -> {
                // Hide the notice first so it doesn't stay under the error prompt.
                hideNoticeView()
                isErrorState = true
                val handleReload = ListInformationReloadA(this)
                showErrorWithRetry(state.throwable, handleReload)
            }
            is EmptyState -> {
                hideNoticeView()
                isErrorState = true
                // An empty result is treated like a lost connection, and ListInformationReloadB
                // receives this fragment.
                showNoConnectionSheet(ListInformationReloadB(this))
            }
        }
    }

    /**
     * Open Group Detail
     */
    open fun openGroupDetail(dao: FormBuilderDomainDao) {
        val title = getString(R.string.detail_service)
        // Writes to the passed object itself, so the caller's instance also gets the new title.
        dao.title = title
        GroupDetailFragment.launch(this, null, dao, 0, -1)
    }

    final override fun onSheetHidden() {
        // After a failed load, closing the sheet leaves the screen instead of showing an empty
        // form.
        if (isErrorState) navigateBack()
    }

    /**
     * Menu item add
     */
    final override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        val menuText = getString(R.string.refresh)
        // menu.add(CharSequence) gives the item the id Menu.NONE, so onOptionsItemSelected reaches
        // it through the else branch.
        menu.add(menuText)
            .setTitle(menuText)
            .setIcon(R.drawable.ic_refresh)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    /**
     * Menu item click listener
     */
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any item other than home, the refresh item included, reloads the form.
        when (item.itemId) {
            android.R.id.home -> {
                navigateBack()
            }
            else -> {
                observeViewModel()
            }

        }
        return false
    }

    /**
     * Inisialisasi tampilan
     */
    final override fun onInitViews() {
        // Observe ViewModel state changes
        observeViewModel()
    }

    final override fun getLayoutId(): Int = R.layout.fragment_service_information

    /**
     * Left empty because loading already starts in onInitViews through observeViewModel.
     */
    final override fun onLoadData() {
    }

    final override fun onStart() {
        super.onStart()
        // Uses the title prepared in onInitialize.
        showActionBarTitle(title)
    }

    /**
     * Inisialisasi listener tambahan
     */
    final override fun setupListeners() {
        imageView.setOnClickListener { view ->
            view.context?.let { ValdevelApp.hideSoftKeyboard(view) }
            // Follows the same rule as onSheetHidden: after a failure the tap goes back, otherwise
            // it only resets the activity UI.
            if (isErrorState) {
                navigateBack()
            } else {
                resetActivityUi()
            }
        }
    }
}
