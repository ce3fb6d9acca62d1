/*
 * Action that removes every stored preference whose key starts with tickets/search.
 */
package app.request

import app.prefs.PreferenceHelper

internal object TicketSearchNavigationAction : () -> Unit {
    override fun invoke() {
        PreferenceHelper.removeWithPrefix("tickets/search")
    }
}
