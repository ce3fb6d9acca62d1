package app.storage

import app.ticket.api.TicketApiUrls

/** Keys of stored settings read by the ticket and form builder mappers. */
object ContantStorage {
    /**
     * Default-preferences key that, when set to any non-empty value, makes result texts leave out
     * unanswered questions; the ticket API names the same key showEmptyDescriptionKey.
     */
    const val SHOW_EMPTY_DESCRIPTION = TicketApiUrls.showEmptyDescriptionKey
}
