/*
 * Zero-argument callback that asks the held fragment to recompute its category visibility each
 * time it runs.
 */
package app.garrodor.listeners

import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment

class ShowFormDialogAltAction(
  private val fragment: CreateMyRequestFragment
) : () -> Unit {
  override fun invoke() {
    fragment.updateCategoryVisibility()
  }
}
