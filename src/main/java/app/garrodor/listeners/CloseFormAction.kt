/*
 * Zero-argument callback that calls the held fragment's navigateBack each time it is invoked.
 */
package app.garrodor.listeners

import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment

class CloseFormAction(
  private val fragment: CreateMyRequestFragment
) : () -> Unit {
  override fun invoke() {
    fragment.navigateBack()
  }
}
