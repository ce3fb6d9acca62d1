/*
 * Zero-argument callback that reloads the held fragment's form by passing the fragment to
 * CreateMyRequestFragment.observeAndLoadForm.
 */
package app.garrodor.listeners

import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment

class ResetFormAction(
  private val fragment: CreateMyRequestFragment
) : () -> Unit {
  override fun invoke() {
    CreateMyRequestFragment.observeAndLoadForm(fragment)
  }
}
