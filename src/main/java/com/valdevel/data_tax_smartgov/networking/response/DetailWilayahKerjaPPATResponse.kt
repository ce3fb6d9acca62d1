package com.valdevel.data_tax_smartgov.networking.response

import android.text.TextUtils
import androidx.annotation.Keep
import app.config2.DomainMapper
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_tax_smartgov.data.RequestWilayahKerjaPPATDao
import com.valdevel.domain_tax_smartgov.data.RequestWilayahKerjaPPATDomainDao
import com.valdevel.domain_tax_smartgov.data.SmartgovAttachmentDomainDao
import com.google.android.play.core.assetpacks.x0_2
import koin.access.KoinAccess
import kotlinx.coroutines.runBlocking

@Keep
class DetailWilayahKerjaPPATResponse : BaseApiDao<RequestWilayahKerjaPPATDao>(),
    DomainMapper<RequestWilayahKerjaPPATDomainDao>, KoinAccess {

    companion object {
        fun toDomain(dao: RequestWilayahKerjaPPATDao): RequestWilayahKerjaPPATDomainDao {

            val domain = RequestWilayahKerjaPPATDomainDao()

            domain.id = dao.id
            domain.kabupatenKotaId = dao.kabupatenKotaId
            domain.nomorSuratPengangkatan = dao.nomorSuratPengangkatan
            domain.tanggalSuratPengangkatan = dao.tanggalSuratPengangkatan
            domain.verifiedBy = dao.verifiedBy
            domain.verifiedAt = dao.verifiedAt
            domain.verificationNote = dao.verificationNote
            domain.kodePpatMap = dao.kodePpatMap
            domain.tanggalPengajuan = dao.tanggalPengajuan
            domain.createdBy = dao.createdBy
            domain.createdAt = dao.createdAt
            domain.status = dao.status

            val attchmentList: MutableList<SmartgovAttachmentDomainDao> = mutableListOf()

            if (dao.fileLampirans != null) {
                dao.fileLampirans?.let {
                    runBlocking {
                        for (item in it) {
                            // Only attachments with status 1 are carried over. The rest are
                            // dropped, so the result can be shorter than the input or empty.
                            if (item.status == 1) {
                                val attchmentDomain =
                                    SmartgovAttachmentDomainDao()
                                attchmentDomain.permohonanPelayananId = dao.id
                                attchmentDomain.kodeJenisLampiran = item.kodeJenisLampiran

                                var filePathTmp = item.filePath
                                if (!TextUtils.isEmpty(filePathTmp)) {
                                    // Only a path that starts with "/" and belongs to an
                                    // attachment with a non-empty type code is rebuilt; any other
                                    // path passes through unchanged.
                                    if (filePathTmp?.startsWith("/") == true) {
                                        if (!TextUtils.isEmpty(item.kodeJenisLampiran)) {
                                            // The last split segment is the file name. For
                                            // example, "/a/b/scan.pdf" splits to ["", "a", "b",
                                            // "scan.pdf"], so "scan.pdf" is passed on with the
                                            // request id and type code.
                                            val explode: List<String> = filePathTmp.split("/")

                                            val tmp =
                                                x0_2.f(
                                                    dao.id,
                                                    "" + item.kodeJenisLampiran,
                                                    explode[explode.size - 1]
                                                )
                                            filePathTmp = tmp
                                        }
                                    }
                                }

                                attchmentDomain.filePath = filePathTmp
                                // If no path is left, fileUrl is used when it is non-empty;
                                // otherwise the empty or null path stays.
                                if (TextUtils.isEmpty(attchmentDomain.filePath)) {
                                    if (!TextUtils.isEmpty(item.fileUrl)) {
                                        attchmentDomain.filePath = item.fileUrl
                                    }
                                }

                                // A null or empty type name becomes "", so namaJenisLampiran on
                                // the domain object is never null.
                                attchmentDomain.namaJenisLampiran =
                                    if (!TextUtils.isEmpty(item.namaJenisLampiran)) {
                                        item.namaJenisLampiran
                                    } else {
                                        ""
                                    }

                                attchmentDomain.syncStatus = item.syncStatus
                                attchmentDomain.status = item.status

                                attchmentList.add(attchmentDomain)
                            }
                        }
                    }
                }
            }

            // The list is assigned even when fileLampirans is null, so the domain object always
            // carries a list, possibly an empty one.
            domain.fileLampirans = attchmentList
            return domain
        }
    }

    override fun mapToDomainModel(): RequestWilayahKerjaPPATDomainDao {
        var domain = RequestWilayahKerjaPPATDomainDao()
        if (data != null) {
            domain = toDomain(data!!)
        }

        return domain
    }
}
