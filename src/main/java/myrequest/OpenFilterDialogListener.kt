/*
 * Click handler that builds and shows the category filter dialog. It reads the stored user to
 * decide which creator options the spinner offers. It saves the dialog's spinner, inputs and
 * layouts on the fragment so that CreatorSelectionListener and ApplyServiceCategoryListener can
 * reach them, and it wires the cancel and apply buttons. Finally it attaches the creator listener
 * and posts runnables to the spinner carrying the stored creator and a default position.
 */
package myrequest

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import app.prefs.PreferenceHelper
import app.resources.AppStringRes
import app.resources.LayoutRes
import app.resources.ViewIds
import runnables.SpinnerPositionRunnable
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_user.data.UserDomainDao
import com.valdevel.feature_garrodor_pemda.ui.task.outbox.MyRequestFragment

class OpenFilterDialogListener(view: View, val fragment: MyRequestFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        if (v.context != null) {
            android.support.v4.media.SelectionLog.logSelection(v, ValdevelApp, v)
        }
        val builder = AlertDialog.Builder(fragment.requireContext())
        val inflater = fragment.requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(
            LayoutRes.layout_filter_category,
            null
        )

        // A failing preference read is ignored and leaves userData null, which skips the parsing
        // below.
        var userData: String? = null
        try {
            userData = PreferenceHelper.getString("USER_DATA")
        } catch (ex: Exception) {
        }
        var userDomainDao: UserDomainDao? = null
        try {
            if (!TextUtils.isEmpty(userData)) {
                // Parse errors are printed and leave userDomainDao null; the spinner then offers
                // only the self option.
                userDomainDao = ValdevelApp.gson.fromJson(userData, UserDomainDao::class.java)
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }

        val officerDomainDao = userDomainDao?.officerDomainDao

        fragment.sortSpinner = dialogView.findViewById<Spinner>(ViewIds.sp_creator)

        // Offer the public/external option only for TU officers
        val items = if (officerDomainDao?.isTu == true) {
            arrayOf(
                fragment.getString(AppStringRes.self),
                fragment.getString(AppStringRes.public_or_external),
            )
        } else {
            arrayOf(
                fragment.getString(AppStringRes.self),
            )
        }

        val spinnerAdapter = ArrayAdapter(
            fragment.requireContext(),
            android.R.layout.simple_list_item_1,
            items
        )
        fragment.sortSpinner?.adapter = spinnerAdapter

        // These fields replace any left over from an earlier dialog, so the listeners work on the
        // views of the dialog that is now open.
        fragment.dinasLayout = dialogView.findViewById<LinearLayout>(ViewIds.ll_division)
        fragment.dinasInput = dialogView.findViewById<AppCompatAutoCompleteTextView>(ViewIds.et_division)

        fragment.categoryLayout = dialogView.findViewById<LinearLayout>(ViewIds.ll_service_category)
        fragment.categoryInput = dialogView.findViewById<AppCompatAutoCompleteTextView>(ViewIds.et_service_category)

        // The double bang makes a layout that lacks either button throw here.
        val closeButton = dialogView.findViewById<Button>(ViewIds.btn_cancel)!!
        val applyButton = dialogView.findViewById<Button>(ViewIds.btn_filter)!!

        builder.setView(dialogView)

        val dialog = builder.create()
        // The buttons are wired after show; their handlers run only on later clicks.
        dialog.show()

        closeButton.setOnClickListener(DismissFilterListener(closeButton, fragment, dialog))
        applyButton.setOnClickListener(ApplyServiceCategoryListener(applyButton, fragment, dialog))

        // Set creator selection
        fragment.sortSpinner?.let {
            // The listener is attached before the posts, so any selection made after this point
            // reaches it.
            it.onItemSelectedListener = CreatorSelectionListener(fragment)
            val creator = fragment.createRequestViewModel.selectedCreatorSource.value
            if (creator != null) {
                // The stored creator is posted only when one exists.
                it.post(SpinnerPositionRunnable(creator, 2, fragment))
            }
            try {
                var isCreator = true
                // Position 1 is chosen only when no division name is stored but a category name
                // is. For example, an empty division with category "X" gives 1, and any other
                // combination gives 0. This runnable is posted after the one above.
                if (TextUtils.isEmpty(fragment.createRequestViewModel.getSelectedDinasName()) &&
                    !TextUtils.isEmpty(fragment.createRequestViewModel.getSelectedCategoryName())
                ) {
                    isCreator = false
                }
                it.post(SpinnerPositionRunnable(if (isCreator) 0 else 1, 2, fragment))
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
