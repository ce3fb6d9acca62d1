/*
 * Click handler that clears the fragment's ticketCreated flag, resets its UI and reloads the form
 * through CreateMyRequestFragment.observeAndLoadForm.
 */
package app.garrodor.listeners

import android.view.View
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment

class ResetAndSubmitClickListener(
  view: View, private val fragment: CreateMyRequestFragment
) : View.OnClickListener {
  override fun onClick(view: View) {
    // The selection is logged only when the view has a context, but the reset steps below run
    // either way.
    if (view.context != null) {
      android.support.v4.media.SelectionLog.logSelection(view, ValdevelApp.instance, view)
    }
    fragment.ticketCreated = false
    fragment.resetActivityUi()
    CreateMyRequestFragment.observeAndLoadForm(fragment)
  }
}
