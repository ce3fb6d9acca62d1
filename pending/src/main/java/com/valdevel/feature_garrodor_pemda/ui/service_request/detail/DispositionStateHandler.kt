/*
 * Reacts to each ViewState of the disposition-category load: loading shows the notice view, error
 * and empty hide it, and success fills the disposition spinner with a prompt plus one entry per
 * category name.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import android.widget.ArrayAdapter
import app.resources.AppStringRes
import co.id.valdevel.domain_garrodor.data.DispositionCategoryDomainDao
import com.valdevel.core.ValdevelApp
import app.request.DetailResultRunnable
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState

/**
 * Handles the disposition state and fills the disposition spinner.
 */
internal class DispositionStateHandler(
    private val receiver: DetailRequestFragment
) : (ViewState<*>) -> Unit {

    override fun invoke(p1: ViewState<*>) {
        when (p1) {
            is LoadingState -> receiver.showNoticeView()
            is SuccessState -> {
                val dispositions = p1.data as List<DispositionCategoryDomainDao>
                // The array is one longer than the list so index 0 holds the prompt; e.g. 3
                // categories give 4 entries, with names at 1 to 3.
                val strings: Array<String?> = kotlin.arrayOfNulls(dispositions.size + 1)
                // The prompt is the default_spinner text formatted with the disposition_purpose
                // text.
                strings[0] = ValdevelApp.applicationInstance.getString(
                    AppStringRes.default_spinner, ValdevelApp.applicationInstance.getString(
                        AppStringRes.disposition_purpose
                    )
                )
                run {
                    var index = 0
                    val size = dispositions.size
                    while (index < size) {
                        // Each name goes one slot after its list index, past the prompt.
                        strings[index + 1] = "${dispositions[index].getName()}"
                        index++
                    }
                }
                val spinnerAdapter = ArrayAdapter<String>(
                    receiver.requireContext(), android.R.layout.simple_spinner_item, strings
                )
                spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                receiver.binding().dispositionServiceTypeSpinner.adapter = spinnerAdapter
                try {
                    // Posting defers DetailResultRunnable to a later pass of the UI message queue,
                    // after the new adapter is in place.
                    receiver.binding().dispositionServiceTypeSpinner.post(
                        DetailResultRunnable(receiver,
                            5
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The notice view is hidden only while the fragment's isLoadingDone flag is false.
                if (!receiver.isLoadingDone) receiver.hideNoticeView()
            }
            is ErrorState -> receiver.hideNoticeView()
            is EmptyState -> receiver.hideNoticeView()
        }
    }
}
