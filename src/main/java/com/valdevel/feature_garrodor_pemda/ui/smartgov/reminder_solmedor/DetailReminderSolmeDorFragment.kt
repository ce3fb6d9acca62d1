/*
 * Edits a single reminder, creating it when none is passed in and updating or deleting it
 * otherwise. The reminder arrives as JSON stored in preferences under "REMINDER_DETAIL":
 * openDetail writes it before navigating here, onInitViews reads it into the form, and
 * navigateBack clears it. Saving validates the form, observes reminderDetailState and runs
 * createReminder or updateReminder through viewModel.executeUseCase, and handleUpdateState turns
 * the resulting states into notice, success or error sheets. A success sets dataSent, which makes
 * closing the screen return a result. Deleting observes booleanState and runs deleteReminder once
 * the user confirms.
 */
package com.valdevel.feature_garrodor_pemda.ui.smartgov.reminder_solmedor

import android.app.TimePickerDialog
import android.net.Uri
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import com.valdevel.component_base_feature.BaseAppActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.BaseFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import app.resources4.ViewState
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.ReminderDomainDao
import com.valdevel.feature_garrodor_pemda.databinding.FragmentDetailReminderBinding
import app.res.ids.DrawableIds
import app.res.ids.StringRes
import keyboard.hideKeyboard
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prefs.PreferenceHelper
import app.reminder.listeners.CloseReminderAction3
import app.reminder.listeners.CloseReminderAction4
import app.reminder.listeners.DeleteUpdateStateHandler
import app.reminder.listeners.createReminder
import app.reminder.listeners.deleteReminder
import reminder.updateReminder
import app.resources.AppStringRes
import app.resources.LayoutRes
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import shared.R
import app.resources4.SuccessState
import app.viewutil.ViewStateHelper
import java.util.Calendar
import java.util.Locale

class DetailReminderSolmeDorFragment : BaseAppFragment() {

    val viewModel by viewModel<ReminderSolmeDorViewModel>()
    private val binding by FragmentAutoClearedValueBinding(FragmentDetailReminderBinding::bind)
    /**
     * Null means create mode, and non-null means update and delete mode; it is only assigned in
     * onInitViews, from the stored JSON.
     */
    var reminder: ReminderDomainDao? = null
    /**
     * Becomes true only on a SuccessState from saving; it decides whether closing or hiding the
     * sheet leaves the screen with a result.
     */
    var dataSent: Boolean = false

    override fun getLayoutId(): Int = LayoutRes.fragment_detail_reminder

    override fun onInitialize() {
    }

