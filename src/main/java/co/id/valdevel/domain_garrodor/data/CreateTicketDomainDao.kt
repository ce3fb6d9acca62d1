/*
 * Holds a ticket-creation result that Gson fills from JSON, mapping capitalized keys onto fields
 * and nested form results.
 */
package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao

/**
 * isSuccess and message lack SerializedName, so Gson matches them by field name; ticketId defaults
 * to -1.
 */
@Keep
data class CreateTicketDomainDao(
    var isSuccess: Boolean = false,
    var message: String? = null,
    @SerializedName("TicketId") var ticketId: Int = -1,
    @SerializedName("QRCode") var qrCode: String? = null,
    @SerializedName("KodeAntrian") var kodeAntrian: String? = null,
    @SerializedName("FormResultData") var formResultData: FormResultDataDomainDao? = null,
    @SerializedName("FormBuilderResultDao") var formBuilderResultDao: FormBuilderResultDomainDao? = null
)
