/*
 * Adds the view model's current search as a favorite for the stored area, and silently does
 * nothing when the area cannot be read.
 */
package tax.inquiry

import android.text.TextUtils
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.feature_tax_object.ui.payment.taxInquiry.TaxInquiryViewModel
import app.prefs.PreferenceHelper

suspend fun TaxInquiryViewModel.saveFavoriteCoroutine() {
    val govtAreaJson = PreferenceHelper.getString("SELECTED_AREA")
    val localGovtDomain = if (!TextUtils.isEmpty(govtAreaJson)) {
        try {
            ValdevelApp.ClassFirstJson.fromJson(LocalGovtDomainDao::class.java, govtAreaJson)
                ?.takeIf { it != null }
        } catch (exception: Exception) {
            exception.printStackTrace()
            null
        }
    } else null

    localGovtDomain?.let {
        // An empty or null keyword saves nothing. The "" + form turns a null name or searchType
        // into the text "null" rather than passing null on.
        if (!TextUtils.isEmpty(this.searchKeyword)) {
            this.configRepository.addFavorite(
                "" + this.searchKeyword,
                "" + localGovtDomain.name,
                localGovtDomain.kabupatenKotaId,
                "" + this.searchType,
                this.pageIndex
            )
        }
    }
}
