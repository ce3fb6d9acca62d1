/*
 * Fills the identity input from a tax object held in a Ref in two steps. One instance checks the
 * identity value and posts a second instance to the input view. That second instance then clears
 * the input's error and sets the text.
 */
package app.taxpayment

import android.text.TextUtils
import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentFragment
import kotlin.jvm.internal.Ref

class IdentitySetter private constructor(
    private val fragment: TaxPaymentFragment,
    private val ref: Ref.ObjectRef<Any?>,
    private val type: Int
) : Runnable {

    /**
     * Argument order picks the mode: fragment first gives the setting step (1), and ref first
     * gives the checking step (0).
     */
    constructor(fragment: TaxPaymentFragment, ref: Ref.ObjectRef<Any?>) : this(
        fragment,
        ref,
        1
    )

    constructor(ref: Ref.ObjectRef<Any?>, fragment: TaxPaymentFragment) : this(
        fragment,
        ref,
        0
    )

    override fun run() {
        if (type == 0) {
            // Only post the text update when the tax object has an identity value
            try {
                if (!TextUtils.isEmpty((ref.element as TaxObjectDomainDao).identitasObjekPajak)) {
                    fragment.binding.identityInput.post(IdentitySetter(fragment, ref))
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        } else {
            fragment.binding.identityInput.error = null
            fragment.binding.identityInput.setText((ref.element as TaxObjectDomainDao).identitasObjekPajak)
        }
    }

}
