/*
 * Builds the payment-method view binding as a (View) -> binding function by finding the rv_method
 * RecyclerView in an inflated layout and wrapping it.
 */
package com.valdevel.feature_tax_object.ui.payment.paymentMethod

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.valdevel.feature_tax_object.R
import com.valdevel.feature_tax_object.databinding.FragmentPaymentMethodBinding

object PaymentMethodBindingFactory : (View) -> FragmentPaymentMethodBinding {
    override fun invoke(view: View): FragmentPaymentMethodBinding {
        val rvMethodId = R.id.rv_method
        // A missing rv_method fails with a NullPointerException naming the resource.
        val rvMethod = view.let { ViewBindings.findChildViewById<RecyclerView>(it, rvMethodId) }
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(rvMethodId))
        // The root must be a LinearLayout, or a ClassCastException is thrown.
        view as LinearLayout
        return rvMethod.let { FragmentPaymentMethodBinding(it) }
    }
}
