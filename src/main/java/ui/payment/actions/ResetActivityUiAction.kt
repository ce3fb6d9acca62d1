package ui.payment.actions

import com.valdevel.feature_tax_object.ui.payment.base.BasePaymentFragment

/**
 * Function object whose invocation calls resetActivityUi on the held payment fragment.
 */
class ResetActivityUiAction(private val fragment: BasePaymentFragment) : () -> Unit {
    override fun invoke() {
        fragment.resetActivityUi()
    }
}
