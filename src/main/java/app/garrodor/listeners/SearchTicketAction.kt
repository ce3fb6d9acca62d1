/*
 * Callback that removes stored preferences under the tickets/search prefix and then calls
 * handleBack. When the shared flag is true and a created ticket exists, it first copies that
 * ticket's id into the fragment.
 */
package app.garrodor.listeners

import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment
import app.prefs.PreferenceHelper
import kotlin.jvm.internal.Ref

class SearchTicketAction (
  private val booleanRef: Ref.BooleanRef, private val fragment: CreateMyRequestFragment
) : () -> Unit {
  override fun invoke() {
    // Reading createdTicket once into a local lets the null check smart-cast it for the ticketId
    // access.
    val action2 = fragment.createdTicket
    if (booleanRef.element && action2 != null) {
      fragment.ticketId = action2.ticketId
      PreferenceHelper.removeWithPrefix("tickets/search")
      fragment.handleBack()
    } else {
      PreferenceHelper.removeWithPrefix("tickets/search")
      fragment.handleBack()
    }
  }
}
