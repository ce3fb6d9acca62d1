package category

import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import co.id.valdevel.domain_garrodor.data.DraftGarrodorDomainDao
import co.id.valdevel.domain_garrodor.data.FormBuilderAttachmentDomainDao
import co.id.valdevel.domain_garrodor.data.NotificationDomainDao
import co.id.valdevel.domain_garrodor.data.PublicSearchTicketDomainDao
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao
import result.Result

/**
 * The service-request use cases that the screens call; CategoryRepositoryImpl runs them on the
 * ticket API's SmartgovRepository.
 */
interface CategoryRepository {
    /** The service categories of a kabupaten/kota (parentId), optionally of one OPD. */
    suspend fun getCategories(
        parentId: Int,
        opdId: Int?,
        fetchMetaData: Boolean,
        onlyLocal: Boolean,
        kabupatenKotaId: Int?,
        isCitizenTicket: Boolean
    ): Result<List<CategoryDomainDao>>

    /** The service categories of one dinas. */
    suspend fun getCategoriesByDinas(dinasId: Int): Result<List<CategoryDomainDao>>

    /** A category's request form and attachments. */
    suspend fun getAttachmentForm(ticketCategoryId: Int): Result<FormBuilderAttachmentDomainDao>

    /** Sends a ticket: the officer's region, dinas and service, chosen officers, form answers and files. */
    suspend fun createTicket(
        requestId: Long, kabupatenKotaId: Int, dinasId: Int, serviceId: Int, officerIds: List<Int>, printNumber: String?,
        formResult: FormBuilderResultDomainDao?, attachments: ArrayList<AttachmentDomainDao>?, description: String?,
        userEmail: String?, queueDate: String?, scheduleId: Int?, chainTrxId: Int?
    ): Result<CreateTicketDomainDao?>

    /** Uploads a created ticket's element files again. */
    suspend fun resendTicketFile(kabupatenKotaId: Int, ticket: CreateTicketDomainDao): Result<CreateTicketDomainDao>

    /** Stores a request as a local draft; the draft's id. */
    suspend fun saveDraft(
        id: Long, kabKotaId: Int, type: Int, serviceName: String?, serviceId: Int, identity: String?, garrodorCode: Int,
        garrodorName: String?, formBuilder: FormBuilderDomainDao?, attachments: ArrayList<AttachmentDomainDao>?,
        note: String?, queueId: Int?, sessionId: Int?
    ): Result<Long>

    /** A stored draft. */
    suspend fun getDraftDetail(draftId: Long): Result<DraftGarrodorDomainDao>

    /** One page of the officer's (isOfficer) or the citizen's notifications. */
    suspend fun getNotifications(offset: Int, limit: Int, isOfficer: Boolean): Result<List<NotificationDomainDao>>

    /** Marks one notification read (notifications/read, by the notification's id). */
    suspend fun readNotification(notificationId: Int): Result<Boolean>

    /** A ticket's public status by its number (tracking/tickets), signed in or not. */
    suspend fun searchPublicTicket(ticketNumber: String): Result<PublicSearchTicketDomainDao>
}
