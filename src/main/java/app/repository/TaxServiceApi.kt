/*
 * Declares the suspending calls for PBB and SolmeDor requests, drafts, reports, attachments, PPAT
 * officers and work areas, and reminders. Every call except requestService and uploadTaxAttachment
 * returns its answer in a Result. requestService reports through its two callbacks instead, and
 * uploadTaxAttachment signals failure by throwing. Requests and reports are mostly keyed by an Int
 * requestId, while drafts use a Long draftId.
 */
package app.repository

import result.Result
import com.valdevel.domain_tax_smartgov.data.CheckVerifSolmeDorDomainDao
import com.valdevel.domain_tax_smartgov.data.DetailRequestPPATDomainDao
import com.valdevel.domain_tax_smartgov.data.DraftWelneVanDomainDao
import com.valdevel.domain_tax_smartgov.data.DraftReportSolmeDorDomainDao
import com.valdevel.domain_tax_smartgov.data.JenisKeputusanDomainDao
import com.valdevel.domain_tax_smartgov.data.JenisPelayananDomainDao
import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao
import com.valdevel.domain_tax_smartgov.data.SolmeDorTaxStimulusCalculationDomainDao
import com.valdevel.domain_tax_smartgov.data.PPATOfficerDomainDao
import com.valdevel.domain_tax_smartgov.data.PbbRequestServiceDomainDao
import com.valdevel.domain_tax_smartgov.data.ReminderDomainDao
import com.valdevel.domain_tax_smartgov.data.RequestWilayahKerjaPPATDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao
import com.valdevel.domain_tax_smartgov.data.UserPelaporanSolmeDorDomainDao
import java.math.BigDecimal

/**
 * Tax service requests, drafts and reports, PPAT work areas and reminders. Each call wraps its
 * answer in a Result.
 */
interface TaxServiceApi {
    /**
     * Takes only an Int type; getJenisKeputusanList below additionally narrows the list by npop.
     */
    suspend fun getJenisPelayananList(
        requestId: Int,
        type: Int
    ): Result<List<JenisPelayananDomainDao>>
    suspend fun getJenisKeputusanList(
        requestId: Int,
        type: Int,
        npop: String
    ): Result<List<JenisKeputusanDomainDao>>

    suspend fun getPbbRequest(
        requestId: Int,
        code: Int
    ): Result<PbbRequestServiceDomainDao>

    suspend fun getReminders(): Result<List<ReminderDomainDao>>

    /**
     * Looks up a report by reportId together with a bill number, unlike getSolmeDorReportById,
     * which takes only the request id.
     */
    suspend fun getSolmeDorReport(
        reportId: Int,
        noBill: String
    ): Result<SolmeDorReportDomainDao>

    suspend fun getUserSolmeDorReport(requestId: Int): Result<UserPelaporanSolmeDorDomainDao>

    suspend fun isRequestAllowed(
        requestId: Int,
        type: Int
    ): Result<Boolean>

    /**
     * npwd is nullable, so the call can be made without one; optional is a non-null String that
     * must always be passed.
     */
    suspend fun getWilayahKerjaRequest(
        requestId: Int,
        type: Int,
        npwd: String?,
        optional: String
    ): Result<RequestWilayahKerjaPPATDomainDao>

    suspend fun getPpatOfficers(): Result<List<PPATOfficerDomainDao>>

    suspend fun getDetailRequestPpat(
        requestId: Int,
        nopd: String
    ): Result<DetailRequestPPATDomainDao>

    /**
     * Returns one TaxObjectDomainDao for a nop, whereas the lookups in TaxObjectApi return lists.
     */
    suspend fun getTaxObject(
        requestId: Int,
        nop: String
    ): Result<TaxObjectDomainDao>

    /**
     * Keyed by reportIndex rather than requestId; the answer is a plain String.
     */
    suspend fun getInquiryCode(
        reportIndex: Int,
        code: String,
        path: String
    ): Result<String>

    suspend fun getSolmeDorReportById(requestId: Int): Result<SolmeDorReportDomainDao>

    suspend fun getRequestAttachments(kabupatenId: Int): Result<List<TaxAttachmentDomainDao>>

    /**
     * Unlike the other calls, requestId here is a Long and code comes first; the Result carries a
     * PbbRequestServiceDomainDao, not a success flag.
     */
    suspend fun updatePbbRequest(
        code: Int,
        requestId: Long,
        type: Int,
        request: PbbRequestServiceDomainDao
    ): Result<PbbRequestServiceDomainDao>

    /**
     * The areas are whole Ints, while nilaiNpop and amount are BigDecimal, so money values keep
     * exact decimals.
     */
    suspend fun calculateSolmeDorStimulus(
        requestId: Int,
        type: String,
        landArea: Int,
        bangunanArea: Int,
        nilaiNpop: BigDecimal,
        amount: BigDecimal
    ): Result<SolmeDorTaxStimulusCalculationDomainDao>

