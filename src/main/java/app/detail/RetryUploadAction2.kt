/*
 * No-argument callback with the same body, calling loadUserProfile on the fragment.
 */
package app.detail

import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment

class RetryUploadAction2(
    private val fragment: DetailMyRequestFragment
) : () -> Unit {
    override fun invoke() {
        fragment.loadUserProfile()
    }
}
