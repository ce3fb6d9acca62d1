/*
 * Keeps the inherited tax inquiry screen open only when a selected area is stored. When the
 * payment sheet is set up, it reads the stored area as JSON and shows the page title if the value
 * parses; otherwise it leaves the screen. The report-observing and autocomplete hooks do nothing,
 * and all three overrides are final.
 */
package com.valdevel.feature_garrodor_pemda.ui.smartgov.taxInquiry

import android.text.TextUtils
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.feature_tax_object.ui.payment.taxInquiry.TaxInquiryFragment
import app.prefs.PreferenceHelper

open class GovTaxInquiryFragment : TaxInquiryFragment() {

    final override fun setupPaymentSheet() {
        val selectedAreaData =  PreferenceHelper.getString2("SELECTED_AREA")
        // A blank preference and a JSON parse failure both end as null, so a malformed stored
        // value leads to navigateBack instead of a crash.
        val selectedArea: LocalGovtDomainDao? = if(!TextUtils.isEmpty(selectedAreaData)) {
            try {
                ValdevelApp.ClassFirstJson.fromJson(LocalGovtDomainDao::class.java, selectedAreaData)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
        // stay on this page only when an area was selected
        if (selectedArea!=null){
            showActionBarTitle(pageTitle,  null)
        } else {
            navigateBack()
        }
    }

    final override fun observeSolmeDorReport() {
        // intentionally left empty
    }

    final override fun setupAutoComplete() {
        // intentionally left empty
    }
}
