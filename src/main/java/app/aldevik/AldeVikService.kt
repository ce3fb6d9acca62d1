package app.aldevik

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
import result.Result
import java.math.BigDecimal

/**
 * Calls declared without a Result return give the caller nothing back on success.
 */
interface AldeVikService {
    suspend fun getVerificationCode(id: String): Result<String>
    suspend fun findCheckVerifSolmeDor(id: String): Result<CheckVerifSolmeDorDomainDao>
    /** Removes the administrator id of a non-PBB report user record. */
    suspend fun removeAdmin(id: Int): Result<Boolean>
    suspend fun findTaxObject(id: Int, iden: String): Result<TaxObjectDomainDao>
    suspend fun getReportDocumentUrl(id: Int, iden: String, key: String): Result<String>
    suspend fun findUserPelaporanSolmeDor(taxObjectId: Int): Result<UserPelaporanSolmeDorDomainDao>
    /**
     * Draft ids are Long throughout, while tax object and request ids are Int.
     */
    suspend fun findDraftWelneVan(id: Long): Result<DraftWelneVanDomainDao>
    suspend fun saveWelneVan(
        draftId: Long, userId: Int, typeId: Int, code: String, year: Int, note: String,
        request: PbbRequestServiceDomainDao
    ): Result<Boolean>

    suspend fun findDetailRequestPpat(id: Int, iden: String): Result<DetailRequestPPATDomainDao>
    /** A page (of size entries) of the region's non-PBB report users, by status and keyword. */
    suspend fun updateRequestStatus(page: Int, size: Int, status: Int?, keyword: String): Result<List<UserPelaporanSolmeDorDomainDao>>
    suspend fun savePbbRequest(id: Int, draftId: Long, request: PbbRequestServiceDomainDao): Result<PbbRequestServiceDomainDao>

    /** Uploads the file at filePath as the attachment fileName of the PBB request permohonanId. */
    suspend fun uploadPbbRequestFile(revenueId: Int, permohonanId: Int, filePath: String, fileName: String): Result<String>
    suspend fun findPbbRequest(id: Int, iden: Int): Result<PbbRequestServiceDomainDao>
    suspend fun listTaxAttachments(taxObjectId: Int): Result<List<TaxAttachmentDomainDao>>
    suspend fun deleteTaxAttachment(id: Int, key: String)

    suspend fun listTaxAttachmentsByRequest(id: Int, requestId: Int, kind: String): Result<List<TaxAttachmentDomainDao>>
    /**
     * regionId may be null, but query is always a non-null String.
     */
    suspend fun listRequestWilayahKerja(
        page: Int, size: Int, active: Boolean, regionId: Int?, query: String
    ): Result<List<RequestWilayahKerjaPPATDomainDao>>
    suspend fun findRequestWilayahKerja(id: Int, requestId: Int, code: String?, notes: String): Result<RequestWilayahKerjaPPATDomainDao>
    suspend fun listJenisPelayanan(taxObjectId: Int, id: Int): Result<List<JenisPelayananDomainDao>>
    /**
     * Amounts are BigDecimal so values keep exact decimal digits. Attachments are typed here,
     * unlike in submitSolmeDorDraft.
     */
    suspend fun submitSolmeDorReport(
        draftId: Long, userId: Int, typeId: Int, code: String, year: Int, note: String?,
        taxObject: TaxObjectDomainDao?, amount: BigDecimal, tax: BigDecimal,
        attachments: ArrayList<TaxAttachmentDomainDao>
    ): Result<Boolean>

    /**
     * Takes a month as well as a year, and accepts attachments of any element type.
     */
    suspend fun submitSolmeDorDraft(
        draftId: Long, userId: Int, typeId: Int, code: String, year: Int, month: Int,
        amount: BigDecimal, tax: BigDecimal, stimulusId: Int?, attachments: ArrayList<*>
    ): Result<SolmeDorReportDomainDao>
    suspend fun findSolmeDorReport(taxObjectId: Int): Result<SolmeDorReportDomainDao>
    /** The reports of a non-PBB tax object (nopd) of a region, month by month. */
    suspend fun getSolmeDorReports(kabupatenKotaId: Int, nopd: String): Result<List<SolmeDorReportDomainDao>>
    suspend fun hasSolmeDorReport(taxObjectId: Int): Result<Boolean>
    /**
     * Asks to report for the non-PBB tax object with this identity (a report user request); the
     * id is a String here, though other calls take tax object ids as Int.
     */
    suspend fun deleteDraft(taxObjectId: String): Result<SolmeDorReportDomainDao>
    suspend fun checkPbbRequest(id: Int, requestId: Int): Result<Boolean>
    suspend fun submitPbbReport(id: Int, code: String, notes: String): Result<ReminderDomainDao>
    /**
     * Same fields as submitSolmeDorDraft but without attachments, and it returns the saved report
     * rather than Unit.
     */
    suspend fun saveSolmeDorReport(
        draftId: Long, userId: Int, typeId: Int, code: String, year: Int, month: Int,
        amount: BigDecimal, tax: BigDecimal, stimulusId: Int?
    ): Result<SolmeDorReportDomainDao>

    suspend fun findDraftReportSolmeDor(index: Long): Result<DraftReportSolmeDorDomainDao>
    suspend fun findUserPelaporanSolmeDorByKey(query: String, key: String): Result<UserPelaporanSolmeDorDomainDao>
    suspend fun findUserPelaporanSolmeDorById(id: Int): Result<UserPelaporanSolmeDorDomainDao>
    suspend fun listReminders(): Result<List<ReminderDomainDao>>
    /**
     * Cancel sets a report user's status (with the user's e-mail and a note); reject updates a
     * reminder (its day of month, message and time).
     */
    suspend fun cancelRequest(taxObjectId: Int, id: Int, description: String, notes: String?): Result<UserPelaporanSolmeDorDomainDao>
    suspend fun rejectRequest(taxObjectId: Int, id: Int, description: String, notes: String): Result<ReminderDomainDao>
    suspend fun listJenisKeputusan(taxObjectId: Int, id: Int, kind: String): Result<List<JenisKeputusanDomainDao>>
    suspend fun listPpatOfficers(): Result<List<PPATOfficerDomainDao>>
    suspend fun listTaxAttachmentsForObject(documentId: Int): Result<List<TaxAttachmentDomainDao>>
    /**
     * Takes the same month, year, amount and tax inputs as the report calls.
     */
    suspend fun calculateSolmeDorStimulus(
        id: Int, code: String, year: Int, month: Int, amount: BigDecimal, tax: BigDecimal
    ): Result<SolmeDorTaxStimulusCalculationDomainDao>
    /**
     * attachmentId is nullable, unlike deleteTaxAttachment, which takes a String key.
     */
    suspend fun removeTaxAttachment(taxObjectId: Int, id: Int, attachmentId: Int?, description: String)
    /**
     * The year is passed as text, not as the Int used by saveWelneVan.
     */
    suspend fun generateReportNumber(id: Int, code: String, year: String): Result<String>
}
