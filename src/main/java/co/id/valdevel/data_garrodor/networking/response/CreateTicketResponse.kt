/*
 * Maps the create-ticket API response to a domain result. It copies the message, ticket id, QR
 * code and queue code, and any returned form result with its element results. Success is decided
 * from both the boolean data and the wording of the message.
 */
package co.id.valdevel.data_garrodor.networking.response

import androidx.annotation.Keep
import app.config2.DomainMapper
import co.id.valdevel.data_garrodor.data.BaseTicketDao
import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import co.id.valdevel.domain_garrodor.data.FormElementResultDomainDao
import co.id.valdevel.domain_garrodor.data.FormResultDataDomainDao
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent

@Keep
class CreateTicketResponse: BaseTicketDao<Boolean>(), DomainMapper<CreateTicketDomainDao>,
    KoinComponent {
    override fun mapToDomainModel(): CreateTicketDomainDao {
        val domainDao = CreateTicketDomainDao()
        domainDao.isSuccess = false
        domainDao.message = message
        domainDao.ticketId = TicketId
        domainDao.qrCode = KodeQr
        domainDao.kodeAntrian = KodeAntrian

        // Success needs data to be exactly true and the message to contain one of three phrases,
        // ignoring case. For example, data true with "Ticket created successfully" matches
        // "Success", while data false or null always leaves isSuccess false. A null message
        // becomes the text "null" and matches nothing.
        if(data == true && (("" + message).contains("Success", true)
                    || ("" + message).contains("berhasil", true)
                    || ("" + message).contains("Layanan telah selesai, terima kasih", true))){
            domainDao.isSuccess = true
        }

        // formResultData is set only when the response carries FormResultData; otherwise it keeps
        // the CreateTicketDomainDao default.
        FormResultData?.let{
            val formResultDataDao = FormResultDataDomainDao()
            formResultDataDao.formId = it.FormId
            formResultDataDao.formResultId = it.FormResultId
            val formElementResultData = ArrayList<FormElementResultDomainDao>()
            runBlocking {
                // Element results are copied field for field in API order, with no filtering.
                it.FormElementResult.forEach{
                    val elementDao = FormElementResultDomainDao()
                    elementDao.elementId = it.ElementId
                    elementDao.elementResultId = it.ElementResultId
                    elementDao.parentId = it.ParentId
                    elementDao.label = it.Label
                    elementDao.value = it.Value
                    formElementResultData.add(elementDao)
                }
            }
            formResultDataDao.formElementResult = formElementResultData
            domainDao.formResultData = formResultDataDao
        }

        return domainDao
    }

}
