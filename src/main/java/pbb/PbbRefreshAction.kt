/*
 * Zero-argument callback that calls the held fragment's requestTaxObjects when invoked.
 */
package pbb

import com.valdevel.feature_tax_object.ui.pbb.detail.PbbFragment

class PbbRefreshAction(
  private val fragment: PbbFragment
) : () -> Unit {
  override fun invoke() {
    fragment.requestTaxObjects()
  }
}
