/*
 * Click handler that clears the fragment's ticket and failure flags, marks it pending and resets
 * its UI. It then re-subscribes to the operating-hour state and loads that state for the
 * fragment's serviceId.
 */
package app.garrodor.listeners

import android.view.View
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment

class OperationalHourClickListener(
  view: View, private val fragment: CreateMyRequestFragment
) : View.OnClickListener {
  override fun onClick(view: View) {
    if (view.context != null) {
      android.support.v4.media.SelectionLog.logSelection(view, ValdevelApp.instance, view)
    }
    fragment.ticketCreated = false
    fragment.hasFailed = false
    fragment.isPending = true
    fragment.resetActivityUi()
    fragment.operationalHourViewModel.apply {
      // Removing this owner's observers first stops repeated clicks from stacking handlers, so
      // each update reaches only the newly attached OperationalHourStateHandler.
      operationHoursState.removeObservers(fragment)
      operationHoursState.observe(fragment) { OperationalHourStateHandler(fragment)(it) }
      loadOperationalHour(fragment.serviceId)
    }
  }
}
