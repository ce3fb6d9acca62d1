/*
 * Observer for a draft count. On success it shows a banner with the count when the count is above
 * zero and hides the banner otherwise. Error, loading and empty states leave the banner unchanged.
 */
package myrequest

import android.view.View
import androidx.lifecycle.Observer
import app.resources.AppStringRes
import app.resources4.ErrorState
import app.resources4.EmptyState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import com.valdevel.feature_garrodor_pemda.ui.task.outbox.MyRequestFragment

class DraftBannerObserver(val fragment: MyRequestFragment) : Observer<ViewState<*>> {

    override fun onChanged(value: ViewState<*>) {
        when (value) {
            is SuccessState<*> -> {
                // Show draft count if exists
                val draftCount = (value.data as Number).toInt()
                // The banner is reset first, so a count of 0 after an earlier positive count hides
                // it.
                fragment.binding.draftContainer.visibility = View.GONE
                fragment.binding.draftMessage.text = null
                if (draftCount > 0) {
                    fragment.binding.draftContainer.visibility = View.VISIBLE
                    // For a count of 3, the resource string is formatted with 3.
                    fragment.binding.draftMessage.text =
                        fragment.getString(AppStringRes.you_have_unsending_draft, draftCount)
                }
            }

            is ErrorState<*> -> {
            }

            is LoadingState<*> -> {
            }

            is EmptyState<*> -> {
            }
        }
    }
}
