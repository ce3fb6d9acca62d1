/*
 * Declares the ticket API as suspend functions, so callers must run them from a coroutine or
 * another suspend function. Each one gives a Result holding the data, an HttpError or a Loading
 * message. Most write actions answer with BooleanDomainDao, the notification reads answer with a
 * plain Boolean, and list calls are paged by page and limit or by offset.
 */
package smartgov

import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import co.id.valdevel.domain_garrodor.data.CommentDomainDao
import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import co.id.valdevel.domain_garrodor.data.DraftGarrodorDomainDao
import co.id.valdevel.domain_garrodor.data.FormBuilderAttachmentDomainDao
import co.id.valdevel.domain_garrodor.data.NotificationDomainDao
import co.id.valdevel.domain_garrodor.data.OpdDomainDao
import co.id.valdevel.domain_garrodor.data.PublicSearchTicketDomainDao
import co.id.valdevel.domain_garrodor.data.QueueDaysDomainDao
import co.id.valdevel.domain_garrodor.data.QueueSessionDomainDao
import co.id.valdevel.domain_garrodor.data.ResultCommentDomainDao
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import co.id.valdevel.domain_garrodor.data.TicketHistoryDomainDao
import com.valdevel.component_base_domain.BooleanDomainDao
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao
import result.Result

/**
 * The ticket API's calls (service requests, categories, comments, notifications, drafts), as
 * app.garrodor.repository.SmartgovLiteRepositoryImpl implements them.
 */
interface SmartgovRepository {
    /**
     * Takes a ticket id, a status code and a note; the answer is a BooleanDomainDao.
     */
    suspend fun updateTicketStatus(ticketId: Int, status: Int, note: String): Result<BooleanDomainDao>

    /** Categories of one dinas (dinas/{id}/ticket-categories). */
    suspend fun callCategory(dinasId: Int): Result<List<CategoryDomainDao>>

    /**
     * All three ids are required Ints, and description is required as well.
     */
    suspend fun postActionFlow(ticketId: Int, flowTicket: Int, currentFlowDetailId: Int, description: String): Result<BooleanDomainDao>

    /**
     * Answers with one PublicSearchTicketDomainDao for the query, not a list.
     */
    suspend fun publicSearchTicket(query: String): Result<PublicSearchTicketDomainDao>

    /**
     * Takes a Long id, the same type saveDraftGarrodor returns for a stored draft.
     */
    suspend fun callDraftGarrodor(garrodorId: Long): Result<DraftGarrodorDomainDao>

    /**
     * Answers with a single FormBuilderAttachmentDomainDao for the dinas, not a list.
     */
    suspend fun callFormBuilderAttachmentByCategory(dinasId: Int): Result<FormBuilderAttachmentDomainDao>

    /**
     * Cancels by ticket id; like other write calls, its Success carries a BooleanDomainDao.
     */
    suspend fun cancelTicketById(id: Int): Result<BooleanDomainDao>

    /**
     * Paged by page and pageSize; the answer is a ResultCommentDomainDao wrapper, not a bare list.
     */
    suspend fun getCommentsInTicket(page: Int, pageSize: Int, id: Int, forLabelTracking: Boolean): Result<ResultCommentDomainDao>

    /**
     * History pages use only a page number and no page size, unlike getCommentsInTicket.
     */
    suspend fun callTicketHistory(ticketId: Int, page: Int): Result<List<TicketHistoryDomainDao>>

    /**
     * keyword and regencyId may be null, and the returned mutable list may hold null entries that
     * readers must skip.
     */
    suspend fun callSearchTickets(refresh: Boolean, keyword: String?, regencyId: Int?, offset: Int): Result<MutableList<TicketDomainDao?>>

    /**
     * Deletes by the whole comment object rather than by its id.
     */
    suspend fun deleteComment(commentDomainDao: CommentDomainDao): Result<BooleanDomainDao>

    /** Posts a comment on a ticket (comments/create) with its files. */
    suspend fun callCreateComment(ticketId: Int, comment: String, listFile: List<String>?, type: Int): Result<BooleanDomainDao>
    /** The coming queue days of a service (ticket category), its holidays marked. */
    suspend fun callDays(id: Int): Result<MutableList<QueueDaysDomainDao>?>

    /**
     * All three filters are nullable strings, so their ids arrive as text, not Ints.
     */
    suspend fun callQueueSession(kabKotaId: String?, ticketCategoryId: String?, queueFilter: String?): Result<List<QueueSessionDomainDao>>

    /**
     * Takes the attachment object, a file path and a status together, unlike approveAttachment's
     * id, status and note.
     */
    suspend fun callUpdateAttachment(ticketId: Int, attachment: AttachmentDomainDao, filePath: String, status: Int): Result<BooleanDomainDao>

    /** Sets an attachment's verification status and note (tickets/attachment-status/{id}). */
    suspend fun approveAttachment(attachmentId: Int, status: Int, note: String): Result<BooleanDomainDao>

    /**
     * subProvinceId is nullable, so a call may give only the area id.
     */
    suspend fun callOPDStructure(areaId: Int, subProvinceId: Int?): Result<List<OpdDomainDao>>

    /**
     * Answers with a plain Boolean rather than a BooleanDomainDao.
     */
    suspend fun readNotification(id: Int): Result<Boolean>

    /** One page of the citizen (isCitizen) or officer notifications. */
    suspend fun callNotification(page: Int, limit: Int, isCitizen: Boolean): Result<List<NotificationDomainDao>>

    /**
     * Keyed by ticket id instead of notification id; it also answers with a plain Boolean.
     */
    suspend fun readNotificationByTicketId(ticketId: Int): Result<Boolean>

    /**
     * Inside Success the TicketDomainDao is non-null.
     */
    suspend fun callDetailTicketById(TicketID: Int): Result<TicketDomainDao>

    /** Categories of a kabupaten/kota (citizen/kabupatenkota/{type}/ticket-categories), filtered. */
    /** Creates a ticket (tickets/create) with its form's answers and files, then uploads its element files. */
    suspend fun createTicket(
        ticketId: Long, kabKotaId: Int, categoryId: Int, pegawaiIds: ArrayList<Int>, description: String?,
        formResult: FormBuilderResultDomainDao?, attachments: ArrayList<AttachmentDomainDao>?, printNumber: String?,
        userEmail: String?, queueDate: String?, scheduleId: Int?, chainTrxId: Int?,
    ): Result<CreateTicketDomainDao?>

    /** Stores an officer's request as a local draft; the draft's id. */
    suspend fun saveDraftGarrodor(
        id: Long, kabKotaId: Int, type: Int, serviceName: String?, serviceId: Int, identity: String?, garrodorCode: Int,
        garrodorName: String?, formBuilder: FormBuilderDomainDao?, attachments: ArrayList<AttachmentDomainDao>?,
        note: String?, queueId: Int?, sessionId: Int?
    ): Result<Long>

    /** Uploads the element files of a created ticket again. */
    suspend fun callPostElementFile(ticketId: Int, model: CreateTicketDomainDao): Result<CreateTicketDomainDao>

    /**
     * entryPointId and kabId are nullable; the three Boolean flags must all be given, since none
     * has a default.
     */
    suspend fun callCategoryByKabKota(type: Int, entryPointId: Int?, isProductOnly: Boolean, manualFormEnabled: Boolean, kabId: Int?, isCitizenTicket: Boolean): Result<List<CategoryDomainDao>>
}
