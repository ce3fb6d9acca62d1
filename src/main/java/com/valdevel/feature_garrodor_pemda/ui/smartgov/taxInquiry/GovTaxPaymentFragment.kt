/*
 * Replaces the inherited service-request menu with an action-bar title made of two string
 * resources joined by one space.
 */
package com.valdevel.feature_garrodor_pemda.ui.smartgov.taxInquiry

import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentFragment
import resource.AppStringRes

class GovTaxPaymentFragment : TaxPaymentFragment() {

    override fun showServiceRequestMenu() {
        val title = getString(AppStringRes.tax_bill)+" "+getString(AppStringRes.bphtb)
        showActionBarTitle(title, null)
    }
    
}
