/*
 * Turns a PBB service-request response into a domain request, copying applicant fields, splitting
 * the detail record between the request and a detail object, and rebuilding each attachment's
 * download URL from a configured or fixed API host. When data is null, the returned object is bare
 * and has neither detail nor attachment list set.
 */
package com.valdevel.data_tax_smartgov.networking.response

import android.text.TextUtils

import androidx.annotation.Keep

import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_tax_smartgov.data.PbbRequestServiceDao
import com.valdevel.domain_tax_smartgov.data.PbbRequestServiceDetailDomainDao
import com.valdevel.domain_tax_smartgov.data.PbbRequestServiceDomainDao
import com.valdevel.domain_tax_smartgov.data.SmartgovAttachmentDomainDao

import kotlinx.coroutines.runBlocking

import org.koin.core.component.KoinComponent

import mapper.DomainMapper

import app.prefs.PreferenceHelper as ConfigStore

@Keep
class PbbRequestServiceResponse : BaseApiDao<PbbRequestServiceDao>(),
    DomainMapper<PbbRequestServiceDomainDao>, KoinComponent{

    override fun mapToDomainModel(): PbbRequestServiceDomainDao {
        val item = PbbRequestServiceDomainDao()
        // The local copy shadows the inherited property, which lets the null check smart-cast and
        // makes every read below use one snapshot.
        val data = data
        if (data != null) {
            item.id = data.id
            item.ticketId = data.ticketId
            item.kodePelayanan = data.kodePelayanan
            item.kabupatenKotaId = data.kabupatenKotaId
            item.jenisPajak = data.jenisPajak
            item.namaPemohon = data.namaPemohon
            item.alamatPemohon = data.alamatPemohon
            item.kelurahanPemohon = data.kelurahanPemohon
            item.kecamatanPemohon = data.kecamatanPemohon
            item.kotaPemohon = data.kotaPemohon
            item.npwpPemohon = data.npwpPemohon
            item.teleponPemohon = data.teleponPemohon
            item.emailPemohon = data.emailPemohon
            item.kodeStatusPemohon = data.kodeStatusPemohon
            item.namaStatusPemohon = data.namaStatusPemohon
            item.catatan = data.catatan
            item.documentDomainDaos = data.documentDomainDaos
            item.namaKabupatenKota = data.namaKabupatenKota
            item.tanggalPermohonan = data.tanggalPermohonan
            // The detail object is created whenever data exists, so item.detail is set even when
            // the detail record is null; in that case its fields are simply left unset.
            val detailDomain = PbbRequestServiceDetailDomainDao()
            val detailDao = data.detail
            if (detailDao != null) {
                detailDomain.kodeJenisPelayanan = detailDao.kodeJenisPelayanan
                detailDomain.namaJenisPelayanan = detailDao.namaJenisPelayanan
                // The decision code and name are taken from the detail record but stored on the
                // request itself, not on the detail object.
                item.kodeJenisKeputusan = detailDao.kodeJenisKeputusan
                item.namaJenisKeputusan = detailDao.namaJenisKeputusan
                detailDomain.kodeProvinsi = detailDao.kodeProvinsi
                detailDomain.kodeKabupatenKota = detailDao.kodeKabupatenKota
                detailDomain.kodeKecamatan = detailDao.kodeKecamatan
                detailDomain.kodeKelurahan = detailDao.kodeKelurahan
                detailDomain.kodeBlok = detailDao.kodeBlok
                detailDomain.nomorUrut = detailDao.nomorUrut
                detailDomain.kodeJenisOp = detailDao.kodeJenisOp
                detailDomain.tahunPajak = detailDao.tahunPajak
            }
            // The list is always assigned, so a null fileLampirans gives an empty list rather than
            // null.
            val attachmentList = ArrayList<SmartgovAttachmentDomainDao>()
            val fileLampirans = data.fileLampirans
            if (fileLampirans != null) {
                // runBlocking holds the calling thread until the whole loop, including the
                // ConfigStore reads, has finished.
                runBlocking {
                    for (daoItem in fileLampirans) {
                        val smartgovAttachmentDomainDao = SmartgovAttachmentDomainDao()
                        smartgovAttachmentDomainDao.permohonanPelayananId = daoItem.permohonanPelayananId
                        smartgovAttachmentDomainDao.kodeJenisLampiran = daoItem.kodeJenisLampiran
                        var filePath = daoItem.filePath
                        // A path is rebuilt only if it is non-empty, contains a slash, and the
                        // attachment has a kind code; otherwise the path from the server is kept
                        // unchanged.
                        if (!TextUtils.isEmpty(filePath) && filePath?.contains("/") == true && !TextUtils.isEmpty(daoItem.kodeJenisLampiran)) {
                            // Only the last segment is reused. For example, "x/y/scan.pdf" gives
                            // "scan.pdf".
                            val pathArr = filePath.split("/")
                            val permohonanPelayananId = daoItem.permohonanPelayananId
                            val kodeJenisLampiran = "" + daoItem.kodeJenisLampiran
                            val fileName = pathArr.last()
                            // A base URL stored in preferences takes priority over the built-in
                            // hosts.
                            var baseUrl = ConfigStore.getString("URL_TARGET_FENDADOR_API")
                            // Each branch test compares two fixed literals and evaluates false, so
                            // the last host is the one used.
                            if (TextUtils.isEmpty(baseUrl)) {
                                // fall back to the API host of the build flavor
                                baseUrl = if ("prod" == "dev") {
                                    "https://testapi.revenue.example/"
                                } else if ("prod" == "demo") {
                                    "https://demo.api.revenue.example/"
                                } else {
                                    "https://api.revenue.example/"
                                }
                            }
                            // No slash is inserted after baseUrl, so it must end in one. For
                            // example, id 55, kind "KTP" and file "scan.pdf" give base +
                            // "revenue/tax/10/kabupaten-kota/permohonan-pelayanan/55/files/KTP/scan.pdf".
                            filePath = StringBuilder()
                                .append(baseUrl)
                                .append("revenue/tax/10/kabupaten-kota/permohonan-pelayanan/")
                                .append(permohonanPelayananId)
                                .append("/files/")
                                .append(kodeJenisLampiran)
                                .append('/')
                                .append(fileName)
                                .toString()
                        }
                        smartgovAttachmentDomainDao.filePath = filePath
                        // fileUrl is used only as a fallback, when the resulting path is empty.
                        if (TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(daoItem.fileUrl)) {
                            smartgovAttachmentDomainDao.filePath = daoItem.fileUrl
                        }
                        // A null or empty attachment name becomes "".
                        smartgovAttachmentDomainDao.namaJenisLampiran =
                            if (TextUtils.isEmpty(daoItem.namaJenisLampiran)) "" else daoItem.namaJenisLampiran
                        smartgovAttachmentDomainDao.syncStatus = daoItem.syncStatus
                        smartgovAttachmentDomainDao.status = daoItem.status
                        attachmentList.add(smartgovAttachmentDomainDao)
                    }
                }
            }
            item.fileLampirans = attachmentList
            item.detail = detailDomain
        }
        return item
    }

}
