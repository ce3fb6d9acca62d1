package category

import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao
import smartgov.SmartgovRepository

class CategoryRepositoryImpl(private val repository: SmartgovRepository) : CategoryRepository {
    // The arguments go to callCategoryByKabKota in the same order (type is the kabupaten/kota of
    // the URL, entryPointId the OPD).
    override suspend fun getCategories(
        parentId: Int,
        opdId: Int?,
        fetchMetaData: Boolean,
        onlyLocal: Boolean,
        kabupatenKotaId: Int?,
        isCitizenTicket: Boolean
    ) = repository.callCategoryByKabKota(parentId, opdId, fetchMetaData, onlyLocal, kabupatenKotaId, isCitizenTicket)

    override suspend fun getCategoriesByDinas(dinasId: Int) = repository.callCategory(dinasId)

    override suspend fun getAttachmentForm(ticketCategoryId: Int) = repository.callFormBuilderAttachmentByCategory(ticketCategoryId)

    // The service is the ticket's category; the dinas is the service's own.
    override suspend fun createTicket(
        requestId: Long, kabupatenKotaId: Int, dinasId: Int, serviceId: Int, officerIds: List<Int>, printNumber: String?,
        formResult: FormBuilderResultDomainDao?, attachments: ArrayList<AttachmentDomainDao>?, description: String?,
        userEmail: String?, queueDate: String?, scheduleId: Int?, chainTrxId: Int?
    ) = repository.createTicket(requestId, kabupatenKotaId, serviceId, ArrayList(officerIds), description, formResult,
        attachments, printNumber, userEmail, queueDate, scheduleId, chainTrxId)

    override suspend fun resendTicketFile(kabupatenKotaId: Int, ticket: CreateTicketDomainDao) =
        repository.callPostElementFile(kabupatenKotaId, ticket)

    override suspend fun saveDraft(
        id: Long, kabKotaId: Int, type: Int, serviceName: String?, serviceId: Int, identity: String?, garrodorCode: Int,
        garrodorName: String?, formBuilder: FormBuilderDomainDao?, attachments: ArrayList<AttachmentDomainDao>?,
        note: String?, queueId: Int?, sessionId: Int?
    ) = repository.saveDraftGarrodor(id, kabKotaId, type, serviceName, serviceId, identity, garrodorCode, garrodorName,
        formBuilder, attachments, note, queueId, sessionId)

    override suspend fun getDraftDetail(draftId: Long) = repository.callDraftGarrodor(draftId)

    override suspend fun getNotifications(offset: Int, limit: Int, isOfficer: Boolean) =
        repository.callNotification(offset, limit, !isOfficer)

    override suspend fun readNotification(notificationId: Int) = repository.readNotification(notificationId)

    override suspend fun searchPublicTicket(ticketNumber: String) = repository.publicSearchTicket(ticketNumber)
}
