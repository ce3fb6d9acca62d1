/*
 * Converts a reporting-user API payload into its domain model by copying fields one by one.
 * mapToDomainModel hands the inherited data to the companion mapper, which the list response also
 * calls, so single and list responses map the same way. Nested pengelolas entries are copied into
 * new domain objects. Each attachment gets a rebuilt file path built from a base URL, the record's
 * kabupatenKotaId and id, the attachment type code and the last segment of the original path. The
 * base URL comes from a stored preference, or a built-in default when that preference is empty.
 */
package com.valdevel.data_tax_smartgov.networking.response

import android.text.TextUtils
import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_tax_smartgov.data.UserPelaporanSolmeDorDao
import com.valdevel.domain_tax_smartgov.data.PengelolaUserPelaporanSolmeDorDomainDao
import com.valdevel.domain_tax_smartgov.data.SmartgovAttachmentDomainDao
import com.valdevel.domain_tax_smartgov.data.UserPelaporanSolmeDorDomainDao
import kotlinx.coroutines.runBlocking
import app.config2.DomainMapper
import org.koin.core.component.KoinComponent
import app.prefs.PreferenceHelper

@Keep
class UserPelaporanSolmeDorResponse : BaseApiDao<UserPelaporanSolmeDorDao>(), DomainMapper<UserPelaporanSolmeDorDomainDao>, KoinComponent {

    /**
     * Maps whatever payload BaseApiDao holds in data, including null, which yields a
     * default-filled domain object.
     */
    override fun mapToDomainModel(): UserPelaporanSolmeDorDomainDao {
        return userPelaporanSolmeDorDaoToDomain(data)
    }

