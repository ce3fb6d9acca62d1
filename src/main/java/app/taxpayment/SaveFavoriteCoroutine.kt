/*
 * Saves the current selection as a favorite when the selection is complete, then posts the
 * inquiry. postInquiry runs once per call in every handled outcome.
 */
package app.taxpayment

import android.text.TextUtils
import result.Failure
import result.Loading
import result.Success
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel

suspend fun TaxPaymentViewModel.SaveFavoriteCoroutine(inquiry: InquiryDomainDao) {
    // TextUtils.isEmpty is also true for null, so the !! operators below are reached only with
    // non-empty values.
    if (TextUtils.isEmpty(selectedTaxId) || TextUtils.isEmpty(selectedNop) || TextUtils.isEmpty(selectedCode)) {
        postInquiry(inquiry)
    } else {
        val addResult = vaRepository.addFavorite(selectedTaxId!!, selectedNop!!, selectedYear, selectedCode!!, selectedType)
        // The inquiry is posted whatever the outcome of saving the favorite
        when (addResult) {
            is Success -> {
                addResult.data
                postInquiry(inquiry)
            }
            is Failure -> {
                postInquiry(inquiry)
            }
            is Loading -> {
                postInquiry(inquiry)
            }
            else -> {
            }
        }
    }
}