    override fun onInitViews() {
        // A missing or empty value leaves reminder null, so the form opens empty in create mode.
        val stringReminder = PreferenceHelper.getString("REMINDER_DETAIL")
        if (!stringReminder.isNullOrEmpty()) {
            // A parse failure is caught and printed, so the screen falls back to create mode and
            // the save button keeps its default label.
            try {
                reminder =
                    ValdevelApp.gson.fromJson(stringReminder, ReminderDomainDao::class.java)
                binding.btnSave.text = getString(AppStringRes.update)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Rebuilding the menu after reminder is set lets onCreateOptionsMenu see it and add the
        // delete item.
        if (activity is BaseAppActivity) {
            (activity as BaseAppActivity).invalidateOptionsMenu()
        }

        // Set days value spinner (1 -> 28)
        val days = arrayOfNulls<String>(28)
        // Position i-1 holds the text of day i, so "1" is at 0 and "28" is at 27; getPosition and
        // the save parsing both depend on this text.
        for (i in 1..28) days[i - 1] = (i).toString()

        val daysAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, days)
        daysAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spDate.adapter = daysAdapter
        binding.spDate.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {

            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
        }

        // Set disable label
        ViewStateHelper.disableView(binding.tvTimePicker)

        reminder?.let {
            try {
                // The selection is posted to the view's queue rather than set directly. For
                // example, dayOfMonth 15 looks up "15" and selects position 14; a day not in the
                // list makes getPosition return -1.
                binding.spDate.post {
                    binding.spDate.setSelection(daysAdapter.getPosition(it.dayOfMonth.toString()))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            binding.tvTimePicker.setText(it.time)
            binding.etReminder.setText(it.message)
        }
    }

    override fun navigateBack() {
        // Clearing the key means a stale reminder is not read on the next open.
        PreferenceHelper.remove("REMINDER_DETAIL")
        // if data were sent, pass a result back
        if (dataSent) setResult(getString(AppStringRes.pass_data), getString(AppStringRes.pass_data))

        // The result is set before the base class navigates away.
        super.navigateBack()
    }

    override fun setupListeners() {
        binding.tvTimePicker.setOnClickListener {
            val calendar = Calendar.getInstance()
            // The picker starts at the current time in 24-hour mode, and the pick is zero-padded:
            // 9:05 becomes "09:05". The label stays empty until a time is picked, which submitForm
            // checks.
            val timePickerDialog = TimePickerDialog(
                requireContext(),
                { _, hourOfDay, minute ->
                    binding.tvTimePicker.setText(
                        String.format(Locale.getDefault(), "%02d:%02d", hourOfDay, minute)
                    )
                },
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                true
            )
            timePickerDialog.show()
        }

        // After a successful save, closing leaves with a result; otherwise it calls
        // resetActivityUi.
        imageView.setOnClickListener {
            it.context?.createDelay(it)
            if (dataSent) navigateBack()
            else resetActivityUi()
        }

        binding.btnSave.setOnClickListener {
            it.context?.createDelay(it)
            submitForm()
        }
    }

    override fun onLoadData() {
    }

    override fun onSheetHidden() {
        if (dataSent) navigateBack()
    }

    /**
     * Both fields are checked before returning, so both errors can show at once. The day needs no
     * check because the spinner always holds one of its 28 values.
     */
    fun submitForm() {
        val errorTxt = getString(AppStringRes.mandatory)

        var cancelAction = false

        // Clear error message(s)
        binding.tvTimePicker.error = null
        binding.etReminder.error = null

        // Check time
        val labelText = binding.tvTimePicker.text
        if (TextUtils.isEmpty(labelText)) {
            binding.tvTimePicker.error = errorTxt
            cancelAction = true
        }

        // Check message
        if (TextUtils.isEmpty(binding.etReminder.text)) {
            binding.etReminder.error = errorTxt
            cancelAction = true
        }

        hideKeyboard(binding.etReminder)
        if (!cancelAction) {
            // Dropping this owner's earlier observers stops repeated taps on save from stacking
            // duplicate handlers on the same LiveData.
            viewModel.reminderDetailState.removeObservers(this)
            viewModel.reminderDetailState.observe(this, ::handleUpdateState)

            // create or update a reminder
            if (reminder == null)
                // The selected text is turned back into an Int, so "15" becomes 15; this works
                // because every entry is a plain number string.
                viewModel.executeUseCase {
                    createReminder(
                        viewModel,
                        binding.etReminder.text.toString(),
                        binding.spDate.selectedItem.toString().toInt(),
                        binding.tvTimePicker.text.toString()
                    )
                }
            else
                viewModel.executeUseCase {
                    // This branch runs only when reminder was non-null at the check above; its id
                    // picks the record to update.
                    updateReminder(
                        viewModel,
                        reminder!!.id,
                        binding.etReminder.text.toString(),
                        binding.spDate.selectedItem.toString().toInt(),
                        binding.tvTimePicker.text.toString()
                    )
                }
        }
    }

    /**
     * A LoadingState shows the notice view. Every other state hides it first and then shows its
     * own sheet.
     */
    private fun handleUpdateState(state: ViewState<ReminderDomainDao>) {
        when (state) {
            is LoadingState -> showNoticeView()
            is EmptyState -> {
                hideNoticeView()
                showNoConnectionSheet(CloseReminderAction4(this))
            }
            is SuccessState -> {
                hideNoticeView()
                // The flag is set before the success sheet is shown, so onSheetHidden can navigate
                // back and navigateBack can return the result.
                dataSent = true
                showSuccessSheet(
                    title = getString(AppStringRes.congrats),
                    msg = getString(AppStringRes.data_send_success)
                )
            }
            is ErrorState -> {
                hideNoticeView()
                showErrorWithRetry(state.throwable, CloseReminderAction3(this))
            }
        }
    }

    /**
     * The delete item exists only in update mode. It is added without an id, so its itemId is
     * Menu.NONE (0).
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (reminder != null) {
            val itemDelete = menu.add(getString(StringRes.delete))
            itemDelete.title = getString(StringRes.delete)
            itemDelete.setIcon(DrawableIds.ic_delete)
            itemDelete.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Any item other than home is handled below as the delete item, because that item has
            // no id of its own to match.
            android.R.id.home -> navigateBack()
            else -> {
                if (reminder != null) {
                    val builder = AlertDialog.Builder(requireContext())
                        .setTitle(getString(StringRes.alert))
                        .setMessage(getString(StringRes.delete_data_question))
                        .setCancelable(false)
                        .setPositiveButton(getString(StringRes.yes)) { dialog, _ ->
                            viewModel.booleanState.removeObservers(this)
                            // Each boolean state is passed to a new DeleteUpdateStateHandler bound
                            // to this fragment.
                            viewModel.booleanState.observe(this) { DeleteUpdateStateHandler(this)(it) }
                            // The confirmed deletion uses the loaded reminder's id; this runs only
                            // inside the reminder != null branch.
                            viewModel.executeUseCase { deleteReminder(viewModel, reminder!!.id) }

                            dialog.dismiss()
                        }
                        .setNegativeButton(getString(StringRes.no)) { dialog, _ -> dialog.dismiss() }

                    builder.show()

                }
            }
        }
        // Returns false even after it handles an item.
        return false
    }

    override fun onStart() {
        super.onStart()
        // The title is set again on every start.
        setActionBarTitle(
            getString(AppStringRes.reminder_solmedor),
            getString(AppStringRes.reminder_solmedor_detail)
        )
    }

    companion object {
        /**
         * Does nothing when fragment is null. The key is always cleared first and written only for
         * a non-null item, so a null item opens the detail in create mode; navigation uses a URI
         * built from a string resource.
         */
        fun openDetail(fragment: ReminderSolmeDorFragment?, item: ReminderDomainDao?) {
            fragment?.apply {
                PreferenceHelper.remove("REMINDER_DETAIL")

                item?.let {
                    PreferenceHelper.putString(
                        "REMINDER_DETAIL",
                        ValdevelApp.gson.toJson(it)
                    )
                }
                val reminderDetail =
                    ValdevelApp.AppInstance.applicationInstance.getString(R.string.feature_tax_services_non_pbb_reminder_detail)
                val uri = Uri.parse(reminderDetail)
                BaseFragment.navigateWithLog(this, uri)
            }
        }

        /**
         * Builds a state handler like handleUpdateState but with the delete-done message, and it
         * leaves dataSent unchanged.
         */
        private fun delete(fragment: DetailReminderSolmeDorFragment?): (ViewState<ReminderDomainDao>) -> Unit {
            return { state ->
                fragment?.run {
                    when (state) {
                        is LoadingState -> showNoticeView()
                        is EmptyState -> {
                            hideNoticeView()
                            // The fragment reference captured here is passed to the close action,
                            // not the receiver of run.
                            showNoConnectionSheet(CloseReminderAction4(fragment))
                        }
                        is SuccessState -> {
                            hideNoticeView()
                            showSuccessSheet(
                                title = getString(AppStringRes.congrats),
                                msg = getString(AppStringRes.data_delete_done)
                            )
                        }
                        is ErrorState -> {
                            hideNoticeView()
                            showErrorWithRetry(state.throwable, CloseReminderAction3(fragment))
                        }
                    }
                }
            }
        }
    }
}
