/*
 * Callback that clears the view model's selected attachment, then redraws the whole file list
 * adapter.
 */
package app.detail

import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment

class RefreshAdapterAction(
    private val fragment: DetailMyRequestFragment
) : () -> Unit {
    override fun invoke() {
        fragment.detailViewModel.replaceSelectedAttachment(null)
        fragment.fileAdapter.notifyDataSetChanged()
    }
}
