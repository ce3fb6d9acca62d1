/*
 * Click handler that logs the selection when the view has a context. It then always calls the
 * fragment's handleBack and changes no other state.
 */
package app.garrodor.listeners

import android.view.View
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment

class SearchClickListener(
  view: View, private val fragment: CreateMyRequestFragment
) : View.OnClickListener {
  override fun onClick(view: View) {
    if (view.context != null) {
      android.support.v4.media.SelectionLog.logSelection(view, ValdevelApp.instance, view)
    }
    fragment.handleBack()
  }
}
