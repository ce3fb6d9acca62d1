/*
 * Function object whose invocation calls loadLocalGovernment on the held payment fragment.
 */
package ui.payment.actions

import com.valdevel.feature_tax_object.ui.payment.base.BasePaymentFragment

class LoadLocalGovernmentAction(private val fragment: BasePaymentFragment) : () -> Unit {
    override fun invoke() {
        fragment.loadLocalGovernment()
    }
}