    companion object {

        /**
         * Sits in the companion object so callers can map a Dao without a response instance. When
         * data is null, the fields of the new UserPelaporanSolmeDorDomainDao are never assigned
         * and keep their defaults.
         */
        fun userPelaporanSolmeDorDaoToDomain(data: UserPelaporanSolmeDorDao?): UserPelaporanSolmeDorDomainDao {
            val result = UserPelaporanSolmeDorDomainDao()

            data?.let {
                with(result) {
                    id = it.id
                    kabupatenKotaId = it.kabupatenKotaId
                    npwpd = it.npwpd
                    userEmail = it.userEmail
                    nama = it.nama
                    telepon = it.telepon
                    identitasObjekPajak = it.identitasObjekPajak
                    kodeJenisPajak = it.kodeJenisPajak
                    namaJenisPajak = it.namaJenisPajak
                    kodeJenisPajakUsaha = it.kodeJenisPajakUsaha
                    namaJenisPajakUsaha = it.namaJenisPajakUsaha
                    namaObjekPajak = it.namaObjekPajak
                    nopd = it.nopd
                    namaKabupatenKota = it.namaKabupatenKota
                    note = it.note
                    // runBlocking blocks the calling thread until both lists below are built, so
                    // the fields assigned after this block run only once the lists are complete.
                    runBlocking {
                        // Copies a subset of fields for each manager, in source order.
                        // namaObjekPajak and note are not copied for managers.
                        pengelolas = ArrayList<PengelolaUserPelaporanSolmeDorDomainDao>().also { domainPengelolas ->
                            it.pengelolas.forEach { pengelola ->
                                val pengelolaDomain = PengelolaUserPelaporanSolmeDorDomainDao()
                                pengelolaDomain.let { pengelolaDomain ->
                                    pengelolaDomain.id = pengelola.id
                                    pengelolaDomain.kabupatenKotaId = pengelola.kabupatenKotaId
                                    pengelolaDomain.npwpd = pengelola.npwpd
                                    pengelolaDomain.userEmail = pengelola.userEmail
                                    pengelolaDomain.nama = pengelola.nama
                                    pengelolaDomain.telepon = pengelola.telepon
                                    pengelolaDomain.identitasObjekPajak = pengelola.identitasObjekPajak
                                    pengelolaDomain.kodeJenisPajak = pengelola.kodeJenisPajak
                                    pengelolaDomain.namaJenisPajak = pengelola.namaJenisPajak
                                    pengelolaDomain.kodeJenisPajakUsaha = pengelola.kodeJenisPajakUsaha
                                    pengelolaDomain.namaJenisPajakUsaha = pengelola.namaJenisPajakUsaha
                                    pengelolaDomain.nopd = pengelola.nopd
                                    pengelolaDomain.namaKabupatenKota = pengelola.namaKabupatenKota
                                }
                                domainPengelolas.add(pengelolaDomain)
                            }
                        }
                        // A null fileLampirans still yields an empty list rather than null.
                        fileLampirans = ArrayList<SmartgovAttachmentDomainDao>().also { domainLampirans ->
                            it.fileLampirans?.let { lampirans ->
                                runBlocking {
                                    lampirans.forEach { lampiran ->
                                        val domainLampiran = SmartgovAttachmentDomainDao()
                                        // Inside this let, it is the new attachment domain object
                                        // and no longer the outer Dao.
                                        domainLampiran.let {
                                            it.permohonanPelayananId = data.id
                                            it.kodeJenisLampiran = lampiran.kodeJenisLampiran

                                            // The path is rebuilt only when it is non-empty,
                                            // contains a slash and the attachment has a type code.
                                            // Otherwise the original value is kept.
                                            var filePath = lampiran.filePath
                                            if (!TextUtils.isEmpty(filePath) && filePath!!.contains("/")
                                            ) {
                                                if (!TextUtils.isEmpty(lampiran.kodeJenisLampiran)) {
                                                    // Only the last path segment is kept. For example,
                                                    // "uploads/2/scan.pdf" gives filename "scan.pdf".
                                                    val urlSegments = filePath!!.split("/")
                                                    val filename = urlSegments[urlSegments.size - 1]
                                                    val kabId = data?.kabupatenKotaId
                                                    val pelayananId = data?.id
                                                    // A null or empty preference value selects the
                                                    // built-in default below.
                                                    val revenueBaseUrl: String? =
                                                        PreferenceHelper.getString2("URL_TARGET_FENDADOR_API")
                                                    // Without a configured target, fall back to the environment default
                                                    val baseUrl = if (TextUtils.isEmpty(revenueBaseUrl)) {
                                                        // Both comparisons are between fixed string
                                                        // literals, so as written the final else branch
                                                        // supplies the default.
                                                        if ("prod" == "dev") {
                                                            "https://testapi.taxportal.example/"
                                                        } else if ("prod" == "demo") {
                                                            "https://demo.api.taxportal.example/"
                                                        } else {
                                                            "https://api.taxportal.example/"
                                                        }
                                                    } else {
                                                        revenueBaseUrl
                                                    }

                                                    // For example, with kabId 12, pelayananId 7 and type
                                                    // code "KTP", the result is baseUrl +
                                                    // "revenue/tax/kabupaten-kota/12/user-pelaporan-non-pbb/7/attachments/KTP/scan.pdf".
                                                    // baseUrl must end with a slash, because none is
                                                    // inserted here.
                                                    filePath =
                                                        "${baseUrl}revenue/tax/kabupaten-kota/$kabId/user-pelaporan-non-pbb/$pelayananId/attachments/${lampiran.kodeJenisLampiran}/$filename"
                                                }
                                            }

                                            it.filePath = filePath
                                            // fileUrl is used only when the path, rebuilt or
                                            // original, is null or empty.
                                            if (TextUtils.isEmpty(it.filePath) && !TextUtils.isEmpty(lampiran.fileUrl)) {
                                                it.filePath = lampiran.fileUrl
                                            }
                                            it.namaJenisLampiran = lampiran.namaJenisLampiran
                                            // If there is no attachment type name, fileNameMapping
                                            // is shown in its place.
                                            if (TextUtils.isEmpty(it.namaJenisLampiran)) {
                                                it.namaJenisLampiran = lampiran.fileNameMapping
                                            }
                                            it.syncStatus = lampiran.syncStatus
                                            it.status = lampiran.status
                                        }

                                        domainLampirans.add(domainLampiran)
                                    }
                                }
                            }
                        }
                    }
                    // These fields are assigned after the runBlocking block, but they do not
                    // depend on the lists built there.
                    taxType = it.taxType
                    isOwner = it.isOwner
                    syncStatus = it.syncStatus
                    createdAt = it.createdAt
                    status = it.status
                }
            }

            return result
        }
    }

}
