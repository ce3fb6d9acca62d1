/*
 * Clears hasFailed, then reloads service detail; CategoryStateHandler passes it as the retry for
 * the no-connection sheet.
 */
package app.garrodor.listeners

import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment

class ResetLoadingRetryCallback(
    private val fragment: CreateMyRequestFragment
) : () -> Unit {
    override fun invoke() {
        fragment.hasFailed = false
        fragment.loadServiceDetail()
    }
}
