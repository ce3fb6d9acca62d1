/*
 * Checks the create-request form when the submit view is tapped, and asks the fragment to send the
 * request only if every check passes. Each field check first clears that field's error. If the
 * binding or the view model shows nothing chosen, it sets the shared mandatory message and lowers
 * isReady. The location, form builder and email checks run last inside a labelled block, which
 * ends by sending, by showing a message, or by leaving early. The tapped view is disabled first,
 * and a runnable for it is posted once the block is done.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.create

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.support.v4.media.SelectionLog
import android.util.Patterns
import android.view.View
import android.widget.TextView
import app.viewutil.ViewStateHelper
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor_pemda.R

/**
 * Reads the fragment's binding, view model and helpers, and keeps no state of its own between
 * taps.
 */
class SubmitClickListener(view: View, private val fragment: CreateRequestFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        // Disabled before any check so a second tap cannot start another send while this one is
        // handled; for a TextView the clickable flag is cleared as well.
        ViewStateHelper.disableView(view);
        if (view is TextView) {
            view.isEnabled = false;
            view.isClickable = false;
        }

        if (view.context != null) {
            SelectionLog.logSelection(view, ValdevelApp, view)
        }

        // One message string serves as the error text of every mandatory field.
        val invalidMsg = fragment.getString(R.string.mandatory)
        var isReady: Boolean

        isReady = true;


        // Clearing the error before each check means a field fixed since the last tap loses its
        // old message.
        fragment.getBinding().tilOpd.error = null
        if (fragment.getBinding().layoutOpd.visibility == View.VISIBLE) {
            if (fragment.getBinding().spinnerOpd.adapter == null) {
                fragment.getBinding().tilOpd.error = invalidMsg
                isReady = false
            } else {
                // A Spinner reports -1 when nothing is selected, which the negative test catches.
                if (fragment.getBinding().spinnerOpd.selectedItemPosition<0) {
                    fragment.getBinding().tilOpd.error = invalidMsg
                    isReady = false
                }
            }
        }

        fragment.getBinding().tilDinas.error = null
        // Only a TU officer whose OPD spinner is at position 1 may skip the dinas; everyone else
        // must pick one.
        if (!fragment.isTuOfficer || fragment.getBinding().spinnerOpd.selectedItemPosition != 1) {
            if (fragment.getBinding().spDinas.adapter == null) {
                fragment.getBinding().tilDinas.error = invalidMsg
                isReady = false
            } else {
                // The position kept in the view model is checked, not the spinner's own; null or
                // any negative value counts as unselected.
                val selectedDinasId = fragment.myRequestViewModel.selectedDinasSource.value
                if (selectedDinasId == null) {
                    fragment.getBinding().tilDinas.error = invalidMsg
                    isReady = false
                } else if (selectedDinasId < 0) {
                    fragment.getBinding().tilDinas.error = invalidMsg
                    isReady = false
                }
            }
        }

        // Officers are required only while their list is shown; a null or empty chosen list fails.
        if (fragment.getBinding().officerRecyclerView.visibility == View.VISIBLE) {
            fragment.getBinding().tilSelectedOfficer.error = null

            val selectedOfficersValue = fragment.myRequestViewModel.officersSource.value
            if (selectedOfficersValue == null) {
                fragment.getBinding().tilSelectedOfficer.error = invalidMsg
                isReady = false
            } else if (selectedOfficersValue.size == 0) {
                fragment.getBinding().tilSelectedOfficer.error = invalidMsg
                isReady = false
            }
        }

        fragment.getBinding().tilSelectedService.error = null
        if (fragment.getBinding().spinnerService.adapter == null) {
            fragment.getBinding().tilSelectedService.error = invalidMsg
            isReady = false
        } else {
            val selectedServiceId = fragment.myRequestViewModel.selectedServiceSource.value
            if (selectedServiceId == null) {
                fragment.getBinding().tilSelectedService.error = invalidMsg
                isReady = false
            } else if (selectedServiceId < 0) {
                fragment.getBinding().tilSelectedService.error = invalidMsg
                isReady = false
            }
        }

        fragment.getBinding().tilAttachment.error = null
        // attachmentNames lists attachments with status 1 and no file path, so any such entry
        // blocks sending.
        if (fragment.myRequestViewModel.attachmentNames.size > 0) {
            fragment.getBinding().tilAttachment.error = invalidMsg
            isReady = false
        }

        // Leaving this block early still re-enables the view below
        run validation@{
            val formBuilder = fragment.myRequestViewModel.getFormBuilder()

            if (formBuilder != null) {
                if (fragment.hasLocationElement()) {
                    // A coordinate of exactly 0.0 means no fix yet: the user is asked to wait, and
                    // neither the send nor the mandatory message happens.
                    if (fragment.myRequestViewModel.currentLatitude == 0.0 || fragment.myRequestViewModel.currentLongitude == 0.0) {
                        fragment.showMessage(fragment.getString(R.string.location_not_found_please_wait))
                        return@validation
                    }
                }

                val formBuilderResult = fragment.buildFormResult()
                if (formBuilderResult == null) {
                    isReady = false
                }
            }


            // The email is checked only in the TU officer's applicant case; empty text passes,
            // while any other text must match Patterns.EMAIL_ADDRESS.
            if (fragment.isTuOfficer
                    && fragment.getBinding().spinnerOpd.selectedItemPosition == 1
                    && fragment.getBinding().etHandphonePemohon.visibility == View.VISIBLE) {
                fragment.getBinding().tilEmailPemohon.error = null
                if (!TextUtils.isEmpty(fragment.getBinding().tilEmailPemohon.text) && !android.util.Patterns.EMAIL_ADDRESS.matcher(fragment.getBinding().tilEmailPemohon.text).matches()) {
                    isReady = false
                    fragment.getBinding().tilEmailPemohon.error = fragment.getString(R.string.wrong_format_email)
                }

            }

            if (isReady) {
                fragment.sendRequest()
            } else {
                fragment.showMessage(fragment.getString(R.string.mandatory_field_must_be_filled))
            }
        }

        try {
            // Posted to the main looper to run 1400 ms later, whichever outcome the block reached;
            // an exception from posting is printed and otherwise ignored.
            Handler(Looper.getMainLooper()).postDelayed(EnableViewRunnable(view), 1400);
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
