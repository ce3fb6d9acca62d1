package category

import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import co.id.valdevel.domain_garrodor.data.CommentDomainDao
import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import co.id.valdevel.domain_garrodor.data.DraftGarrodorDomainDao
import co.id.valdevel.domain_garrodor.data.FormBuilderAttachmentDomainDao
import co.id.valdevel.domain_garrodor.data.NotificationDomainDao
import co.id.valdevel.domain_garrodor.data.PublicSearchTicketDomainDao
import co.id.valdevel.domain_garrodor.data.ResultCommentDomainDao
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import co.id.valdevel.domain_garrodor.data.TicketHistoryDomainDao
import co.id.valdevel.domain_garrodor.data.OpdDomainDao
import co.id.valdevel.domain_garrodor.data.QueueDaysDomainDao
import co.id.valdevel.domain_garrodor.data.QueueSessionDomainDao
import com.valdevel.component_base_domain.BooleanDomainDao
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

    /** A ticket's detail (tickets/detail/{id}). */
    suspend fun getDetail(ticketId: Int): Result<TicketDomainDao>

    /** A ticket's histories (tickets/histories): who handled it, and when. */
    suspend fun fetchDispositionHistories(ticketId: Int, page: Int): Result<List<TicketHistoryDomainDao>>

    /** A page of a ticket's comments from the offset skip. */
    suspend fun fetchComments(skip: Int, ticketId: Int, forLabelTracking: Boolean): Result<ResultCommentDomainDao>

    /** Comments on a ticket, with its files, for the applicant or the officers (type). */
    suspend fun createComment(ticketId: Int, comment: String, files: List<String>?, type: Int): Result<BooleanDomainDao>

    /** Cancels a comment. */
    suspend fun deleteComment(comment: CommentDomainDao): Result<BooleanDomainDao>

    /** Moves a flow ticket on or back (flowTicket) from its current step. */
    suspend fun postAction(ticketId: Int, flowTicket: Int, currentFlowDetailId: Int, description: String): Result<BooleanDomainDao>

    /** Marks a ticket's notifications read. */
    suspend fun readNotification(ticketId: Int): Result<Boolean>
    /** The citizen's own tickets (tickets/get-ticket-citizen), from offset; showLoading starts afresh. */
    suspend fun fetchTickets(showLoading: Boolean, search: String?, kabKotId: Int?, offset: Int): Result<List<TicketDomainDao>>

    /** A ticket's detail (tickets/detail/{id}). */
    suspend fun getTicketDetail(ticketId: Int): Result<TicketDomainDao>

    /** Cancels the user's ticket (tickets/cancel). */
    suspend fun cancelTicket(ticketId: Int): Result<BooleanDomainDao>

    /** Sets an attachment's verification status (0 approved, 1 rejected) with its note. */
    suspend fun approveAttachment(attachmentId: Int, status: Int, note: String): Result<BooleanDomainDao>

    /** Sends a revised file of the ticket's attachment with its new status. */
    suspend fun updateAttachment(ticketId: Int, attachment: AttachmentDomainDao, filePath: String, status: Int): Result<BooleanDomainDao>

    /** A ticket's comments from offset; forCitizen asks for those the citizen sees. */
    suspend fun loadComments(offset: Int, ticketId: Int, forCitizen: Boolean): Result<ResultCommentDomainDao>

    /** The coming queue days of a service, its holidays marked. */
    suspend fun getQueueDays(serviceId: Int): Result<List<QueueDaysDomainDao>>

    /** The queue sessions of a service in a region on a day (yyyy-MM-dd). */
    suspend fun getQueueSessions(kabKotaId: String, ticketCategoryId: String, date: String): Result<List<QueueSessionDomainDao>>

    /** The OPDs of a region (opdKabupatenKotaId null) or the units under one OPD. */
    suspend fun getOpdList(kabupatenKotaId: Int, opdKabupatenKotaId: Int?): Result<List<OpdDomainDao>>

    /** A ticket's public status by its number (tracking/tickets), signed in or not. */
    suspend fun searchPublicTicket(ticketNumber: String): Result<PublicSearchTicketDomainDao>
}
