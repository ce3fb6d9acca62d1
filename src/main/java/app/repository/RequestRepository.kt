/*
 * Implements TaxServiceApi by handing every call to an AldeVikService, and holds no state besides
 * that service. Most methods pass their arguments straight through and return the service's Result
 * unchanged, so loading and failure states reach callers exactly as produced. Several reach a
 * service method under a different name, so the body shows what actually runs. A few add fixed
 * values (a page size of 50, a constant 1, BillTypes.PBB with 0L), replace a null text argument
 * with an empty string, or leave some parameters out. Only requestService and uploadTaxAttachment
 * unwrap the Result, into callbacks and thrown exceptions respectively.
 */
package app.repository

import app.aldevik.AldeVikService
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
import java.util.ArrayList
import constants.BillTypes

class RequestRepository constructor(
    private val dataSource: AldeVikService
) : TaxServiceApi {

    override suspend fun calculateSolmeDorStimulus(
        nop: Int,
        namaObjekReklame: String,
        jenisPengenaan: Int,
        bentukReklame: Int,
        ukuranBidang: BigDecimal,
        jumlahBidang: BigDecimal
    ): Result<SolmeDorTaxStimulusCalculationDomainDao> {
        // Arguments reach the service in the same order and the Result comes back untouched. The
        // BigDecimal sizes are neither rounded nor checked here.
        return dataSource.calculateSolmeDorStimulus(nop, namaObjekReklame, jenisPengenaan, bentukReklame, ukuranBidang, jumlahBidang)
    }

    override suspend fun getUserSolmeDorReport(idLapor: Int): Result<UserPelaporanSolmeDorDomainDao> {
        return dataSource.findUserPelaporanSolmeDor(idLapor)
    }

    override suspend fun getReminders(): Result<List<ReminderDomainDao>> {
        return dataSource.listReminders()
    }

    override suspend fun getTaxAttachments(idKewajibanWajibPajak: Int): Result<List<TaxAttachmentDomainDao>> {
        return dataSource.listTaxAttachments(idKewajibanWajibPajak)
    }

    override suspend fun getPpatOfficers(): Result<List<PPATOfficerDomainDao>> {
        return dataSource.listPpatOfficers()
    }

    override suspend fun getTaxAttachmentsByRequest(
        idObjekPajak: Int,
        idWilayahKerja: Int,
        kodeWilayahKerja: String
    ): Result<List<TaxAttachmentDomainDao>> {
        return dataSource.listTaxAttachmentsByRequest(idObjekPajak, idWilayahKerja, kodeWilayahKerja)
    }

    override suspend fun getWilayahKerjaRequest(
        idUserPpat: Int,
        idJenisKeputusan: Int,
        kodeJenisKeputusan: String?,
        namaJenisKeputusan: String
    ): Result<RequestWilayahKerjaPPATDomainDao> {
        // Unlike sendRequest and submitVerification, this method forwards a null
        // kodeJenisKeputusan as null instead of replacing it with an empty string.
        return dataSource.findRequestWilayahKerja(idUserPpat, idJenisKeputusan, kodeJenisKeputusan, namaJenisKeputusan)
    }

    /**
     * A page of the report users: a null status (idWilayahKerja) is forwarded as is and filters
     * nothing.
     */
    override suspend fun sendRequest(
        idRequest: Int,
        idWilayahKerja: Int?,
        namaWilayahKerja: String?
    ): Result<List<UserPelaporanSolmeDorDomainDao>> {
        // The page size is fixed at 50; submitVerification sends the same value. A missing keyword
        // is sent empty.
        return dataSource.updateRequestStatus(idRequest, 50, idWilayahKerja, namaWilayahKerja ?: "")
    }

    override suspend fun checkVerifSolmeDor(kodeLapor: String): Result<CheckVerifSolmeDorDomainDao> {
        return dataSource.findCheckVerifSolmeDor(kodeLapor)
    }

    override suspend fun updatePbbRequest(
        idLayananKonfirmasi: Int,
        idPelayanan: Long,
        apiKey: Int,
        pbbRequestServiceDomainDao: PbbRequestServiceDomainDao
    ): Result<PbbRequestServiceDomainDao> {
        // savePbbRequest receives idLayananKonfirmasi, idPelayanan and the request body.
        // requestService reaches the same service call with BillTypes.PBB and 0L in those first
        // two positions.
        return dataSource.savePbbRequest(idLayananKonfirmasi, idPelayanan, pbbRequestServiceDomainDao)
    }


    override suspend fun getRequestCode(idLaporPbb: Int, idLayanan: Int, idWilayahKerja: Int, kodeWilayahKerja: String, kodeDepan: String): Result<String> {
        // The string comes from getReportDocumentUrl using only the work-area id, its code and
        // kodeDepan. getInquiryStatus calls the same service method with an object id, a token and
        // a document extension in those positions.
        return dataSource.getReportDocumentUrl(idWilayahKerja, kodeWilayahKerja, kodeDepan)
    }

    override suspend fun getSolmeDorReport(idLayananKonfirmasi: Int, kodeLapor: String): Result<SolmeDorReportDomainDao> {
        // The returned report is whatever dataSource.deleteDraft yields for kodeLapor, and
        // idLayananKonfirmasi takes no part.
        return dataSource.deleteDraft(kodeLapor)
    }

    override suspend fun isRequestAllowed(idLayananKonfirmasi: Int, idPelayanan: Int): Result<Boolean> {
        // The Boolean is the service's checkPbbRequest answer for the same pair of ids. A failure
        // stays a Result failure and is not turned into false.
        return dataSource.checkPbbRequest(idLayananKonfirmasi, idPelayanan)
    }

    override suspend fun submitVerification(
        idLayananKonfirmasi: Int,
        kodeNop: Boolean,
        idPelayanan: Int?,
        kodeWilayahKerja: String?
    ): Result<List<RequestWilayahKerjaPPATDomainDao>> {
        // Only kodeWilayahKerja is coalesced, so a null becomes an empty string. A null
        // idPelayanan is forwarded as null, and kodeNop goes through unchanged.
        return dataSource.listRequestWilayahKerja(idLayananKonfirmasi, 50, kodeNop, idPelayanan, kodeWilayahKerja ?: "")
    }

    override suspend fun saveSolmeDorRequest(
        idKewajiban: Long,
        idObjekPajak: Int,
        kodeObjekPajak: String,
        idUserPpat: Int,
        kodeUserPpat: String?,
        taxObjectDomainDao: TaxObjectDomainDao?,
        luasTanah: BigDecimal,
        luasBangunan: BigDecimal,
        arrayListAttachment: ArrayList<*>
    ): Result<Boolean> {
        // Every call passes 1 as the service's third argument, and callers cannot change it. The
        // attachment cast is unchecked because generic types are erased at runtime. A list holding
        // other element types therefore passes here and fails only when an element is later read
        // as TaxAttachmentDomainDao, so callers must pass TaxAttachmentDomainDao items only.
        return dataSource.submitSolmeDorReport(idKewajiban,
            idObjekPajak,
            1,
            kodeObjekPajak,
            idUserPpat,
           kodeUserPpat,
            taxObjectDomainDao,
            luasTanah,
            luasBangunan,
            @Suppress("UNCHECKED_CAST") (arrayListAttachment as ArrayList<TaxAttachmentDomainDao>))
    }

    override suspend fun isTaxObjectPaid(id: Int): Result<Boolean> {
        // The Boolean comes solely from dataSource.hasSolmeDorReport for the same id.
        return dataSource.hasSolmeDorReport(id)
    }

    override suspend fun getSolmeDorReportById(idLapor: Int): Result<SolmeDorReportDomainDao> {
        return dataSource.findSolmeDorReport(idLapor)
    }
    override suspend fun getTaxObject(id: Int, nomorKohir: String): Result<TaxObjectDomainDao> {
        return dataSource.findTaxObject(id, nomorKohir)
    }

    override suspend fun getInquiryCode(idObjekPajak: Int, kodeObjek: String, kodeWp: String): Result<String> {
        return dataSource.generateReportNumber(idObjekPajak, kodeObjek, kodeWp)
    }

    override suspend fun getRequestAttachments(idObjekPajak: Int): Result<List<TaxAttachmentDomainDao>> {
        // Three attachment lookups reach three different service calls. This one uses the tax
        // object id alone, getTaxAttachments uses idKewajibanWajibPajak, and
        // getTaxAttachmentsByRequest uses the object id plus the work area.
        return dataSource.listTaxAttachmentsForObject(idObjekPajak)
    }

    override suspend fun getDetailRequestPpat(
        idUserPpat: Int,
        kodeUserPpat: String
    ): Result<DetailRequestPPATDomainDao> {
        return dataSource.findDetailRequestPpat(idUserPpat, kodeUserPpat)
    }

    override suspend fun getStringByCode(kodeCetak: String): Result<String> {
        return dataSource.getVerificationCode(kodeCetak)
    }

    override suspend fun getJenisKeputusanList(
        limit: Int,
        skip: Int,
        kodeJenisKeputusan: String
    ): Result<List<JenisKeputusanDomainDao>> {
        // Paging is left to the caller: limit and skip are forwarded as given, unlike the list
        // calls here that fix a page size of 50.
        return dataSource.listJenisKeputusan(limit, skip, kodeJenisKeputusan)
    }

    override suspend fun getInquiryStatus(idObjekPajak: Int, tokenRapId: String, dokumenExt: String): Result<String> {
        return dataSource.getReportDocumentUrl(idObjekPajak, tokenRapId, dokumenExt)
    }

    override suspend fun submitInquiry( idUserPpatLain: Int, kodeUserPpatLain: String, namaUserPpatLain: String): Result<ReminderDomainDao> {
        return dataSource.submitPbbReport(idUserPpatLain, kodeUserPpatLain, namaUserPpatLain)
    }


    override suspend fun getDraftWelneVan(idLayananKonfirmasi: Long): Result<DraftWelneVanDomainDao> {
        return dataSource.findDraftWelneVan(idLayananKonfirmasi)
    }

    override suspend fun submitPbbDraft(
        idDraft: Long,
        idLayananKonfirmasi: Int,
        idPelayanan: Int,
        namaLayananKonfirmasi: String,
        idSetujui: Int,
        namaSetujui: String,
        pbbRequestServiceDomainDao: PbbRequestServiceDomainDao
    ): Result<Boolean> {
        return dataSource.saveWelneVan(idDraft, idLayananKonfirmasi, idPelayanan, namaLayananKonfirmasi, idSetujui, namaSetujui, pbbRequestServiceDomainDao)
    }

    override suspend fun getDraftSolmeDorReport(idDraft: Long): Result<DraftReportSolmeDorDomainDao> {
        return dataSource.findDraftReportSolmeDor(idDraft)
    }

    override suspend fun getJenisPelayananList(
        max: Int,
        offset: Int
    ): Result<List<JenisPelayananDomainDao>> {
        // max and offset likewise pass through unchanged, and no default page size is applied.
        return dataSource.listJenisPelayanan(max, offset)
    }



    override suspend fun submitRequestForm(
        idLapor: Int,
        idKewajiban: Int,
        kodeKewajiban: String,
        verifId: String?
    ): Result<UserPelaporanSolmeDorDomainDao> {
        // The result comes from dataSource.cancelRequest with the same four arguments, and a null
        // verifId is forwarded as null.
        return dataSource.cancelRequest(idLapor, idKewajiban, kodeKewajiban, verifId)
    }

    override suspend fun submitRequestData(
        idLapor: Int,
        idKewajiban: Int,
        kodeKewajiban: String,
        deskripsi: String
    ): Result<ReminderDomainDao> {
        // Goes to dataSource.rejectRequest, with deskripsi sent after idLapor, idKewajiban and
        // kodeKewajiban.
        return dataSource.rejectRequest(idLapor,
            idKewajiban,
            kodeKewajiban,
            deskripsi)
    }



    override suspend fun saveSolmeDorDraft(
        idDraftSolmeDor: Long,
        idObjekPajak: Int,
        jenisLaporan: Int,
        kodeObjekPajak: String,
        idUserPpat: Int,
        idBpn: Int,
        luasTanah: BigDecimal,
        luasBangunan: BigDecimal,
        confirmationId: Int?,
        arrayListAttachment: ArrayList<*>
    ): Result<SolmeDorReportDomainDao> {
        // Unlike saveSolmeDorRequest, the attachment list goes on as ArrayList<*> without a cast,
        // so no element type is asserted here.
        return dataSource.submitSolmeDorDraft(idDraftSolmeDor,
            idObjekPajak,
            jenisLaporan,
            kodeObjekPajak,
            idUserPpat,
            idBpn,
            luasTanah,
            luasBangunan,
            confirmationId,
            arrayListAttachment)
    }

    /**
     * Takes the same arguments as saveSolmeDorDraft, without the attachment list. It returns the
     * saved report rather than Any.
     */
    override suspend fun createSolmeDorReport(
        idDraftSolmeDor: Long,
        idObjekPajak: Int,
        jenisLaporan: Int,
        kodeObjekPajak: String,
        idUserPpat: Int,
        idBpn: Int,
        luasTanah: BigDecimal,
        luasBangunan: BigDecimal,
        confirmationId: Int?,
    ): Result<SolmeDorReportDomainDao> {
        // confirmationId may be null and is forwarded as such.
        return dataSource.saveSolmeDorReport(idDraftSolmeDor,
            idObjekPajak,
            jenisLaporan,
            kodeObjekPajak,
            idUserPpat,
            idBpn,
            luasTanah,
            luasBangunan,
            confirmationId)
    }

    /** Sends the request under the PBB revenue code (savePbbRequest) and hands on its outcome. */
    override suspend fun requestService(
        request: PbbRequestServiceDomainDao,
        onSuccess: suspend (PbbRequestServiceDomainDao?) -> Unit,
        onError: (Throwable?) -> Unit
    ) {
        // BillTypes.PBB and 0L take the positions where updatePbbRequest passes
        // idLayananKonfirmasi and idPelayanan. A Loading result is reported through onError with a
        // null throwable, so onSuccess runs only for Success, and its data may still be null.
        when (val result = dataSource.savePbbRequest(BillTypes.PBB, 0L, request)) {
            is Result.Success -> onSuccess(result.data)
            is Result.Failure -> onError(result.error.throwable)
            is Result.Loading -> onError(null)
        }
    }

    /** The attachment's file goes up under its kodeJenisLampiran; a failure is thrown. */
    override suspend fun uploadTaxAttachment(requestId: Int, attachment: TaxAttachmentDomainDao) {
        // Both fields become text by concatenation with an empty string, so if either is null it
        // is sent as the text null.
        val result = dataSource.uploadPbbRequestFile(BillTypes.PBB, requestId, "" + attachment.filePath, "" + attachment.kodeJenisLampiran)
        // Any result that is neither Failure nor Loading returns normally, so callers learn of a
        // successful upload only by the absence of an exception.
        if (result is Result.Failure) throw result.error.throwable
        if (result is Result.Loading) throw IllegalStateException(result.message)
    }

    override suspend fun getPbbRequest(idLayananKonfirmasi: Int, idPelayanan: Int): Result<PbbRequestServiceDomainDao> {
        return dataSource.findPbbRequest(idLayananKonfirmasi, idPelayanan)
    }



}
