/*
 * Callback that removes every stored preference whose key starts with tickets/search.
 */
package app.detail

import app.prefs.PreferenceHelper

object TicketSearchAction : () -> Unit {
    override fun invoke() {
        PreferenceHelper.removeWithPrefix("tickets/search")
    }
}
