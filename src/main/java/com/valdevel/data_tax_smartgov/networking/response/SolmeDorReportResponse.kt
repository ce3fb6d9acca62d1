/*
 * Converts a single SolmeDorReportDao payload into a SolmeDorReportDomainDao by copying the report
 * fields one by one. It then rebuilds every attachment as a SmartgovAttachmentDomainDao linked to
 * the report id. An attachment path is rewritten only when it has a slash and a type code. The
 * result is either a full API URL, when the module named by ApiEndpoints.MODULE_KEY is enabled for
 * the area, or a path from DeviceInfoHelper.buildFilePath. Area selection and the stored target
 * host both come from preferences.
 */
package com.valdevel.data_tax_smartgov.networking.response

import android.text.TextUtils
import androidx.annotation.Keep
import app.area.AreaUtils
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_tax_smartgov.data.SolmeDorReportDao
import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao
import com.valdevel.domain_tax_smartgov.data.SmartgovAttachmentDomainDao
import com.google.android.play.core.assetpacks.DeviceInfoHelper
import koin.access.KoinAccess
import config.ApiEndpoints
import org.koin.core.Koin as KoinContainer
import kotlinx.coroutines.runBlocking
import app.config2.DomainMapper
import app.prefs.PreferenceHelper
import java.math.BigDecimal

@Keep
class SolmeDorReportResponse: BaseApiDao<SolmeDorReportDao?>(), DomainMapper<SolmeDorReportDomainDao?>, KoinAccess {

    /**
     * With a null payload, this returns a blank domain object rather than null, and leaves
     * fileLampirans unassigned.
     */
    override fun mapToDomainModel(): SolmeDorReportDomainDao? {
        val data = SolmeDorReportDomainDao()
        this.data?.let {
            data.id = it.id
            data.kabupatenKotaId = it.kabupatenKotaId
            data.identitasObjekPajak = it.identitasObjekPajak
            data.namaObjekPajak = it.namaObjekPajak
            data.npwpd = it.npwpd
            data.kodeJenisPajak = it.kodeJenisPajak
            data.namaJenisPajak = it.namaJenisPajak
            data.kodeJenisPajakUsaha = it.kodeJenisPajakUsaha
            data.namaJenisPajakUsaha = it.namaJenisPajakUsaha
            data.nopd = it.nopd
            data.tahun = it.tahun
            data.periode = it.periode
            data.pelaporanKe = it.pelaporanKe
            data.tanggalAwalPeriode = it.tanggalAwalPeriode
            data.tanggalAkhirPeriode = it.tanggalAkhirPeriode
            // A missing omzet becomes zero, so callers never see a null amount.
            data.omzet = it.omzet ?: BigDecimal.valueOf(0)
            data.syncStatus = it.syncStatus
            data.status = it.status
            data.createdAt = it.createdAt
            data.ticketId = it.ticketId

            // File Lampiran.
            val lampiranDaoList = mutableListOf<SmartgovAttachmentDomainDao>()
            val fileLampiranDaoList = this.data?.fileLampirans
            fileLampiranDaoList?.let { lampiranDao ->
                runBlocking {
                    lampiranDao.forEach {
                        val lampiranDomain = SmartgovAttachmentDomainDao()
                        lampiranDomain.permohonanPelayananId = this@SolmeDorReportResponse.data!!.id
                        lampiranDomain.kodeJenisLampiran = it.kodeJenisLampiran
                        var filePath = it.filePath
                        // Paths that fail any of these checks are passed through unchanged.
                        // Example: "report.pdf" has no slash, so it stays as it is.
                        if (!TextUtils.isEmpty(filePath) && filePath!!.contains("/") && !TextUtils.isEmpty(it.kodeJenisLampiran)) {
                            val pathSegments = filePath!!.split("/")
                            if (AreaUtils.hasModuleEnabled(ApiEndpoints.MODULE_KEY)) {
                                // The !! means an area must be selected whenever the module is
                                // enabled; otherwise this throws a NullPointerException.
                                val kabupatenKotaId = AreaUtils.getSelectedArea()!!.kabupatenKotaId
                                // A leading slash is added so the path joins cleanly onto the
                                // kabkot segment. Example: with "docs/a.pdf" and kabupatenKotaId
                                // 12, the result is baseUrl +
                                // "api/v2/revenue/tax/kabkot/12/docs/a.pdf".
                                if (!filePath!!.substring(0, 1).equals("/"))
                                    filePath = "/${filePath}"
                                // Fall back to the default API host when no target URL is stored.
                                var baseUrl = PreferenceHelper.getString2("URL_TARGET_FENDADOR_API")
                                if (TextUtils.isEmpty(baseUrl)) {
                                    // The subject here is the literal "prod", so the else host is
                                    // the one chosen. The stored or chosen host is joined with no
                                    // separator, so it must end with "/".
                                    baseUrl = when ("prod") {
                                        "dev" -> "https://testapi.portal.example/"
                                        "demo" -> "https://demo.api.portal.example/"
                                        else -> "https://api.portal.example/"
                                    }
                                }
                                filePath =
                                    "${baseUrl}api/v2/revenue/tax/kabkot/$kabupatenKotaId${filePath}"
                            } else {
                                // Only the file name is kept from the server path. Example:
                                // "docs/a.pdf" passes "a.pdf", together with the report id and the
                                // type code.
                                filePath = DeviceInfoHelper.buildFilePath(
                                    this@SolmeDorReportResponse.data!!.id, "${it.kodeJenisLampiran}",
                                    pathSegments.last()
                                )
                            }
                        }
                        lampiranDomain.filePath = filePath
                        // fileUrl is used only when the path ends up empty after the rewrite.
                        if (TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(it.fileUrl))
                            lampiranDomain.filePath = it.fileUrl
                        // A null or empty name is stored as "", never as null.
                        lampiranDomain.namaJenisLampiran =
                            if (!TextUtils.isEmpty(it.namaJenisLampiran)) it.namaJenisLampiran else ""
                        lampiranDomain.syncStatus = it.syncStatus
                        lampiranDomain.status = it.status
                        lampiranDaoList.add(lampiranDomain)
                    }
                }
            }
            data.fileLampirans = lampiranDaoList
        }
        return data
    }

    /**
     * The container is fetched from the global holder on each access instead of being cached.
     */
    override val koin: KoinContainer get() {
        return KoinAccess.GlobalKoin.requireKoin()
    }
}
