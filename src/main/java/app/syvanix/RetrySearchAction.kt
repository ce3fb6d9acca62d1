/*
 * Callback that reruns the ticket search fragment's validateAndSearch each time it is invoked.
 */
package app.syvanix

import com.valdevel.feature_garrodor.ui.publicAccess.LoginContentPublicSearchTicketFragment

class RetrySearchAction(
    val fragment: LoginContentPublicSearchTicketFragment,
) : () -> Unit {
    override fun invoke() = fragment.validateAndSearch()
}
