package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao

@Keep
data class CreateTicketDomainDao(
    var isSuccess: Boolean = false,
    var message: String? = null,
    var TicketId: Int = -1,
    var QRCode: String? = null,
    var KodeAntrian: String? = null,
    var FormResultData: FormResultDataDomainDao? = null,
    var FormBuilderResultDao: FormBuilderResultDomainDao? = null
)
