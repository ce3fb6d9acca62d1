/*
 * Callback that calls the fragment's handleBack only when the shared flag is true and a created
 * ticket exists, and otherwise calls submitRequest.
 */
package app.garrodor.listeners

import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment
import kotlin.jvm.internal.Ref

class ConditionalFormAction(
  private val booleanRef: Ref.BooleanRef, private val fragment: CreateMyRequestFragment
) : () -> Unit {
  /**
   * The Ref is read at call time, so later writes by its other holders change the branch.
   */
  override fun invoke() {
    if (booleanRef.element && fragment.createdTicket != null) {
      fragment.handleBack()
    } else {
      fragment.submitRequest()
    }
  }
}
