/*
 * Click handler that logs the selection when the view has a context. It then removes every stored
 * preference under the tickets/search prefix before calling the fragment's handleBack.
 */
package app.garrodor.listeners

import android.view.View
import app.prefs.PreferenceHelper
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment

class TrackedSearchClickListener(
  view: View, private val fragment: CreateMyRequestFragment
) : View.OnClickListener {
  override fun onClick(view: View) {
    if (view.context != null) {
      android.support.v4.media.SelectionLog.logSelection(view, ValdevelApp.instance, view)
    }
    PreferenceHelper.removeWithPrefix("tickets/search")
    fragment.handleBack()
  }
}
