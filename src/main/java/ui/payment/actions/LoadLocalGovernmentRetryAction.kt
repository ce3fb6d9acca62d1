/*
 * Same call as LoadLocalGovernmentAction: invoking it runs loadLocalGovernment on the fragment.
 */
package ui.payment.actions

import com.valdevel.feature_tax_object.ui.payment.base.BasePaymentFragment

class LoadLocalGovernmentRetryAction(private val fragment: BasePaymentFragment) : () -> Unit {
    override fun invoke() {
        fragment.loadLocalGovernment()
    }
}
