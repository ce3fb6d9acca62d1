/*
 * Turns the attachment-type list from an API response into domain objects, keeping only entries
 * with a non-empty kodeJenisLampiran and a status other than 0, in input order. For each kept
 * entry it builds a display name and a file name whose extension comes from the template file.
 */
package com.valdevel.data_tax_smartgov.networking.response

import android.text.TextUtils
import androidx.annotation.Keep
import app.config2.DomainMapper
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_tax_smartgov.data.TaxAttachmentDao
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import koin.access.KoinAccess
import org.koin.core.Koin as KoinInstance

@Keep
class TaxAttachmentResponse : BaseApiDao<List<TaxAttachmentDao>>(),
    DomainMapper<List<TaxAttachmentDomainDao>?>, KoinAccess {
    override fun mapToDomainModel(): List<TaxAttachmentDomainDao> {
        val daoList = mutableListOf<TaxAttachmentDomainDao>()
        // data!! throws when the response carries no list, while an empty list gives an empty
        // result.
        data!!.forEach { dto ->
            if (!TextUtils.isEmpty(dto.kodeJenisLampiran) && dto.status != 0) {
                val dao = TaxAttachmentDomainDao()
                dao.kabupatenKotaId = dto.kabupatenKotaId
                dao.kodeJenisPelayanan = dto.kodeJenisPelayanan
                dao.kodeJenisLampiran = dto.kodeJenisLampiran
                val templateFileName = dto.templateFileName
                var namaJenisLampiran = dto.namaJenisLampiran
                if (TextUtils.isEmpty(namaJenisLampiran)) {
                    // A missing name is replaced by the current epoch milliseconds, so the value
                    // differs between calls.
                    namaJenisLampiran = "${System.currentTimeMillis()}"
                }
                dao.nama = namaJenisLampiran
                var namaLampiran = namaJenisLampiran.orEmpty()
                    .replace(".", "_")
                if (!TextUtils.isEmpty(templateFileName) &&
                    templateFileName.orEmpty().contains(".")
                ) {
                    // Dots in the name become underscores and the template's last dot-separated
                    // segment is appended: name "Surat.Kuasa" with template "form.v2.pdf" gives
                    // "Surat_Kuasa.pdf", while template "doc" has no dot and adds nothing.
                    namaLampiran += "." + templateFileName
                        .orEmpty().split(".").last()
                }
                dao.namaJenisLampiran = namaLampiran
                dao.templateFileName = templateFileName
                dao.status = dto.status
                dao.jenisPajak = dto.jenisPajak
                daoList.add(dao)
            }
        }
        return daoList
    }

    override val koin: KoinInstance
        get() = KoinAccess.GlobalKoin.requireKoin()
}