    suspend fun getDraftWelneVan(draftId: Long): Result<DraftWelneVanDomainDao>

    /**
     * Reports only a Boolean. Here code is a Long while reqCode is an Int, and npwd is required,
     * unlike in saveSolmeDorRequest.
     */
    suspend fun submitPbbDraft(
        code: Long,
        requestId: Int,
        reqCode: Int,
        type: String,
        tw: Int,
        npwd: String,
        request: PbbRequestServiceDomainDao
    ): Result<Boolean>

    /**
     * Narrows the attachments by code and type, whereas getTaxAttachments takes only requestId.
     */
    suspend fun getTaxAttachmentsByRequest(
        requestId: Int,
        code: Int,
        type: String
    ): Result<List<TaxAttachmentDomainDao>>

    suspend fun getTaxAttachments(requestId: Int): Result<List<TaxAttachmentDomainDao>>

    suspend fun submitRequestData(
        requestId: Int,
        type: Int,
        code: String,
        note: String
    ): Result<ReminderDomainDao>

    /**
     * Takes the same arguments as submitRequestData, except that note may be null; it returns a
     * user report record instead of a reminder.
     */
    suspend fun submitRequestForm(
        requestId: Int,
        type: Int,
        code: String,
        note: String?
    ): Result<UserPelaporanSolmeDorDomainDao>

    suspend fun getStringByCode(code: String): Result<String>

    /**
     * attachments is an untyped ArrayList<*>, so the compiler does not check its element type;
     * npwd and taxObject may be null.
     */
    suspend fun saveSolmeDorRequest(
        draftId: Long,
        requestId: Int,
        type: String,
        period: Int,
        npwd: String?,
        taxObject: TaxObjectDomainDao?,
        landValue: BigDecimal,
        buildingValue: BigDecimal,
        attachments: ArrayList<*>
    ): Result<Boolean>

    /**
     * Takes the same value fields as createSolmeDorReport plus attachments, and also returns a
     * SolmeDorReportDomainDao; status may be null.
     */
    suspend fun saveSolmeDorDraft(
        draftId: Long,
        requestId: Int,
        code: Int,
        type: String,
        landArea: Int,
        buildingArea: Int,
        landValue: BigDecimal,
        buildingValue: BigDecimal,
        status: Int?,
        attachments: ArrayList<*>
    ): Result<SolmeDorReportDomainDao>

    suspend fun createSolmeDorReport(
        draftId: Long,
        requestId: Int,
        code: Int,
        type: String,
        landArea: Int,
        buildingArea: Int,
        landValue: BigDecimal,
        buildingValue: BigDecimal,
        status: Int?
    ): Result<SolmeDorReportDomainDao>

    /**
     * Drafts are addressed by a Long draftId, as in getDraftWelneVan.
     */
    suspend fun getDraftSolmeDorReport(draftId: Long): Result<DraftReportSolmeDorDomainDao>

    suspend fun checkVerifSolmeDor(code: String): Result<CheckVerifSolmeDorDomainDao>

    /**
     * verified is a required flag while status and note are optional; the answer is a list of
     * work-area requests, not a single one.
     */
    suspend fun submitVerification(
        requestId: Int,
        verified: Boolean,
        status: Int?,
        note: String?
    ): Result<List<RequestWilayahKerjaPPATDomainDao>>

    suspend fun sendRequest(
        requestId: Int,
        status: Int?,
        code: String?
    ): Result<List<UserPelaporanSolmeDorDomainDao>>

    suspend fun getRequestCode(
        requestId: Int,
        type: Int,
        code: Int,
        npwd: String,
        key: String
    ): Result<String>

    /**
     * submitInquiry and getInquiryStatus take the same three arguments; the first returns a
     * reminder record, the second a status String.
     */
    suspend fun submitInquiry(
        requestId: Int,
        type: String,
        key: String
    ): Result<ReminderDomainDao>

    suspend fun getInquiryStatus(
        requestId: Int,
        type: String,
        key: String
    ): Result<String>

    suspend fun isTaxObjectPaid(requestId: Int): Result<Boolean>

    /**
     * Sends a new PBB service request: onSuccess gets the request as the server stored it (its id
     * and ticket), onError what failed.
     */
    suspend fun requestService(
        request: PbbRequestServiceDomainDao,
        onSuccess: suspend (PbbRequestServiceDomainDao?) -> Unit,
        onError: (Throwable?) -> Unit
    )

    /** Uploads an attachment's file to the stored PBB request requestId; throws when it fails. */
    suspend fun uploadTaxAttachment(requestId: Int, attachment: TaxAttachmentDomainDao)
}
