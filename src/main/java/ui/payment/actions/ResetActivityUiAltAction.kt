package ui.payment.actions

import com.valdevel.feature_tax_object.ui.payment.base.BasePaymentFragment

/**
 * Identical behaviour to ResetActivityUiAction: invoking it calls the fragment's resetActivityUi.
 */
class ResetActivityUiAltAction(private val fragment: BasePaymentFragment) : () -> Unit {
    override fun invoke() {
        fragment.resetActivityUi()
    }
}
