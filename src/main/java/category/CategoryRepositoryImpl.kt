/*
 * Adapts the screens' repository calls onto SmartgovRepository. Most calls pass straight through,
 * while a few reorder or drop arguments, invert a flag or fix the comment page size. Some reshape
 * a successful result with the local map helper. Failures and loading states always pass through
 * unchanged.
 */
package category

import co.id.valdevel.domain_garrodor.data.CommentDomainDao
import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao
import result.Result
import smartgov.SmartgovRepository

/**
 * Holds no state of its own; every call goes to the single SmartgovRepository it was built with.
 */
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

    /**
     * Looks categories up by dinas through callCategory, unlike getCategories, which looks them up
     * by region.
     */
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

    /**
     * Hands every draft field to saveDraftGarrodor in the same order, so adding a field means
     * changing both signatures together.
     */
    override suspend fun saveDraft(
        id: Long, kabKotaId: Int, type: Int, serviceName: String?, serviceId: Int, identity: String?, garrodorCode: Int,
        garrodorName: String?, formBuilder: FormBuilderDomainDao?, attachments: ArrayList<AttachmentDomainDao>?,
        note: String?, queueId: Int?, sessionId: Int?
    ) = repository.saveDraftGarrodor(id, kabKotaId, type, serviceName, serviceId, identity, garrodorCode, garrodorName,
        formBuilder, attachments, note, queueId, sessionId)

    override suspend fun getDraftDetail(draftId: Long) = repository.callDraftGarrodor(draftId)

    /**
     * callNotification receives the negation of isOfficer: true for a citizen and false for an
     * officer.
     */
    override suspend fun getNotifications(offset: Int, limit: Int, isOfficer: Boolean) =
        repository.callNotification(offset, limit, !isOfficer)

    override suspend fun searchPublicTicket(ticketNumber: String) = repository.publicSearchTicket(ticketNumber)

    override suspend fun getDetail(ticketId: Int) = repository.callDetailTicketById(ticketId)

    override suspend fun fetchDispositionHistories(ticketId: Int, page: Int) = repository.callTicketHistory(ticketId, page)

    /**
     * Asks for COMMENT_PAGE_SIZE comments after the offset; for example, skip 20 asks for the ten
     * comments that follow the first twenty.
     */
    override suspend fun fetchComments(skip: Int, ticketId: Int, forLabelTracking: Boolean) =
        repository.getCommentsInTicket(skip, COMMENT_PAGE_SIZE, ticketId, forLabelTracking)

    override suspend fun createComment(ticketId: Int, comment: String, files: List<String>?, type: Int) =
        repository.callCreateComment(ticketId, comment, files, type)

    override suspend fun deleteComment(comment: CommentDomainDao) = repository.deleteComment(comment)

    override suspend fun postAction(ticketId: Int, flowTicket: Int, currentFlowDetailId: Int, description: String) =
        repository.postActionFlow(ticketId, flowTicket, currentFlowDetailId, description)

    /**
     * Gives Result<Boolean> here, unlike the BooleanDomainDao returned by the other actions.
     */
    override suspend fun readNotification(ticketId: Int) = repository.readNotificationByTicketId(ticketId)

    /**
     * Null entries of a successful page are dropped, so the list can be shorter than the page
     * asked for; a failure or loading state passes through.
     */
    override suspend fun fetchTickets(showLoading: Boolean, search: String?, kabKotId: Int?, offset: Int) =
        repository.callSearchTickets(showLoading, search, kabKotId, offset).map { it.filterNotNull() }

    /**
     * Both getDetail and getTicketDetail call callDetailTicketById with the same id, so they give
     * the same result.
     */
    override suspend fun getTicketDetail(ticketId: Int) = repository.callDetailTicketById(ticketId)

    override suspend fun cancelTicket(ticketId: Int) = repository.cancelTicketById(ticketId)

    override suspend fun approveAttachment(attachmentId: Int, status: Int, note: String) =
        repository.approveAttachment(attachmentId, status, note)

    override suspend fun updateAttachment(ticketId: Int, attachment: AttachmentDomainDao, filePath: String, status: Int) =
        repository.callUpdateAttachment(ticketId, attachment, filePath, status)

    // The page is the offset.
    override suspend fun loadComments(offset: Int, ticketId: Int, forCitizen: Boolean) =
        repository.getCommentsInTicket(offset, COMMENT_PAGE_SIZE, ticketId, forCitizen)

    /**
     * A successful null list of days becomes an empty list, so a Success never carries null.
     */
    override suspend fun getQueueDays(serviceId: Int) = repository.callDays(serviceId).map { it.orEmpty() }

    /**
     * The ids and the date stay strings and are passed through as given; keeping the date in
     * yyyy-MM-dd form is up to the caller.
     */
    override suspend fun getQueueSessions(kabKotaId: String, ticketCategoryId: String, date: String) =
        repository.callQueueSession(kabKotaId, ticketCategoryId, date)

    override suspend fun getOpdList(kabupatenKotaId: Int, opdKabupatenKotaId: Int?) =
        repository.callOPDStructure(kabupatenKotaId, opdKabupatenKotaId)

    /**
     * Applies transform only to Success data. A Failure keeps its error and a Loading keeps its
     * message, both rebuilt under the new type parameter.
     */
    private fun <T, R> Result<T>.map(transform: (T) -> R): Result<R> = when (this) {
        is Result.Success -> Result.Success(transform(data))
        is Result.Failure -> Result.Failure(error)
        is Result.Loading -> Result.Loading(message)
    }

    /**
     * COMMENT_PAGE_SIZE is shared by fetchComments and loadComments.
     */
    companion object {
        /** Comments asked for per page; the detail asks for the next page when it is scrolled to its end. */
        const val COMMENT_PAGE_SIZE = 10
    }
}
