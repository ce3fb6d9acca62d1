/*
 * Clears the fragment's hasFailed flag first, then reloads service detail; CategoryStateHandler
 * passes it as the error retry.
 */
package app.garrodor.listeners

import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment

class ResetLoadingCallback(
    private val fragment: CreateMyRequestFragment
) : () -> Unit {
    override fun invoke() {
        fragment.hasFailed = false
        fragment.loadServiceDetail()
    }
}
